/*
 * Tests the attendance calendar's exports and the three statistics screens it opens, all against
 * one class seeded before each test. The large screen qualifier lets every row be laid out, so
 * row() finds a holder for each position. Exports are checked by reading the files back: PDFs by
 * counting page and MediaBox entries in the raw bytes, and Excel files by opening them with POI
 * and reading string cells at fixed positions. The figures show that L counts as present, and that
 * only students marked on a day count toward that day's totals.
 */
package com.cynovel.hjrp_eng.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.common.Core;
import com.cynovel.hjrp_eng.database.TblDays;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calendar's month exports, the category-wise day list, the student-wise view with its
 * exports, and the month-wise averages. The class Std 5-A has a November working day and, in
 * December (the month the calendar opens on), two working days and a Sunday.
 */
@Config(qualifiers = "w1200dp-h4000dp")
public class AttnStatsTest extends ScreenTestBase {

    /**
     * The id of Std 5-A, set again before each test.
     */
    private int classId;

    @Before
    public void seed() {
        classId = addClass("Std 5-A", "2025-06-01", "2025-12-31");
        // The arguments after the name are gender, category, roll and contact. Asha is a girl in
        // category 0, Ravi a boy in 2, Meena a girl in 3, and Kiran a boy in 0.
        int asha = addStudent(classId, "Asha", 1, 0, 1, "");
        int ravi = addStudent(classId, "Ravi", 0, 2, 2, "");
        int meena = addStudent(classId, "Meena", 1, 3, 3, "");
        int kiran = addStudent(classId, "Kiran", 0, 0, 4, "");
        // Meena's starting attendance of 5 is added to her earlier total in the calendar register
        // (0 + 5), but not to the student-wise figures.
        updateStudent(meena, "starting_attendance", 5);
        // Kiran is made non-active; he is marked only on the November day.
        updateStudent(kiran, "active_status", 1);

        // addDay returns the day's id. "W" days are working days, and "S" is the Sunday counted in
        // the register summary.
        int nov = addDay(classId, "2025-11-28", "W");
        addAttendance(nov, asha, "P");
        addAttendance(nov, ravi, "A");
        addAttendance(nov, meena, "A");
        addAttendance(nov, kiran, "A");
        int dec1 = addDay(classId, "2025-12-01", "W");
        addAttendance(dec1, asha, "P");
        addAttendance(dec1, ravi, "P");
        addAttendance(dec1, meena, "A");
        int dec2 = addDay(classId, "2025-12-02", "W");
        addAttendance(dec2, asha, "A");
        addAttendance(dec2, ravi, "L");
        addAttendance(dec2, meena, "P");
        int sunday = addDay(classId, "2025-12-07", "S");
        ContentValues note = new ContentValues();
        note.put("day_note", "Annual day");
        // The note is written only to the Sunday's row, picked by its day_id.
        app().getContentResolver().update(new TblDays().getUri(), note, "day_id=" + sunday, null);

        // Another class's holiday in the same month belongs to no list or register of Std 5-A.
        addDay(addClass("Std 6", "2025-06-01", "2025-12-31"), "2025-12-03", "H");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarMenuExportsTheShownMonthAsPdfAndExcel() throws Exception {
        ActAttendance act = openCalendar(classId);

        shadowOf(act).clickMenuItem(R.id.action_pdf);
        // The file name drops the space and hyphen from "Std 5-A". The file has one landscape page
        // whose MediaBox is 1190 by 842.
        assertPdf(exported("Std5A_December_2025.pdf"), 1, "1190 842");

        shadowOf(act).clickMenuItem(R.id.action_excel);
        HSSFSheet sheet = sheet("Std5A_December_2025.xls");
        assertEquals("December-2025", text(sheet, 0, 15));
        assertEquals("Model School", text(sheet, 1, 2));
        assertEquals("Std 5-A", text(sheet, 2, 2));
        // Counts only this class's days, so the other class's holiday leaves Holidays at 0.
        assertEquals("Working days: 2 | Sundays: 1 | Holidays: 0", text(sheet, 1, 34));
        // roll, name, days 1, 2, 3 and 7, month total, earlier total (+ starting), grand total
        int[] cols = {0, 1, 4, 5, 6, 10, 35, 36, 37};
        assertRow(sheet, 4, cols, "1", "Asha", "P", "A", "", "*", "1", "1", "2");
        assertRow(sheet, 5, cols, "2", "Ravi", "P", "P", "", "*", "2", "0", "2");
        assertRow(sheet, 6, cols, "3", "Meena", "A", "P", "", "*", "1", "5", "6");
        // Kiran has no attendance in December, so the register stops after Meena.
        assertEquals("", text(sheet, 7, 1));
    }

    @Test
    public void calendarExportOfAMonthWithoutRecordsSaysSoAndWritesNothing() {
        ActAttendance act = openCalendar(addClass("Std 7", "2025-06-01", "2025-12-31"));
        for (int item : new int[]{R.id.action_pdf, R.id.action_excel}) {
            ShadowToast.reset();
            shadowOf(act).clickMenuItem(item);
            // The toasts are reset before each click, so the text checked must come from that
            // click.
            assertEquals(app().getString(R.string.msg_no_record_found), ShadowToast.getTextOfLatestToast());
        }
        // Neither export wrote a file.
        assertEquals(0, new Core(app()).getExportFolder().list().length);
    }

    @Test
    public void categoryWiseListShowsTheMonthsDaysOfTheClass() {
        Activity act = follow(openCalendar(classId), R.id.btnShowDailyStatCatWise);
        assertEquals("December, 2025", act.getTitle().toString());
        RecyclerView rv = (RecyclerView) act.findViewById(R.id.recycler_view);
        // Three rows: the two working days and the Sunday. The other class's 3 December day is not
        // listed.
        assertEquals(3, rv.getAdapter().getItemCount());

        View day1 = row(rv, 0);
        assertEquals("01/12/2025", text(day1, R.id.tvDate));
        // Each figure is present over marked. On day 1 Asha (girl, category 0) is P, Ravi (boy,
        // category 2) is P and Meena (girl, category 3) is A, so girls are 1 / 2 and everyone is 2
        // / 3; Kiran is not marked and is not counted.
        assertEquals("1 / 1", text(day1, R.id.tvGirlSC));
        assertEquals("1 / 1", text(day1, R.id.tvBoyBC));
        assertEquals("0 / 1", text(day1, R.id.tvGirlGen));
        assertEquals("1 / 2", text(day1, R.id.tvGirlTot));
        assertEquals("2 / 3", text(day1, R.id.tvGrandTot));
        assertEquals(View.GONE, day1.findViewById(R.id.tvDayStatus).getVisibility());
        assertEquals(View.GONE, day1.findViewById(R.id.llNote).getVisibility());

        View day2 = row(rv, 1);
        assertEquals("02/12/2025", text(day2, R.id.tvDate));
        // On day 2 Asha is A, giving 0 / 1, and Meena is P, giving 1 / 1.
        assertEquals("0 / 1", text(day2, R.id.tvSCTot));
        assertEquals("1 / 1", text(day2, R.id.tvGenTot));

        View sunday = row(rv, 2);
        assertEquals("07/12/2025", text(sunday, R.id.tvDate));
        // For the Sunday the stats table is hidden and the status and note are shown instead.
        assertEquals(View.GONE, sunday.findViewById(R.id.tblStats).getVisibility());
        assertEquals(app().getString(R.string.sunday_holiday), text(sunday, R.id.tvDayStatus));
        assertEquals("Annual day", text(sunday, R.id.tvDayNote));
        assertEquals(View.VISIBLE, sunday.findViewById(R.id.llNote).getVisibility());
    }

    @Test
    public void studentWiseMonthListsActiveOrNonActiveStudents() {
        Activity act = follow(openCalendar(classId), R.id.btnShowStuMonthStat);
        assertEquals("December, 2025", act.getTitle().toString());
        RecyclerView rv = (RecyclerView) act.findViewById(R.id.recycler_view);
        // Each value is present over days, with a percent. Ravi's L counts as present, giving 2 /
        // 2 at 100%. The non-active Kiran is left out of this list.
        assertStudents(rv, "01. Asha", "1 / 2 [50% ]", "02. Ravi", "2 / 2 [100% ]",
                "03. Meena", "1 / 2 [50% ]");
        // Ravi's bar: one P (green, first) and one L (blue, second), no A (red, last).
        View ravi = row(rv, 1);
        // The weights equal the counts: one P, one L and no A.
        assertEquals(1f, weight(ravi, R.id.valueView1), 0);
        assertEquals(1f, weight(ravi, R.id.valueView2), 0);
        assertEquals(0f, weight(ravi, R.id.valueView8), 0);

        act.findViewById(R.id.radioNonActive).performClick();
        // Lets the reload posted by the radio button reach the list.
        idle();
        // Kiran has no December marks, so with zero days his figures are 0 / 0 and 0%.
        assertStudents(rv, "04. Kiran", "0 / 0 [0% ]");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void studentWiseMonthExportsExcelAndPdf() throws Exception {
        Activity act = follow(openCalendar(classId), R.id.btnShowStuMonthStat);

        shadowOf(act).clickMenuItem(R.id.action_excel);
        // Same class-name rule as the calendar export, with "Attendance" inserted before the
        // month.
        HSSFSheet sheet = sheet("Std5A_Attendance_December_2025.xls");
        assertEquals("Model School", text(sheet, 0, 0));
        assertEquals("Std 5-A", text(sheet, 1, 0));
        assertEquals("Attendance report: December_2025", text(sheet, 2, 0));
        int[] cols = {0, 1, 2, 3};
        // The percent is written without brackets. Only active students get rows, so the sheet
        // stops at Meena.
        assertRow(sheet, 4, cols, "1", "Asha", "1 / 2", "50%");
        assertRow(sheet, 5, cols, "2", "Ravi", "2 / 2", "100%");
        assertRow(sheet, 6, cols, "3", "Meena", "1 / 2", "50%");
        assertEquals("", text(sheet, 7, 1));

        shadowOf(act).clickMenuItem(R.id.action_pdf);
        // One portrait page, 595 by 842.
        assertPdf(exported("Std5A_Attendance_December_2025.pdf"), 1, "595 842");
    }

    @Test
    public void studentWiseViewWithoutMonthCountsTheWholeYear() {
        // With no month extra the view covers the whole year, November and December: 3 working
        // days. Asha has P, P, A, so 2 / 3 rounds to 67%; Meena has A, A, P, so 1 / 3 rounds to
        // 33%. Starting attendance is not added here.
        Intent intent = new Intent(app(), ActAttnStatsStuMonthly.class)
                .putExtra("Classroom", classroom(classId));
        Activity act = Robolectric.buildActivity(ActAttnStatsStuMonthly.class, intent).setup().get();
        idle();
        assertEquals("Annual Attendance", act.getTitle().toString());
        assertStudents((RecyclerView) act.findViewById(R.id.recycler_view),
                "01. Asha", "2 / 3 [67% ]", "02. Ravi", "2 / 3 [67% ]", "03. Meena", "1 / 3 [33% ]");
    }

    @Test
    public void monthWiseAveragesShowOverallAndMonthlyFigures() {
        Activity act = follow(openCalendar(classId), R.id.btnShowMonthWiseAvgs);
        // Daily averages over the three working days: attendance (1 + 2 + 2) / 3 = 1.67 and marked
        // (4 + 3 + 3) / 3 = 3.33, which is exactly 50%.
        assertEquals("1.67 / 3.33", text(act, R.id.tv_attn));
        assertEquals("50.00 %", text(act, R.id.tv_percent));

        LinearLayout months = (LinearLayout) act.findViewById(R.id.ll_monthly_attn);
        // One row for each month with working days, November first. In December the boys' roster
        // is only Ravi (1.00), because Kiran is not marked, and Ravi's P then L give a boys'
        // average of 1.00, which is 100%.
        assertEquals(2, months.getChildCount());
        int[] ids = {R.id.text, R.id.tvBoyReg, R.id.tvGirlReg, R.id.tvTotReg, R.id.tvBoyAttn,
                R.id.tvGirlAttn, R.id.tvTotAttn, R.id.tvBoyPC, R.id.tvGirlPC, R.id.tvTotPC};
        assertTexts(months.getChildAt(0), ids, "November-2025", "2.00", "2.00", "4.00",
                "0.00", "1.00", "1.00", "0.00 %", "50.00 %", "25.00 %");
        assertTexts(months.getChildAt(1), ids, "December-2025", "1.00", "2.00", "3.00",
                "1.00", "1.00", "2.00", "100.00 %", "50.00 %", "66.67 %");
    }

    // Helpers

    private static ActAttendance openCalendar(int classId) {
        Intent intent = new Intent(app(), ActAttendance.class).putExtra("Classroom", classroom(classId));
        ActAttendance act = Robolectric.buildActivity(ActAttendance.class, intent).setup().get();
        // Lets the month loaded during setup reach the screen before buttons or menus are used.
        idle();
        return act;
    }

    /**
     * Clicks a calendar button and starts the screen it asks for with the intent it built.
     */
    private static Activity follow(ActAttendance calendar, int buttonId) {
        // The button builds an explicit intent, which Robolectric records instead of starting.
        calendar.findViewById(buttonId).performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        Activity act = Robolectric.buildActivity(
                (Class<? extends Activity>) classOf(next), next).setup().get();
        idle();
        return act;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Needs an explicit intent: getComponent() is null for an implicit one.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static float weight(View root, int id) {
        // The row's layout params must be LinearLayout's, or the cast throws.
        return ((LinearLayout.LayoutParams) root.findViewById(id).getLayoutParams()).weight;
    }

    private static void assertTexts(View root, int[] ids, String... expected) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(root, ids[i]));
        }
    }

    /**
     * Pairs of key and value, one pair per row.
     */
    private static void assertStudents(RecyclerView rv, String... keyValues) {
        // The row count is half the number of arguments; with an odd count the last value is never
        // checked.
        assertEquals(keyValues.length / 2, rv.getAdapter().getItemCount());
        for (int i = 0; i < keyValues.length / 2; i++) {
            assertTexts(row(rv, i), new int[]{R.id.key, R.id.value}, keyValues[2 * i], keyValues[2 * i + 1]);
        }
    }

    private static File exported(String name) {
        File file = new File(new Core(app()).getExportFolder(), name);
        assertTrue(name + " written", file.isFile());
        return file;
    }

    private static void assertPdf(File file, int pages, String size) throws Exception {
        // ISO-8859-1 maps each byte to exactly one char, so binary streams in the PDF cannot break
        // the text scan.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        // trim allows the trailing newline that usually follows %%EOF.
        assertTrue(pdf.trim().endsWith("%%EOF"));
        // The \b keeps "/Type /Pages", the page tree's root, from being counted, so there is
        // exactly one match per page.
        assertEquals(pages, count(pdf, "/Type\\s*/Page\\b"));
        // Assumes each page carries its own MediaBox, written with whole numbers separated by
        // single spaces.
        assertEquals(pages, count(pdf, "/MediaBox\\s*\\[0 0 " + size + "\\]"));
    }

    private static int count(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }

    private static HSSFSheet sheet(String name) throws Exception {
        // The stream is closed once the workbook has been read, and only the first sheet is
        // returned.
        try (FileInputStream in = new FileInputStream(exported(name))) {
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    private static String text(HSSFSheet sheet, int row, int col) {
        // getStringCellValue needs a string cell, so the roll numbers checked as "1", "2" and "3"
        // show they are written as text.
        return sheet.getRow(row).getCell(col).getStringCellValue();
    }

    private static void assertRow(HSSFSheet sheet, int row, int[] cols, String... expected) {
        for (int i = 0; i < cols.length; i++) {
            // The message names the row and cell, so a failure shows which register cell differs.
            assertEquals("row " + row + " cell " + cols[i], expected[i], text(sheet, row, cols[i]));
        }
    }
}
