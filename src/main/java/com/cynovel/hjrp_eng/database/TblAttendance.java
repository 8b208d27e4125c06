/*
 * Names the attendance table and its five columns, where each row ties a day_id and a student_id
 * to a present value and a status.
 */
package com.cynovel.hjrp_eng.database;

/**
 * Dataset class for attendance related data
 */
public class TblAttendance extends Dataset {
    /**
     * Table name
     */
    public static final String TABLE_NAME = "attendance";

    //columns of table
    public static final String ATTNID = "attn_id";
    public static final String DAYID = "day_id";
    public static final String STUDENTID = "student_id";
    public static final String ATTN_STATUS = "attn_status";
    public static final String PRESENT = "present";

    public TblAttendance() {
        super(TABLE_NAME, DatasetType.TABLE, TABLE_NAME);
    }

    @Override
    public String[] getAllColumns() {
        // attn_id appears twice: aliased as _id, the column Android cursor adapters require, and
        // again under its own name.
        return new String[]{ATTNID + " AS _id", ATTNID, DAYID, STUDENTID, PRESENT, ATTN_STATUS};
    }
}
