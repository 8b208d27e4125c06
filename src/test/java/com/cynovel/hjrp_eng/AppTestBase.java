/*
 * Gives Robolectric tests helpers that insert classes, students, days and attendance rows through
 * the app's ContentResolver. Every seeded row therefore passes through HpContentProvider and its
 * change notifications, just as the screens' own writes do. Each add helper returns the new row id
 * parsed from the Uri that insert returns, so tests chain them: a class id goes to addStudent and
 * addDay, and a day id goes to addAttendance. classroom reads one row back through the same
 * projection the start screen uses.
 */
package com.cynovel.hjrp_eng;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.content.FileProvider;

import com.cynovel.hjrp_eng.database.HpDatabaseHelper;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblAttendance;
import com.cynovel.hjrp_eng.database.TblClassrooms;
import com.cynovel.hjrp_eng.database.TblDays;
import com.cynovel.hjrp_eng.database.TblStudents;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Base of the tests: seeds rows through the app's content provider. After each test it closes the
 * shared database helper and clears FileProvider's cache of folders, since both outlive
 * Robolectric's application and each test has its own folders.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void closeDatabase() {
        HpDatabaseHelper.getInstance(app()).close();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static int insert(android.net.Uri uri, ContentValues values) {
        // parseId reads the trailing id from the returned Uri. A failed insert returns null and
        // this throws, so the test fails at the seeding step.
        return (int) ContentUris.parseId(app().getContentResolver().insert(uri, values));
    }

    /**
     * A class with dates in the stored form, e.g. "2026-06-01".
     */
    protected static int addClass(String name, String from, String to) {
        ContentValues v = new ContentValues();
        v.put("classname", name);
        v.put("school_name", "Model School");
        v.put("from_date", from);
        v.put("to_date", to);
        return insert(new TblClassrooms().getUri(), v);
    }

    /**
     * An active student (gender 0 boy, 1 girl; category 0 SC .. 7 Minority).
     */
    protected static int addStudent(int classId, String name, int gender, int category, int roll,
                                     String contact) {
        ContentValues v = new ContentValues();
        v.put("class_id", classId);
        v.put("name", name);
        v.put("gender", gender);
        v.put("category", category);
        v.put("roll", roll);
        v.put("contact", contact);
        return insert(new TblStudents().getUri(), v);
    }

    /**
     * Sets one column of a student, e.g. active_status 1 to make them non-active.
     */
    protected static void updateStudent(int studentId, String column, int value) {
        ContentValues v = new ContentValues();
        v.put(column, value);
        // Matching on student_id changes only that one student.
        app().getContentResolver().update(new TblStudents().getUri(), v, "student_id=?",
                new String[]{String.valueOf(studentId)});
    }

    protected static int addDay(int classId, String date, String status) {
        ContentValues v = new ContentValues();
        v.put("class_id", classId);
        v.put("day_date", date);
        v.put("day_status", status);
        return insert(new TblDays().getUri(), v);
    }

    /**
     * An attendance row; P, L, E and B count as present.
     */
    protected static void addAttendance(int dayId, int studentId, String status) {
        ContentValues v = new ContentValues();
        v.put("day_id", dayId);
        v.put("student_id", studentId);
        v.put("attn_status", status);
        // Example: "P" stores present 1, while a letter outside PLEB stores 0. contains also
        // accepts a run of those letters, such as "LE".
        v.put("present", "PLEB".contains(status) ? 1 : 0);
        insert(new TblAttendance().getUri(), v);
    }

    /**
     * The class's row as the start screen reads it.
     */
    protected static QryClassrooms classroom(int classId) {
        QryClassrooms q = new QryClassrooms(app());
        // getAllColumns is passed as the projection, so the cursor has every column that
        // setValueFromCursor reads.
        try (Cursor c = app().getContentResolver().query(q.getUri(), q.getAllColumns(),
                "class_id=?", new String[]{String.valueOf(classId)}, null)) {
            // The result of moveToFirst is not checked. A class with no row therefore fails inside
            // setValueFromCursor, not here.
            c.moveToFirst();
            q.setValueFromCursor(c);
        }
        return q;
    }
}
