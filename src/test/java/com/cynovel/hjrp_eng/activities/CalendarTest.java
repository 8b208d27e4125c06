/*
 * Tests the monthly attendance calendar of one class: each test seeds a class and students, opens
 * ActAttendance for it, and drives the calendar through its listener, arrow button and dialogs.
 * The tests then check the days and attendance rows in the content provider, the cell markers and
 * the month figures. The helpers walk the calendar's view tree to find markers by their text, and
 * read provider rows back through the content resolver. Every date used falls in December 2025,
 * the month the calendar is shown on at start.
 */
package com.cynovel.hjrp_eng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynovel.calender.CaldroidFragment;
import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.database.QryDays;
import com.cynovel.hjrp_eng.database.TblAttendance;
import com.cynovel.hjrp_eng.database.TblDays;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The month calendar of a class, driven through its listener, arrows and dialogs.
 */
public class CalendarTest extends ScreenTestBase {

    /**
     * Ids of the seeded class and of its two active students, set again before every test so each
     * test works on its own rows.
     */
    private int classId;
    private int asha;
    private int ravi;

    @Before
    public void seed() {
        // The class runs to 2025-12-31, so every date the tests click lies inside its term.
        classId = addClass("5-A", "2025-06-01", "2025-12-31");
        asha = addStudent(classId, "Asha", 1, 0, 1, "9876500001");
        ravi = addStudent(classId, "Ravi", 0, 0, 2, "");
        // A third student is added and then given active_status 1; the working-day test counts two
        // absent rows, so this student is left out of attendance.
        updateStudent(addStudent(classId, "Gone", 0, 2, 3, ""), "active_status", 1);
    }

    /**
     * Builds and fully sets up the attendance screen for the seeded class, passing the same
     * "Classroom" extra the app passes, and returns only once the day rows have loaded.
     */
    private ActAttendance start() {
        Intent intent = new Intent(app(), ActAttendance.class);
        intent.putExtra("Classroom", classroom(classId));
        ActivityController<ActAttendance> c = Robolectric.buildActivity(ActAttendance.class, intent).setup();
        // The day loader runs on a background thread; wait for its rows to reach the calendar.
        await(() -> !c.get().getSupportLoaderManager().hasRunningLoaders());
        return c.get();
    }

    /**
     * The calendar is the fragment held in the calendar1 container; the tests reach its listener,
     * arrow buttons and month through it.
     */
    private static CaldroidFragment calendar(ActAttendance a) {
        return (CaldroidFragment) a.getSupportFragmentManager().findFragmentById(R.id.calendar1);
    }

    /** A date as the grid hands it to the listener: midnight, no seconds. */
    private static Date gridDate(String ymd) {
        return CalendarHelper.convertDateTimeToDate(new DateTime(ymd));
    }

    /**
     * Checks a row in the latest list dialog and confirms it, then returns whichever dialog is
     * newest afterwards. In these tests position 0 makes a "W" day, 2 an "H" day followed by a
     * note dialog, and 3 a "V" day.
     */
    private static AlertDialog pickDayStatus(int position) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getListView().setItemChecked(position, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Counts provider rows that match the selection; a null selection with no args counts every
     * row at that URI.
     */
    private static int count(android.net.Uri uri, String selection, String... args) {
        try (Cursor c = app().getContentResolver().query(uri, null, selection, args, null)) {
            return c.getCount();
        }
    }

    /**
     * Reads one column of the day row with this id; the row must exist, because the cursor is read
     * without checking that moveToFirst succeeded.
     */
    private static String dayColumn(int dayId, String column) {
        try (Cursor c = app().getContentResolver().query(new TblDays().getUri(), new String[]{column},
                "day_id=?", new String[]{String.valueOf(dayId)}, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Walks the view tree depth-first and keeps only visible cell markers, so the hidden markers
     * of days without a status never match a search.
     */
    private static void collectMarkers(View v, List<TextView> out) {
        if (v.getId() == R.id.tvCellMarker && v.getVisibility() == View.VISIBLE) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectMarkers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first visible marker whose text is exactly the given string, or null when there
     * is none, which the assertNotNull checks turn into a failure.
     */
    private static TextView marker(ActAttendance a, String text) {
        List<TextView> markers = new ArrayList<>();
        collectMarkers(calendar(a).getView(), markers);
        for (TextView tv : markers) {
            if (text.contentEquals(tv.getText())) {
                return tv;
            }
        }
        return null;
    }

    @Test
    public void workingDayOnEmptyDateCreatesAbsentRowsAndOpensEntry() {
        ActAttendance a = start();
        Date date = gridDate("2025-12-09");
        // The listener is called directly, as a tap on the grid would call it; the cell view is
        // passed as null.
        calendar(a).getCaldroidListener().onSelectDate(date, null);
        // Position 0 makes the day a working day, and a working day goes straight on to the entry
        // screen.
        pickDayStatus(0);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActEditAttendance.class.getName(), next.getComponent().getClassName());
        int dayId = next.getIntExtra("DayId", -1);
        assertEquals("W", dayColumn(dayId, "day_status"));
        // The "Date" extra must carry the same milliseconds as the midnight date the grid handed
        // over.
        assertEquals(date.getTime(), next.getLongExtra("Date", 0));
        assertEquals(classId, ((com.cynovel.hjrp_eng.database.QryClassrooms)
                next.getSerializableExtra("Classroom")).getClassId());
        // One absent row per active student only
        assertEquals(2, count(new TblAttendance().getUri(), "day_id=?", String.valueOf(dayId)));
        // Both rows are stored as absent with present=0 until the entry screen saves real
        // statuses.
        assertEquals(2, count(new TblAttendance().getUri(), "day_id=? AND attn_status='A' AND present=0",
                String.valueOf(dayId)));
    }

    @Test
    public void holidayAsksForNoteStoresItAndMarksTheDay() {
        ActAttendance a = start();
        calendar(a).getCaldroidListener().onSelectDate(gridDate("2025-12-25"), null);
        // Position 2 makes the day a holiday; the note dialog it opens is returned so the test can
        // fill it in.
        AlertDialog note = pickDayStatus(2);
        // The "Fest" marker shows as soon as the status is chosen, before the note is saved.
        assertNotNull(marker(a, "Fest"));

        ((EditText) note.findViewById(R.id.etNote)).setText("Christmas");
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        try (Cursor c = app().getContentResolver().query(new TblDays().getUri(), null,
                "class_id=? AND day_date='2025-12-25'", new String[]{String.valueOf(classId)}, null)) {
            c.moveToFirst();
            assertEquals("H", c.getString(c.getColumnIndex("day_status")));
            assertEquals("Christmas", c.getString(c.getColumnIndex("day_note")));
        }
        // A holiday creates no attendance rows; with no selection, this counts the whole table.
        assertEquals(0, count(new TblAttendance().getUri(), null));
    }

    @Test
    public void storedDaysShowMarkersAndWorkingDayDetails() {
        // Asha is stored as late and Ravi as ill, so one of the two registered students counts as
        // present on this day.
        int dayId = addDay(classId, "2025-12-10", "W");
        addAttendance(dayId, asha, "L");
        addAttendance(dayId, ravi, "I");
        addDay(classId, "2025-12-14", "S");
        ActAttendance a = start();

        // The marker text is present over registered, and a working day's marker has a green
        // background.
        TextView working = marker(a, "1/2");
        assertEquals(a.getResources().getColor(R.color.material_green_700),
                ((ColorDrawable) working.getBackground()).getColor());
        assertNotNull(marker(a, "Sun"));

        // The stored date (00:00 with leftover seconds) and the grid's date are one key
        calendar(a).getCaldroidListener().onSelectDate(gridDate("2025-12-10"), null);
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("10/12/2025", text(details, R.id.text));
        assertEquals("1 / 1", text(details, R.id.tvGirlSC));
        assertEquals("0 / 1", text(details, R.id.tvBoySC));
        assertEquals("1 / 2", text(details, R.id.tvGrandTot));
    }

    @Test
    public void monthFiguresFollowTheShownMonth() {
        int[] days = {addDay(classId, "2025-12-10", "W"), addDay(classId, "2025-12-11", "W"),
                addDay(classId, "2025-12-12", "W")};
        // Three working days: Asha is late on the first day, absent on the second and has no row
        // on the third; Ravi is ill on the first day and present on the second and third.
        addAttendance(days[0], asha, "L");
        addAttendance(days[0], ravi, "I");
        addAttendance(days[1], asha, "A");
        addAttendance(days[1], ravi, "P");
        addAttendance(days[2], ravi, "P");
        ActAttendance a = start();
        // Averages per working day, present / registered, and their percentages
        assertEquals("Boys: 0.67/1.00", text(a, R.id.avgBoy));
        assertEquals("Girls: 0.33/0.67", text(a, R.id.avgGirls));
        assertEquals("Total: 1.00/1.67", text(a, R.id.avgTot));
        // Percentages are present over registered: boys 2/3 = 66.67%, girls 1/2 = 50.00%, total
        // 3/5 = 60.00%.
        assertEquals("Boys: 66.67%", text(a, R.id.pcBoy));
        assertEquals("Girls: 50.00%", text(a, R.id.pcGirls));
        assertEquals("Total: 60.00%", text(a, R.id.pcTot));

        // Going back to November 2025, which has no stored days, must reset the figures to zero
        // and show 0.00% instead of failing on a zero count.
        calendar(a).getLeftArrowButton().performClick();
        idle();
        assertEquals("Boys: 0.00/0.00", text(a, R.id.avgBoy));
        assertEquals("Total: 0.00%", text(a, R.id.pcTot));
    }

    @Test
    public void workingDayChangedToHolidayLosesItsAttendance() {
        int dayId = addDay(classId, "2025-12-10", "W");
        addAttendance(dayId, asha, "P");
        addAttendance(dayId, ravi, "A");
        ActAttendance a = start();

        // A long click on a day that is already stored opens the status picker again for that day.
        calendar(a).getCaldroidListener().onLongClickDate(gridDate("2025-12-10"), null);
        // Position 3 turns the working day into a "V" day, which must delete its existing
        // attendance rows and start no entry screen.
        pickDayStatus(3);

        assertEquals("V", dayColumn(dayId, "day_status"));
        assertEquals(0, count(new TblAttendance().getUri(), "day_id=?", String.valueOf(dayId)));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void closedInstructionsStayClosed() {
        ActAttendance a = start();
        View panel = a.findViewById(R.id.layoutInstructions);
        assertEquals(View.VISIBLE, panel.getVisibility());
        a.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // A second, newly built screen keeps the panel hidden, so closing it is remembered beyond
        // one activity instance.
        assertEquals(View.GONE, start().findViewById(R.id.layoutInstructions).getVisibility());
    }

    /**
     * Returns the bottom edge of the view in window coordinates: its top y plus its height.
     */
    private static int bottomInWindow(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1] + v.getHeight();
    }

    @Test
    public void instructionsAndLastWeekMarkersShowWhole() {
        addDay(classId, "2025-12-31", "H");
        ActAttendance a = start();
        ViewGroup panel = a.findViewById(R.id.layoutInstructions);
        // The panel's first child must end within the panel, so the instructions are not clipped.
        assertTrue(bottomInWindow(panel.getChildAt(0)) <= bottomInWindow(panel));
        // A holiday on 2025-12-31 puts a marker in the grid's last week, and that marker must end
        // within the date pager.
        assertTrue(bottomInWindow(marker(a, "Fest")) <= bottomInWindow(calendar(a).getDateViewPager()));
    }

    @Test
    public void calendarKeepsItsMonthWhenRecreated() {
        Intent intent = new Intent(app(), ActAttendance.class);
        intent.putExtra("Classroom", classroom(classId));
        ActivityController<ActAttendance> c = Robolectric.buildActivity(ActAttendance.class, intent).setup();
        // Recreating the activity rebuilds the fragment; the month must come back as December
        // 2025, not be reset.
        c.recreate();
        idle();
        assertEquals(12, calendar(c.get()).getMonth());
        assertEquals(2025, calendar(c.get()).getYear());
    }
}
