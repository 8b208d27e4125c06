/*
 * Tests the student editor and the student list. The editor opens with ACTION_INSERT plus
 * "ClassId", or with ACTION_EDIT plus "ClassId" and a "Student" extra. The rows read back show the
 * stored codes: gender 0 boy and 1 girl, SC as category 0 and VJ as 5, and active_status 0 active
 * and 1 non-active. Rolls are handed out in order of insertion, and a birth date typed as
 * dd/mm/yyyy is stored as yyyy-mm-dd. The list test follows the intents the list starts rather
 * than building editors directly, and waits for the list's loader before reading rows.
 */
package com.cynovel.hjrp_eng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.database.TblStudents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class ActEditStudentTest extends ScreenTestBase {

    /**
     * Column order for table(); each result line follows it.
     */
    private static final String COLS = "name,gender,category,active_status,roll,bdt,class_id";
    private static final TblStudents STUDENTS = new TblStudents();

    private static ActEditStudent open(Intent intent) {
        return Robolectric.buildActivity(ActEditStudent.class, intent).setup().get();
    }

    private static ActEditStudent openNew(int classId) {
        return open(new Intent(app(), ActEditStudent.class).setAction(Intent.ACTION_INSERT)
                .putExtra("ClassId", classId));
    }

    @Test
    public void addsEditsAndListsStudents() {
        int classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        ActStudentList list = Robolectric.buildActivity(ActStudentList.class,
                new Intent(app(), ActStudentList.class).putExtra("Classroom", classroom(classId))).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);

        // Robolectric records the intent the menu item starts instead of running it; the test
        // takes it from the shadow and launches the editor itself.
        shadowOf(list).clickMenuItem(R.id.action_add_student);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals(classId, add.getIntExtra("ClassId", -1));

        ActEditStudent asha = open(add);
        // A new student is an active boy of category SC unless changed.
        assertTrue(checked(asha, R.id.rbBoy) && checked(asha, R.id.rbActive) && checked(asha, R.id.rbSC));
        type(asha, R.id.etName, "Asha");
        type(asha, R.id.etBdt, "05/03/2015");
        check(asha, R.id.rbGirl);
        check(asha, R.id.rbVJ);
        done(asha);
        // The same insert intent is used again for a second student, who then gets roll 2.
        ActEditStudent ravi = open(add);
        type(ravi, R.id.etName, "Ravi");
        type(ravi, R.id.etBdt, "10/10/2014");
        done(ravi);
        // Asha: girl (1), VJ (5), active (0), roll 1. Ravi keeps the defaults, boy (0) and SC (0),
        // and gets roll 2.
        assertEquals("Asha|1|5|0|1|2015-03-05|" + classId + "\nRavi|0|0|0|2|2014-10-10|" + classId + "\n",
                table(STUDENTS.getUri(), COLS, null));

        // Waits for the loader to deliver both rows, then lays the list out.
        View[] rows = rows(rv, 2);
        assertEquals("1 Asha 2 Ravi", text(rows[0], R.id.tvRoll) + " " + text(rows[0], R.id.tvName)
                + " " + text(rows[1], R.id.tvRoll) + " " + text(rows[1], R.id.tvName));
        rows[1].performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(classId, edit.getIntExtra("ClassId", -1));

        ActEditStudent editor = open(edit);
        assertEquals("Ravi", text(editor, R.id.etName));
        assertEquals("10/10/2014", text(editor, R.id.etBdt));
        check(editor, R.id.rbNonActive);
        done(editor);
        // Once non-active, Ravi's status is 1 and his roll drops to 0, so only active students
        // hold roll numbers.
        assertEquals("Ravi|0|0|1|0|2014-10-10|" + classId + "\n", table(STUDENTS.getUri(), COLS, "name='Ravi'"));

        // A non-active student is marked and shows no roll.
        await(() -> text(rows(rv, 2)[1], R.id.tvRoll).isEmpty());
        assertEquals(View.VISIBLE, rows(rv, 2)[1].findViewById(R.id.tvStatus).getVisibility());
        assertEquals(View.GONE, rows(rv, 2)[0].findViewById(R.id.tvStatus).getVisibility());
    }

    @Test
    public void aRecreatedEditorSavesItsStudentInItsClass() {
        int classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        ActivityController<ActEditStudent> add = Robolectric.buildActivity(ActEditStudent.class,
                new Intent(app(), ActEditStudent.class).setAction(Intent.ACTION_INSERT)
                        .putExtra("ClassId", classId)).setup();
        type(add.get(), R.id.etName, "Asha");
        type(add.get(), R.id.etBdt, "05/03/2015");
        // Recreating between typing and done must keep both the typed fields and the class id the
        // student is saved into.
        add.recreate();
        done(add.get());
        // Defaults are boy (0), SC (0), active (0), and roll 1 for the first student of the class.
        assertEquals("Asha|0|0|0|1|2015-03-05|" + classId + "\n", table(STUDENTS.getUri(), COLS, null));

        ContentValues pict = new ContentValues();
        pict.put("prof_pict", "IMG_1.jpg");
        // The update has no selection and so changes every row; only Asha exists at this point.
        app().getContentResolver().update(STUDENTS.getUri(), pict, null, null);
        TblStudents asha = new TblStudents();
        // Loads the stored row into a TblStudents so it can be passed as the "Student" extra.
        // moveToFirst is not checked, which relies on the single row.
        try (Cursor c = app().getContentResolver().query(STUDENTS.getUri(), asha.getAllColumns(), null, null, null)) {
            c.moveToFirst();
            asha.setValueFromCursor(c);
        }
        ActivityController<ActEditStudent> edit = Robolectric.buildActivity(ActEditStudent.class,
                new Intent(app(), ActEditStudent.class).setAction(Intent.ACTION_EDIT)
                        .putExtra("ClassId", classId).putExtra("Student", asha)).setup();
        type(edit.get(), R.id.etName, "Asha K");
        edit.recreate();
        done(edit.get());
        assertTrue(edit.get().isFinishing());
        // After the recreated edit, only the name has changed; roll, birth date and prof_pict are
        // kept.
        assertEquals("Asha K|0|0|0|1|2015-03-05|" + classId + "|IMG_1.jpg\n",
                table(STUDENTS.getUri(), COLS + ",prof_pict", null));
    }

    @Test
    public void refusesAnEmptyNameOrABadBirthDate() {
        ActEditStudent editor = openNew(addClass("Std 5", "2025-06-01", "2025-12-31"));
        // The date is valid, so it is the empty name that makes done refuse.
        type(editor, R.id.etBdt, "05/03/2015");
        done(editor);
        assertTrue(ShadowToast.showedToast("Enter the name"));

        type(editor, R.id.etName, "Asha");
        // 31 February is not a real date, so this save is refused even though the name is now set.
        type(editor, R.id.etBdt, "31/02/2020");
        done(editor);
        assertTrue(ShadowToast.showedToast("Enter a valid date (dd/mm/yyyy)"));
        assertFalse(editor.isFinishing());
        assertEquals("", table(STUDENTS.getUri(), "name", null));
    }

    @Test
    public void aPickedImageBecomesThePhoto() throws Exception {
        // A 400 by 200 PNG in the cache folder stands for the image the user picks.
        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActEditStudent editor = openNew(addClass("Std 5", "2025-06-01", "2025-12-31"));
        editor.findViewById(R.id.btnSelectImage).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // Answers the chooser with the file's URI as a successful result; the editor shows it in
        // the photo view straight away.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNotNull(((ImageView) editor.findViewById(R.id.imgStuPic)).getDrawable());

        type(editor, R.id.etName, "Asha");
        type(editor, R.id.etBdt, "05/03/2015");
        done(editor);
        // The saved photo name starts with IMG_, and a copy with that name and some content is
        // written under Pictures/Hajripatrak.
        String name = table(STUDENTS.getUri(), "prof_pict", null).trim();
        assertTrue(name, name.startsWith("IMG_"));
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Hajripatrak/" + name);
        assertTrue(copy.length() > 0);
    }
}
