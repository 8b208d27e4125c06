package com.cynovel.hjrp_eng.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynovel.hjrp_eng.AppTestBase;
import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.Core;
import com.cynovel.hjrp_eng.util.DateUtils;
import com.cynovel.hjrp_eng.util.RawFileUtils;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The provider and the raw queries, seeded with a boy and a girl on two working days and a Sunday.
 */
public class DataLayerTest extends AppTestBase {

    private int classId, ravi, asha, day1;

    @Before
    public void seed() {
        classId = addClass("Std 5-A", "2026-06-01", "2027-05-31");
        ravi = addStudent(classId, "Ravi", 0, 2, 1, "");
        asha = addStudent(classId, "Asha", 1, 0, 2, "");
        day1 = addDay(classId, "2026-12-01", "W");
        addAttendance(day1, ravi, "L");
        addAttendance(day1, asha, "P");
        int day2 = addDay(classId, "2026-12-02", "W");
        addAttendance(day2, ravi, "A");
        addAttendance(day2, asha, "I");
        addDay(classId, "2026-12-06", "S");
        addAttendance(addDay(classId, "2026-11-30", "W"), ravi, "P");
    }

    private Cursor raw(int resource, Object... args) {
        SQLiteDatabase db = HpDatabaseHelper.getInstance(app()).getReadableDatabase();
        Cursor c = db.rawQuery(Core.format(RawFileUtils.getRawAsString(app(), resource), args), null);
        c.moveToFirst();
        return c;
    }

    @Test
    public void providerWritesAndReadsTablesAndQueries() {
        ContentResolver cr = app().getContentResolver();
        TblStudents students = new TblStudents();
        ContentValues v = new ContentValues();
        v.put("class_id", classId);
        v.put("name", "Meena");
        assertEquals(2, cr.bulkInsert(students.getUri(), new ContentValues[]{v, v}));

        v.put("name", "Meena K");
        assertEquals(2, cr.update(students.getUri(), v, "name=?", new String[]{"Meena"}));
        assertEquals(2, cr.delete(students.getUri(), "name=?", new String[]{"Meena K"}));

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
        assertEquals(2, days.getPresence());
        assertEquals(2, days.getRegistered());
    }

    @Test
    public void monthlyFigures() {
        QryAttnAggr aggr = new QryAttnAggr(app());
        try (Cursor c = raw(R.raw.query_attn_aggr_monthly, classId, "2026-12%")) {
            aggr.setValueFromCursor(c);
        }
        assertEquals(0.5, aggr.getAvgBoys(), 1e-9);
        assertEquals(1.0, aggr.getAvgRegGirls(), 1e-9);
        assertEquals(50.0, aggr.getPcGirls(), 1e-9);
        assertEquals(50.0, aggr.getPcTot(), 1e-9);

        QryWorkingDays wd = new QryWorkingDays();
        try (Cursor c = raw(R.raw.query_attn_working_days_monthly, classId, "2026-12%")) {
            wd.setValueFromCursor(c);
        }
        assertEquals(2, wd.getWorkingDays());
        assertEquals(1, wd.getSundays());
        assertEquals(0, wd.getHolidays());
    }

    @Test
    public void studentWiseCounts() {
        try (Cursor c = raw(R.raw.query_attn_stats_stu_monthly, "2026-12%", classId, 0)) {
            assertEquals(2, c.getCount());
            assertEquals("Ravi", c.getString(c.getColumnIndex("name")));
            assertEquals(1, c.getInt(c.getColumnIndex("presence")));
            assertEquals(2, c.getInt(c.getColumnIndex("days")));
            assertEquals(50, c.getInt(c.getColumnIndex("presence_percentage")));
            assertEquals(1, c.getInt(c.getColumnIndex("lCount")));
            assertEquals(1, c.getInt(c.getColumnIndex("aCount")));
            assertEquals(0, c.getInt(c.getColumnIndex("pCount")));
        }
        try (Cursor c = raw(R.raw.query_attn_stats_stu_all, classId, 0)) {
            assertEquals(3, c.getInt(c.getColumnIndex("days")));
        }
        try (Cursor c = raw(R.raw.query_attn_stats_stu_all, classId, 1)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void categoryWiseCountsOfOneDay() {
        QryAttnStatCatWise q = new QryAttnStatCatWise(app());
        try (Cursor c = app().getContentResolver().query(q.getUri(), q.getAllColumns(),
                "class_id=? AND day_date=?", new String[]{String.valueOf(classId), "2026-12-01"}, null)) {
            c.moveToFirst();
            q.setValueFromCursor(c);
        }
        assertEquals(1, q.getRegBoysBC());
        assertEquals(1, q.getBoysBC());
        assertEquals(1, q.getGirlsSC());
        assertEquals(0, q.getRegGirlsBC());
        assertEquals(2, q.getGrandTot());
        assertEquals(2, q.getGrandTotReg());
    }

    @Test
    public void parinamTotalsGradesAndPercentages() {
        ContentValues v = new ContentValues();
        v.put("student_id", asha);
        for (String s : new String[]{"gu", "hi", "en", "sa", "ma", "sc", "ss"}) {
            for (int i = 1; i <= 6; i++) {
                v.put(s + i, 25);
            }
        }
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
        assertEquals(1340, p.getGrandTot());
        assertEquals("74.44", p.getPercentage());
        assertEquals("B", p.getGrandGrade());
        assertEquals(1, p.getAnnualAttn());
    }

    @Test
    public void datesThatAreNotDatesGiveNull() {
        assertNull(DateUtils.getDateFromString(app(), "31/02/2020"));
        assertNull(DateUtils.getDateFromString(app(), "1/2"));
        assertNull(DateUtils.getDateFromDbString(app(), null));
        assertEquals("2020-02-29", DateUtils.getSQLiteStringDate(app(),
                DateUtils.getDateFromString(app(), "29/02/2020")));
    }
}
