/*
 * Names the days table and its columns: rows keyed by day_id, each tied to a class_id and carrying
 * a date, a status and a note.
 */
package com.cynovel.hjrp_eng.database;

/**
 * Dataset class for days
 */
public class TblDays extends Dataset {
    /**
     * Table name
     */
    public static final String TABLE_NAME = "days";

    //columns of table
    public static final String DAYID = "day_id";
    public static final String CLASSID = "class_id";
    public static final String DAY_DATE = "day_date";
    public static final String DAY_STATUS = "day_status";
    public static final String DAY_NOTE = "day_note";

    public TblDays() {
        super(TABLE_NAME, DatasetType.TABLE, TABLE_NAME);
    }

    @Override
    public String[] getAllColumns() {
        // day_id is listed twice, once aliased as _id for cursor adapters and once under its own
        // name.
        return new String[]{DAYID + " AS _id", CLASSID, DAYID, DAY_DATE, DAY_STATUS, DAY_NOTE};
    }
}
