package com.cynovel.hjrp_eng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblStudents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class ActEditStudentTest extends ScreenTestBase {

    private static final String COLS = "name,gender,category,active_status,roll,bdt,class_id";

    private static ActEditStudent open(Intent intent) {
        return Robolectric.buildActivity(ActEditStudent.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void check(Activity a, int id) {
        ((RadioButton) a.findViewById(id)).setChecked(true);
    }

    private static void done(Activity a) {
        // A tap on one bound button ignores the others until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.action_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent insertIntent(int classId) {
        return new Intent(app(), ActEditStudent.class).setAction(Intent.ACTION_INSERT)
                .putExtra("ClassId", classId);
    }

    @Test
    public void addsEditsAndListsStudents() {
        int classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        QryClassrooms classroom = classroom(classId);
        ActStudentList list = Robolectric.buildActivity(ActStudentList.class,
                new Intent(app(), ActStudentList.class).putExtra("Classroom", classroom)).setup().get();
        assertEquals("Std 5", ((android.support.v7.widget.Toolbar) list.findViewById(R.id.toolbar)).getSubtitle());
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        rows(rv, 0);

        shadowOf(list).clickMenuItem(R.id.action_add_student);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(ActEditStudent.class.getName(), add.getComponent().getClassName());
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals(classId, add.getIntExtra("ClassId", -1));

        ActEditStudent asha = open(add);
        // A new student is an active boy of category SC unless changed.
        assertTrue(((RadioButton) asha.findViewById(R.id.rbBoy)).isChecked());
        assertTrue(((RadioButton) asha.findViewById(R.id.rbActive)).isChecked());
        assertTrue(((RadioButton) asha.findViewById(R.id.rbSC)).isChecked());
        type(asha, R.id.etName, "Asha");
        type(asha, R.id.etBdt, "05/03/2015");
        check(asha, R.id.rbGirl);
        check(asha, R.id.rbVJ);
        done(asha);
        assertTrue(asha.isFinishing());

        ActEditStudent ravi = open(add);
        type(ravi, R.id.etName, "Ravi");
        type(ravi, R.id.etBdt, "10/10/2014");
        done(ravi);
        assertEquals("Asha|1|5|0|1|2015-03-05|" + classId + "\nRavi|0|0|0|2|2014-10-10|" + classId + "\n",
                table(new TblStudents().getUri(), COLS, null));

        View[] rows = rows(rv, 2);
        assertEquals("1", text(rows[0], R.id.tvRoll));
        assertEquals("Asha", text(rows[0], R.id.tvName));
        assertEquals("2", text(rows[1], R.id.tvRoll));
        rows[1].performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(classId, edit.getIntExtra("ClassId", -1));
        assertEquals("Ravi", ((TblStudents) edit.getSerializableExtra("Student")).getStudentName());

        ActEditStudent editor = open(edit);
        assertEquals("Ravi", ((EditText) editor.findViewById(R.id.etName)).getText().toString());
        assertEquals("10/10/2014", ((EditText) editor.findViewById(R.id.etBdt)).getText().toString());
        check(editor, R.id.rbNonActive);
        done(editor);
        assertEquals("Ravi|0|0|1|0|2014-10-10|" + classId + "\n",
                table(new TblStudents().getUri(), COLS, "name='Ravi'"));

        // Non-active students follow the active ones, marked and without a roll.
        await(() -> text(rows(rv, 2)[1], R.id.tvRoll).isEmpty());
        rows = rows(rv, 2);
        assertEquals("Ravi", text(rows[1], R.id.tvName));
        assertEquals(View.VISIBLE, rows[1].findViewById(R.id.tvStatus).getVisibility());
        assertEquals(View.GONE, rows[0].findViewById(R.id.tvStatus).getVisibility());
    }

    @Test
    public void refusesAnEmptyNameOrABadBirthDate() {
        int classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        ActEditStudent editor = open(insertIntent(classId));
        type(editor, R.id.etBdt, "05/03/2015");
        done(editor);
        assertTrue(ShadowToast.showedToast("Enter the name"));

        type(editor, R.id.etName, "Asha");
        type(editor, R.id.etBdt, "31/02/2020");
        done(editor);
        assertTrue(ShadowToast.showedToast("Enter a valid date (dd/mm/yyyy)"));
        assertFalse(editor.isFinishing());
        assertEquals("", table(new TblStudents().getUri(), "name", null));
    }

    @Test
    public void aPickedImageBecomesThePhoto() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActEditStudent editor = open(insertIntent(classId));
        editor.findViewById(R.id.btnSelectImage).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertNotNull(((ImageView) editor.findViewById(R.id.imgStuPic)).getDrawable());

        type(editor, R.id.etName, "Asha");
        type(editor, R.id.etBdt, "05/03/2015");
        done(editor);
        String name = table(new TblStudents().getUri(), "prof_pict", null).trim();
        assertTrue(name, name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        File copy = new File(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Hajripatrak"), name);
        assertTrue(copy.length() > 0);
    }
}
