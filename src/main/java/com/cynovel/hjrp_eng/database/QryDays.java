/*
 * Holds one row of the query_days SQL, which is read from a raw resource at construction and run
 * by HpContentProvider as a subselect. A caller queries the provider with getAllColumns as the
 * projection, moves the cursor to a row and calls setValueFromCursor. The getters then return that
 * row's values, and the date getters split the stored date text.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.util.RawFileUtils;

/**
 * One day of a class with its attendance counts: presence is the number of present rows and
 * registered the number of attendance rows. The SQL is the query_days raw resource.
 */
public class QryDays extends Dataset {

    public static final String DAYID = "day_id";
    public static final String CLASSID = "class_id";
    public static final String DAY_DATE = "day_date";
    public static final String DAY_STATUS = "day_status";
    public static final String DAY_NOTE = "day_note";
    public static final String PRESENCE = "presence";
    public static final String REGISTERED = "registered";

    private int dayId;
    private String dayDate;
    private String dayStatus;
    private String dayNote;
    private int presence;
    private int registered;

    public QryDays(Context ctx) {
        // The SQL text is reloaded on every construction, and HpContentProvider constructs a new
        // instance for each request.
        super(RawFileUtils.getRawAsString(ctx, R.raw.query_days), DatasetType.QUERY, "query_days");
    }

    @Override
    public String[] getAllColumns() {
        // The alias supplies the _id column that CursorAdapter requires.
        return new String[]{"ROWID AS _id", DAYID, CLASSID, DAY_DATE, DAY_STATUS, DAY_NOTE,
                PRESENCE, REGISTERED};
    }

    @Override
    public void setValueFromCursor(Cursor cur) {
        // A null cursor leaves every field as it was. Otherwise the cursor must already be
        // positioned on a row.
        if (cur == null) {
            return;
        }
        dayId = cur.getInt(cur.getColumnIndex(DAYID));
        dayDate = cur.getString(cur.getColumnIndex(DAY_DATE));
        dayStatus = cur.getString(cur.getColumnIndex(DAY_STATUS));
        dayNote = cur.getString(cur.getColumnIndex(DAY_NOTE));
        presence = cur.getInt(cur.getColumnIndex(PRESENCE));
        registered = cur.getInt(cur.getColumnIndex(REGISTERED));
    }

    /**
     * The date is stored as yyyy-MM-dd, so the parts are read by position.
     */
    private int datePart(int from, int to) {
        // Example: for "2025-06-01", (0,4) gives 2025, (5,7) gives 6 and (8,10) gives 1. A null
        // date throws NullPointerException, and a text shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        return Integer.parseInt(dayDate.substring(from, to));
    }

    public int getYear() {
        return datePart(0, 4);
    }

    /**
     * 1-based month, as stored.
     */
    public int getMonth() {
        return datePart(5, 7);
    }

    public int getDay() {
        return datePart(8, 10);
    }

    public int getDayId() {
        return dayId;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public String getDayNote() {
        return dayNote;
    }

    public int getPresence() {
        return presence;
    }

    public int getRegistered() {
        return registered;
    }
}
