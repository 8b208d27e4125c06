package com.cynovel.hjrp_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

    private static void assertStarted(Intent intent, Class<?> screen, String action, int classId) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        QryClassrooms classroom = (QryClassrooms) intent.getSerializableExtra("Classroom");
        assertEquals(classId, classroom == null ? -1 : classroom.getClassId());
    }

    @Test
    public void listsClassesAndTapOpensTheCalendar() {
        int classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        addStudent(classId, "Asha", 1, 0, 1, "");
        int ravi = addStudent(classId, "Ravi", 0, 0, 0, "");
        makeNonActive(ravi);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View row = rows(list, 1)[0];
        assertEquals("Std 5", text(row, R.id.tvClassName));
        assertEquals("01/06/2025 to 31/12/2025", text(row, R.id.tvDates));
        assertEquals("Active: 1, non-active: 1", text(row, R.id.tvStudents));

        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertStarted(started, ActAttendance.class, null, classId);
        assertEquals("Std 5", ((QryClassrooms) started.getSerializableExtra("Classroom")).getClassName());

        // A class added elsewhere shows up without restarting the screen.
        addClass("Std 6", "2025-06-01", "2025-12-31");
        rows(list, 2);
    }

    @Test
    public void classActionsAndMenuStartTheirScreens() {
        int classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = rows((RecyclerView) activity.findViewById(R.id.recycler_view), 1)[0];

        Class<?>[] screens = {ActEditClass.class, ActEditClass.class, ActStudentList.class,
                ActImportStudent.class, ActAttnStatsStuMonthly.class};
        String[] actions = {Intent.ACTION_EDIT, Intent.ACTION_PASTE, null, null, null};
        for (int i = 0; i < screens.length; i++) {
            row.findViewById(R.id.btnActions).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getListView().performItemClick(null, i, i);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertStarted(started, screens[i], actions[i], classId);
            assertFalse(started.hasExtra("Month"));
        }

        shadowOf(activity).clickMenuItem(R.id.action_add_class);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActEditClass.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_INSERT, started.getAction());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_dropbox);
        assertEquals(DropboxSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void languageChangeRecreatesTheScreenOnResume() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        controller.pause();
        MainActivity.setRestartActivity(true);
        controller.resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotSame(first, controller.get());

        // The flag is cleared, so the next resume keeps the screen.
        MainActivity second = controller.get();
        controller.pause().resume();
        assertEquals(second, controller.get());
    }
}
