/*
 * Holds one row of day counts: setValueFromCursor reads working_days, sundays and holidays from a
 * cursor's current row by column name into three int fields, which the getters and setters expose.
 * Unlike QryParinam it extends nothing and supplies no projection of its own.
 */
package com.cynovel.hjrp_eng.database;

import android.database.Cursor;

public class QryWorkingDays {
    // Column names
    public static final String WORKING_DAYS = "working_days";
    public static final String SUNDAYS = "sundays";
    public static final String HOLIDAYS = "holidays";

    private int workingDays;
    private int sundays;
    private int holidays;

    /**
     * A null cursor leaves the counts unchanged; otherwise all three columns must be present in
     * the cursor.
     */
    public void setValueFromCursor(Cursor cursor) {
        if (cursor == null)
            return;

        this.setWorkingDays(cursor.getInt(cursor.getColumnIndex(WORKING_DAYS)));
        this.setSundays(cursor.getInt(cursor.getColumnIndex(SUNDAYS)));
        this.setHolidays(cursor.getInt(cursor.getColumnIndex(HOLIDAYS)));
    }

    public int getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(int workingDays) {
        this.workingDays = workingDays;
    }

    public int getSundays() {
        return sundays;
    }

    public void setSundays(int sundays) {
        this.sundays = sundays;
    }

    public int getHolidays() {
        return holidays;
    }

    public void setHolidays(int holidays) {
        this.holidays = holidays;
    }
}
