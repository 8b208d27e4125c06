/*
 * Tests importing students from an .xls sheet. The test builds a workbook with Apache POI and
 * passes its file URI to the screen as the result of ACTION_OPEN_DOCUMENT. The screen reads the
 * sheet, lists the rows that have a name with a tick box on each, and inserts the ticked ones into
 * the class. setUp makes AsyncTask run inline and adds one existing student with roll 1, so
 * imported students take rolls from 2 up.
 */
package com.cynovel.hjrp_eng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.database.TblStudents;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;

public class ActImportStudentTest extends ScreenTestBase {

    /**
     * Set in setUp and used by pick to build the "Classroom" extra.
     */
    private int classId;

    @Before
    public void setUp() {
        // The sheet is read in an AsyncTask: run it at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        classId = addClass("Std 5", "2025-06-01", "2025-12-31");
        addStudent(classId, "Existing", 0, 0, 1, "");
    }

    /**
     * A sheet laid out as the template: a header, two students and a row without a name. Asha
     * has every column, her birth date a date cell and her contact a number cell; Bhim has an
     * unknown category.
     */
    private static Uri sheet() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        org.apache.poi.ss.usermodel.Sheet sheet = wb.createSheet();
        // Only two rows reach the screen, so neither this header row nor the row with an empty
        // name below is listed.
        sheet.createRow(0).createCell(1).setCellValue("Name");
        // Columns in order: a serial number, name, gender, category, caste, gr, birth date, join
        // date, bank account, bank name, aadhar, ration card, child uid, father, mother, address
        // and two contacts. The serial "1" is not used as the roll; Asha gets roll 2.
        String[] asha = {"1", "Asha", "Girl", "SC", "Mahar", "", "", "", "111", "SBI", "222", "R1", "C1",
                "Ramesh", "Sita", "Pune", "98220", "98221"};
        Row row = sheet.createRow(1);
        for (int c = 0; c < asha.length; c++) {
            row.createCell(c).setCellValue(asha[c]);
        }
        // Column 5 becomes a numeric cell, and it is stored as "12".
        row.getCell(5).setCellValue(12);
        // A ten-digit contact in a numeric cell is stored as its digits, "9822012345".
        row.getCell(16).setCellValue(9822012345d);
        CellStyle dateStyle = wb.createCellStyle();
        dateStyle.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("dd/mm/yyyy"));
        for (Cell cell : new Cell[]{row.getCell(6), row.getCell(7)}) {
            // GregorianCalendar counts months from zero, so 2 is March. The day is the column
            // index minus 1: column 6 gives 5 March 2015 (birth date) and column 7 gives 6 March
            // 2015 (join date).
            cell.setCellValue(new GregorianCalendar(2015, 2, cell.getColumnIndex() - 1).getTime());
            cell.setCellStyle(dateStyle);
        }
        row = sheet.createRow(2);
        row.createCell(1).setCellValue("Bhim");
        // Lowercase "boy" is stored as gender 0, and the unknown "Tribal" as category -1.
        row.createCell(2).setCellValue("boy");
        row.createCell(3).setCellValue("Tribal");
        sheet.createRow(3).createCell(1).setCellValue("");
        File file = new File(app().getCacheDir(), "students.xls");
        try (FileOutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        // Every call rewrites the same file in the cache folder.
        return Uri.fromFile(file);
    }

    /**
     * Opens the screen for the class and hands it the file as the document picker would.
     */
    private ActImportStudent pick(Uri uri) {
        ActImportStudent a = Robolectric.buildActivity(ActImportStudent.class,
                new Intent(app(), ActImportStudent.class).putExtra("Classroom", classroom(classId)))
                .setup().get();
        // btn2 only starts the picker intent, which Robolectric records rather than runs.
        a.findViewById(R.id.btn2).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Delivers the read result, which was posted to the main looper, to the screen.
        idle();
        return a;
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.chkSelect);
    }

    @Test
    public void insertsTheTickedStudentsAfterTheLastRoll() throws Exception {
        ActImportStudent a = pick(sheet());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_checklist).getVisibility());
        View[] rows = rows((RecyclerView) a.findViewById(R.id.recycler_view), 2);
        assertEquals("Asha", text(rows[0], R.id.tvName));
        // The details line joins gender, category and the birth date formatted dd/mm/yyyy.
        assertEquals("Girl, SC, born 05/03/2015", text(rows[0], R.id.tvDetails));
        assertFalse(box(rows[0]).isChecked());

        box(rows[0]).performClick();
        box(rows[1]).performClick();
        a.findViewById(R.id.btnInsert).performClick();
        // The screen finishes once it has inserted at least one student.
        assertTrue(a.isFinishing());
        // Existing keeps roll 1; Asha and Bhim follow with rolls 2 and 3, both active (0).
        assertEquals("Existing|1|0|0|0||0||||||||||||\n"
                        + "Asha|2|0|1|0|Mahar|12|2015-03-05|2015-03-06|111|SBI|222|R1|C1|Ramesh|Sita|Pune|9822012345|98221\n"
                        + "Bhim|3|0|0|-1||0||||||||||||\n",
                table(new TblStudents().getUri(), "name,roll,active_status,gender,category,caste,gr,bdt,"
                        + "join_dt,bank_acc,bank_name,aadhar,ration_card,child_uid,father_name,mother_name,"
                        + "address,contact,contact2", null));
    }

    @Test
    public void aSecondFileIsReadApartFromTheListOnScreen() throws Exception {
        ActImportStudent a = pick(sheet());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        a.findViewById(R.id.btn2).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(sheet()));
        // Read, but not yet handed to the screen: the shown adapter still has its two rows.
        assertEquals(2, shown.getItemCount());
        rows(list, 4);
    }

    @Test
    public void insertsNothingUnticked() throws Exception {
        ActImportStudent a = pick(sheet());
        // Select all ticks every row; unticking them again leaves nothing to insert.
        a.findViewById(R.id.btnSelectAll).performClick();
        for (View row : rows((RecyclerView) a.findViewById(R.id.recycler_view), 2)) {
            assertTrue(box(row).isChecked());
            box(row).performClick();
        }
        a.findViewById(R.id.btnInsert).performClick();
        // With nothing ticked, insert neither finishes the screen nor writes a row.
        assertFalse(a.isFinishing());
        assertEquals("Existing\n", table(new TblStudents().getUri(), "name", null));
    }

    @Test
    public void anUnreadableFileIsReported() {
        // The file is never created, so the read fails: the screen shows a toast and the checklist
        // stays hidden.
        ActImportStudent a = pick(Uri.fromFile(new File(app().getCacheDir(), "missing.xls")));
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_checklist).getVisibility());
    }
}
