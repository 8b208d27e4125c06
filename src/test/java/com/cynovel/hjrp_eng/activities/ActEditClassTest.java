/*
 * Tests the class editor, whose mode is chosen by the intent action. ACTION_INSERT adds a new
 * class; ACTION_EDIT edits one and ACTION_PASTE copies one, both with a "Classroom" extra. Each
 * test types into the fields and taps done through the base helpers, then reads the classrooms
 * table back through the content resolver. The asserted strings show how the screen stores data:
 * dates as yyyy-mm-dd, and active_status 0 for active and 1 for non-active.
 */
package com.cynovel.hjrp_eng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblClassrooms;
import com.cynovel.hjrp_eng.database.TblStudents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActEditClassTest extends ScreenTestBase {

    /**
     * Column order for table(); each result line joins its values in exactly this order.
     */
    private static final String COLS =
            "classname,from_date,to_date,class_teacher_name,school_name,school_admin_name,active_status";
    private static final TblClassrooms CLASSES = new TblClassrooms();

    private static ActEditClass open(String action, QryClassrooms classroom) {
        Intent intent = new Intent(app(), ActEditClass.class).setAction(action);
        // The extra is added only when a class is given, so insert mode gets none.
        if (classroom != null) {
            intent.putExtra("Classroom", classroom);
        }
        // setup() runs create, start and resume and makes the activity visible, so the form is
        // filled in before any field is read.
        return Robolectric.buildActivity(ActEditClass.class, intent).setup().get();
    }

    private static void typeKeys(ActEditClass a, int id, String keys) {
        EditText field = a.findViewById(id);
        // Clears the field, then appends one character at a time so that each keystroke passes
        // through the field's text watcher; setText would hand it the whole string in one step.
        field.setText("");
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    @Test
    public void addsThenEditsAClass() {
        ActEditClass add = open(Intent.ACTION_INSERT, null);
        // A new class starts on the academic year, June 1 to May 31.
        assertTrue(text(add, R.id.etFromDt).startsWith("01/06/"));
        type(add, R.id.etClassName, "Std 6");
        // Typed key by key: the slashes come by themselves, and a typed one is not doubled.
        typeKeys(add, R.id.etFromDt, "01/06/2025");
        // Digits only: "31052026" must become 31/05/2026 (stored as 2026-05-31), which shows the
        // slashes are inserted after the day and after the month.
        typeKeys(add, R.id.etToDt, "31052026");
        type(add, R.id.etClassTeacherName, "Mrs Patil");
        type(add, R.id.etSchoolName, "Model School");
        type(add, R.id.etSchoolAdminName, "Mr Joshi");
        done(add);
        assertTrue(add.isFinishing());
        // One row, with active_status 0 for a new class and the typed from date stored as
        // 2025-06-01.
        assertEquals("Std 6|2025-06-01|2026-05-31|Mrs Patil|Model School|Mr Joshi|0\n",
                table(CLASSES.getUri(), COLS, null));

        // trim drops the trailing newline. This works only while the table holds exactly one
        // class.
        int classId = Integer.parseInt(table(CLASSES.getUri(), "class_id", null).trim());
        ActEditClass edit = open(Intent.ACTION_EDIT, classroom(classId));
        assertEquals("Std 6", text(edit, R.id.etClassName));
        assertEquals("31/05/2026", text(edit, R.id.etToDt));
        type(edit, R.id.etClassName, "Std 6A");
        // Ticking non-active switches the stored status from 0 to 1 below.
        check(edit, R.id.rbNonActive);
        done(edit);
        assertEquals("Std 6A|2025-06-01|2026-05-31|Mrs Patil|Model School|Mr Joshi|1\n",
                table(CLASSES.getUri(), COLS, null));
    }

    @Test
    public void copyTakesOnlyTheActiveStudents() {
        int oldId = addClass("Std 5", "2024-06-01", "2025-05-31");
        // The arguments after the name are gender, category, roll and contact, as the row read
        // back later shows ("Asha|1|2|98220|0|1").
        addStudent(oldId, "Asha", 1, 2, 1, "98220");
        // Ravi is set non-active after he is inserted, so the copy should leave him behind.
        updateStudent(addStudent(oldId, "Ravi", 0, 0, 2, ""), "active_status", 1);

        ActEditClass copy = open(Intent.ACTION_PASTE, classroom(oldId));
        // The copy needs a new name; the school details come from the source class.
        assertEquals("", text(copy, R.id.etClassName));
        assertEquals("Model School", text(copy, R.id.etSchoolName));
        type(copy, R.id.etClassName, "Std 6");
        done(copy);
        assertTrue(copy.isFinishing());

        String newId = table(CLASSES.getUri(), "class_id", "classname='Std 6'").trim();
        // Only Asha is carried over, keeping her gender 1, category 2 and contact, with status 0
        // and roll 1.
        assertEquals("Asha|1|2|98220|0|1\n", table(new TblStudents().getUri(),
                "name,gender,category,contact,active_status,roll", "class_id=" + newId));
        // The source class still holds both students; the copy moves no one.
        assertEquals("Asha\nRavi\n", table(new TblStudents().getUri(), "name", "class_id=" + oldId));
    }

    @Test
    public void aRecreatedCopyStillCopies() {
        int oldId = addClass("Std 5", "2024-06-01", "2025-05-31");
        addStudent(oldId, "Asha", 1, 2, 1, "98220");
        ActivityController<ActEditClass> copy = Robolectric.buildActivity(ActEditClass.class,
                new Intent(app(), ActEditClass.class).setAction(Intent.ACTION_PASTE)
                        .putExtra("Classroom", classroom(oldId))).setup();
        type(copy.get(), R.id.etClassName, "Std 6");
        // recreate destroys the activity and rebuilds it from its saved state. Both the typed name
        // and the copy mode with its source class must survive, or done would save nothing or save
        // a class with no students.
        copy.recreate();
        assertEquals("Std 6", text(copy.get(), R.id.etClassName));
        done(copy.get());
        assertTrue(copy.get().isFinishing());
        String newId = table(CLASSES.getUri(), "class_id", "classname='Std 6'").trim();
        assertEquals("Asha\n", table(new TblStudents().getUri(), "name", "class_id=" + newId));
    }

    @Test
    public void refusesAnEmptyNameOrABadDate() {
        ActEditClass add = open(Intent.ACTION_INSERT, null);
        // An empty form is refused on the name first, so the date check is never reached here.
        done(add);
        assertTrue(ShadowToast.showedToast("Enter the class name"));

        type(add, R.id.etClassName, "Std 6");
        // The format is right but 31 February is not a real date, so the form is refused.
        type(add, R.id.etFromDt, "31/02/2025");
        done(add);
        assertTrue(ShadowToast.showedToast("Enter a valid date (dd/mm/yyyy)"));
        assertFalse(add.isFinishing());
        // Neither refusal wrote a row.
        assertEquals("", table(CLASSES.getUri(), "classname", null));
    }

    /**
     * Answers the discard prompt, which must be showing.
     */
    private static void answer(int button) {
        // The cast requires the latest dialog to be a support AlertDialog; any other kind of
        // dialog throws ClassCastException here.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(button).performClick();
        // Runs the dismissal and any finish that the button's handler posted.
        idle();
    }

    @Test
    public void cancelAndUpAskBeforeDiscarding() {
        ActEditClass add = open(Intent.ACTION_INSERT, null);
        // Cancel then No leaves the editor open. The Up button then Yes discards the form and
        // finishes, and no row is written.
        add.findViewById(R.id.action_cancel).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(add.isFinishing());

        shadowOf(add).clickMenuItem(android.R.id.home);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());
        assertEquals("", table(CLASSES.getUri(), "classname", null));
    }
}
