/*
 * Tests the content provider and two query classes against the same seed: a boy and a girl, with
 * statuses on two working days. One test writes to the students table through bulk insert, update
 * and delete, then reads a day back through QryDays. The other stores a row of marks and checks
 * the totals, grades and attendance that QryParinam works out from them.
 */
package com.cynovel.hjrp_eng.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.cynovel.hjrp_eng.AppTestBase;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The provider and the report-card query, seeded with a boy and a girl on two working days.
 */
public class DataLayerTest extends AppTestBase {

    private int classId, ravi, asha, day1;

    @Before
    public void seed() {
        classId = addClass("Std 5-A", "2026-06-01", "2027-05-31");
        // Ravi is late on day 1 and absent on day 2; Asha is present on day 1 and ill on day 2.
        ravi = addStudent(classId, "Ravi", 0, 2, 1, "");
        asha = addStudent(classId, "Asha", 1, 0, 2, "");
        day1 = addDay(classId, "2026-12-01", "W");
        addAttendance(day1, ravi, "L");
        addAttendance(day1, asha, "P");
        int day2 = addDay(classId, "2026-12-02", "W");
        addAttendance(day2, ravi, "A");
        addAttendance(day2, asha, "I");
    }

    @Test
    public void providerWritesAndReadsTablesAndQueries() {
        ContentResolver cr = app().getContentResolver();
        TblStudents students = new TblStudents();
        ContentValues v = new ContentValues();
        v.put("class_id", classId);
        v.put("name", "Meena");
        // Two identical rows are inserted; the update and delete that follow must each touch both
        // of them, and return a count of 2.
        assertEquals(2, cr.bulkInsert(students.getUri(), new ContentValues[]{v, v}));

        v.put("name", "Meena K");
        assertEquals(2, cr.update(students.getUri(), v, "name=?", new String[]{"Meena"}));
        assertEquals(2, cr.delete(students.getUri(), "name=?", new String[]{"Meena K"}));

        // After the delete, only the two seeded students are left active in the class.
        assertEquals(2, classroom(classId).getActiveStudents());

        QryDays days = new QryDays(app());
        try (Cursor c = cr.query(days.getUri(), days.getAllColumns(), "day_id=?",
                new String[]{String.valueOf(day1)}, null)) {
            c.moveToFirst();
            days.setValueFromCursor(c);
        }
        assertEquals(2026, days.getYear());
        assertEquals(12, days.getMonth());
        assertEquals(1, days.getDay());
        // On day 1 both students count as present, because Ravi's late status counts as present,
        // out of 2 registered.
        assertEquals(2, days.getPresence());
        assertEquals(2, days.getRegistered());
    }

    @Test
    public void parinamTotalsGradesAndPercentages() {
        ContentValues v = new ContentValues();
        v.put("student_id", asha);
        // Each of the 7 subjects gets 6 marks of 25, which is 150 per subject.
        for (String s : new String[]{"gu", "hi", "en", "sa", "ma", "sc", "ss"}) {
            for (int i = 1; i <= 6; i++) {
                v.put(s + i, 25);
            }
        }
        // Lowering one maths mark by 10 gives a maths total of 150 - 10 = 140.
        v.put("ma1", 15);
        v.put("pdev", 300);
        insert(new TblParinam().getUri(), v);

        QryParinam p = new QryParinam(app());
        try (Cursor c = app().getContentResolver().query(p.getUri(), p.getAllColumns(),
                "student_id=?", new String[]{String.valueOf(asha)}, null)) {
            c.moveToFirst();
            p.setValueFromCursor(c);
        }
        assertEquals(140, p.getMaTot());
        assertEquals("B", p.getMaGrade());
        // The 7 subjects add up to 1050 - 10 = 1040, and pdev adds 300, which gives 1340.
        assertEquals(1340, p.getGrandTot());
        assertEquals("74.44", p.getPercentage());
        assertEquals("B", p.getGrandGrade());
        // Asha is present on day 1 and ill on day 2, so her annual attendance is 1.
        assertEquals(1, p.getAnnualAttn());
    }
}
