/*
 * Tests the class list screen under Robolectric. Each test seeds rows through AppTestBase, starts
 * MainActivity, and checks both the rows shown and the Intent that each tap or menu item starts.
 * next turns the latest started Intent into one string of screen, action and class id, so each
 * check is a single assertEquals. The last test changes the language through the settings screen
 * and checks that MainActivity is recreated on the next resume, and only then.
 */
package com.cynovel.hjrp_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynovel.hjrp_eng.activities.ActAttendance;
import com.cynovel.hjrp_eng.activities.ActAttnStatsStuMonthly;
import com.cynovel.hjrp_eng.activities.ActEditClass;
import com.cynovel.hjrp_eng.activities.ActImportStudent;
import com.cynovel.hjrp_eng.activities.ActStudentList;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.settings.DropboxSettingsActivity;
import com.cynovel.hjrp_eng.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ScreenTestBase {

    /**
     * The next screen started: its class, its action, and the id of the class it was given.
     */
    private static String next(MainActivity a) {
        // This removes the Intent from Robolectric's record, so each call sees the next screen
        // started. If nothing was started, it returns null and the next lines throw.
        Intent i = shadowOf(a).getNextStartedActivity();
        QryClassrooms c = (QryClassrooms) i.getSerializableExtra("Classroom");
        // Every screen this test starts is checked to get no month extra.
        assertFalse(i.hasExtra("Month"));
        // Example: ".activities.ActAttendance null 5" for a tap on class 5. "-" marks an Intent
        // with no Classroom extra.
        return i.getComponent().getShortClassName() + " " + i.getAction() + " " + (c == null ? "-" : c.getClassId());
    }

    @Test
    public void listsClassesAndTapOpensTheCalendar() {
        int classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        addStudent(classId, "Asha", 1, 0, 1, "");
        // Both students are inserted as active, and then Ravi's active_status is set to 1, so the
        // count line shows one active and one non-active student.
        updateStudent(addStudent(classId, "Ravi", 0, 0, 0, ""), "active_status", 1);

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        View row = rows(list, 1)[0];
        assertEquals("Std 5", text(row, R.id.tvClassName));
        // Dates stored as yyyy-MM-dd are shown in dd/MM/yyyy form.
        assertEquals("01/06/2025 to 31/12/2025", text(row, R.id.tvDates));
        assertEquals("Active: 1, non-active: 1", text(row, R.id.tvStudents));

        row.performClick();
        assertEquals(".activities.ActAttendance null " + classId, next(a));

        // A class added meanwhile shows without restarting the screen.
        addClass("Std 6", "2025-06-01", "2025-12-31");
        // Expects a second row, which appears only if the provider's change notification reloads
        // the list's cursor.
        rows(list, 2);
    }

    @Test
    public void classActionsAndMenuStartTheirScreens() {
        int id = addClass("Std 5", "2025-06-01", "2025-12-31");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = rows((RecyclerView) a.findViewById(R.id.recycler_view), 1)[0];

        // The order follows the action dialog's items: item i is clicked and must start
        // expected[i]. Edit and paste differ only in their action.
        String[] expected = {
                ".activities.ActEditClass " + Intent.ACTION_EDIT + " " + id,
                ".activities.ActEditClass " + Intent.ACTION_PASTE + " " + id,
                ".activities.ActStudentList null " + id,
                ".activities.ActImportStudent null " + id,
                ".activities.ActAttnStatsStuMonthly null " + id};
        for (int i = 0; i < expected.length; i++) {
            row.findViewById(R.id.btnActions).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
            assertEquals(expected[i], next(a));
        }

        // Menu actions pass no class, hence the "-".
        shadowOf(a).clickMenuItem(R.id.action_add_class);
        assertEquals(".activities.ActEditClass " + Intent.ACTION_INSERT + " -", next(a));
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertEquals(".settings.SettingsActivity null -", next(a));
        shadowOf(a).clickMenuItem(R.id.action_dropbox);
        assertEquals(".settings.DropboxSettingsActivity null -", next(a));
    }

    @Test
    public void languageChangeInSettingsRecreatesTheScreenOnResume() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        shadowOf(first).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        Preference language = ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.settings_content)).findPreference("preflocale");
        // Calls the listener just as a real choice in the list would, without showing the dialog.
        language.getOnPreferenceChangeListener().onPreferenceChange(language, "en");

        // Only a pause and a resume are needed: the change made in settings must cause a new
        // MainActivity instance on resume.
        controller.pause().resume();
        idle();
        MainActivity second = controller.get();
        assertNotSame(first, second);

        // The flag was cleared, so the next resume keeps the screen.
        controller.pause().resume();
        idle();
        // The same instance on a second resume shows that the recreation happens only once per
        // change.
        assertSame(second, controller.get());
    }
}
