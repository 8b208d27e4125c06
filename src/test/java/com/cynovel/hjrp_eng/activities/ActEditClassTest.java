package com.cynovel.hjrp_eng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblClassrooms;
import com.cynovel.hjrp_eng.database.TblStudents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActEditClassTest extends ScreenTestBase {

    private static ActEditClass open(String action, QryClassrooms classroom) {
        Intent intent = new Intent(app(), ActEditClass.class).setAction(action);
        if (classroom != null) {
            intent.putExtra("Classroom", classroom);
        }
        return Robolectric.buildActivity(ActEditClass.class, intent).setup().get();
    }

    private static void type(ActEditClass a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String field(ActEditClass a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void done(ActEditClass a) {
        a.findViewById(R.id.action_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final String CLASS_COLS =
            "classname,from_date,to_date,class_teacher_name,school_name,school_admin_name,active_status";

    @Test
    public void addsThenEditsAClass() {
        ActEditClass add = open(Intent.ACTION_INSERT, null);
        // A new class starts on the academic year, June 1 to May 31.
        assertTrue(field(add, R.id.etFromDt).startsWith("01/06/"));
        assertTrue(field(add, R.id.etToDt).startsWith("31/05/"));
        type(add, R.id.etClassName, "Std 6");
        type(add, R.id.etFromDt, "01/06/2025");
        type(add, R.id.etToDt, "31/05/2026");
        type(add, R.id.etClassTeacherName, "Mrs Patil");
        type(add, R.id.etSchoolName, "Model School");
        type(add, R.id.etSchoolAdminName, "Mr Joshi");
        done(add);
        assertTrue(add.isFinishing());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        TblClassrooms classes = new TblClassrooms();
        assertEquals("Std 6|2025-06-01|2026-05-31|Mrs Patil|Model School|Mr Joshi|0\n",
                table(classes.getUri(), CLASS_COLS, null));

        int classId = Integer.parseInt(table(classes.getUri(), "class_id", null).trim());
        ActEditClass edit = open(Intent.ACTION_EDIT, classroom(classId));
        assertEquals("Std 6", field(edit, R.id.etClassName));
        assertEquals("01/06/2025", field(edit, R.id.etFromDt));
        assertEquals("31/05/2026", field(edit, R.id.etToDt));
        type(edit, R.id.etClassName, "Std 6A");
        ((RadioButton) edit.findViewById(R.id.rbNonActive)).setChecked(true);
        done(edit);
        assertTrue(edit.isFinishing());
        assertEquals("Std 6A|2025-06-01|2026-05-31|Mrs Patil|Model School|Mr Joshi|1\n",
                table(classes.getUri(), CLASS_COLS, null));
    }

    @Test
    public void copyTakesOnlyTheActiveStudents() {
        int oldId = addClass("Std 5", "2024-06-01", "2025-05-31");
        addStudent(oldId, "Asha", 1, 2, 1, "98220");
        int ravi = addStudent(oldId, "Ravi", 0, 0, 0, "");
        makeNonActive(ravi);

        ActEditClass copy = open(Intent.ACTION_PASTE, classroom(oldId));
        // The copy needs a new name; the school details come from the source class.
        assertEquals("", field(copy, R.id.etClassName));
        assertEquals("Model School", field(copy, R.id.etSchoolName));
        type(copy, R.id.etClassName, "Std 6");
        done(copy);
        assertTrue(copy.isFinishing());

        String newId = table(new TblClassrooms().getUri(), "class_id", "classname='Std 6'").trim();
        assertEquals("Asha|1|2|98220|0|1\n", table(new TblStudents().getUri(),
                "name,gender,category,contact,active_status,roll", "class_id=" + newId));
        assertEquals(2, table(new TblStudents().getUri(), "name", "class_id=" + oldId).split("\n").length);
    }

    @Test
    public void refusesAnEmptyNameOrABadDate() {
        ActEditClass add = open(Intent.ACTION_INSERT, null);
        done(add);
        assertTrue(ShadowToast.showedToast("Enter the class name"));

        type(add, R.id.etClassName, "Std 6");
        type(add, R.id.etFromDt, "31/02/2025");
        done(add);
        assertTrue(ShadowToast.showedToast("Enter a valid date (dd/mm/yyyy)"));
        assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals("", table(new TblClassrooms().getUri(), "classname", null));
    }

    @Test
    public void cancelAndBackAskBeforeDiscarding() {
        ActEditClass add = open(Intent.ACTION_INSERT, null);
        add.findViewById(R.id.action_cancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());

        add.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        assertEquals("", table(new TblClassrooms().getUri(), "classname", null));
    }
}
