/*
 * Holds one row of a per-student attendance statistics query: student id, class id, name, a
 * presence percentage, a presence count and a day count. The constructor needs no Context and
 * passes only an empty query string, type QUERY and the name "query_attn_stats_stu".
 * setValueFromCursor copies each column by name from a cursor that is already on a row, and the
 * getters return the stored values unchanged.
 */
package com.cynovel.hjrp_eng.database;

import android.database.Cursor;

public class QryAttnStatsStu extends Dataset {

    public static final String STUDENT_ID = "student_id";
    public static final String CLASSID = "class_id";
    public static final String STUDENT_NAME = "name";
    public static final String PRES_PERCENT = "presence_percentage";
    public static final String PRESENCE = "presence";
    public static final String DAYS = "days";

    private int studentId;
    private int classId;
    private String studentName;
    private int presentPercent;
    private int present;
    private int days;

    public QryAttnStatsStu() {
        super("",
                DatasetType.QUERY,
                "query_attn_stats_stu");
    }

    @Override
    public String[] getAllColumns() {
        // _id comes first for CursorAdapter. The other six names must match the query's output
        // columns, because they are also the lookup keys in setValueFromCursor.
        return new String[]{"ROWID AS _id",
                STUDENT_ID, CLASSID, STUDENT_NAME, PRES_PERCENT, PRESENCE, DAYS
        };
    }

    @Override
    public void setValueFromCursor(Cursor cursor) {
        // A null cursor leaves all fields unchanged. Otherwise every getColumnIndex lookup needs
        // its column to exist in the cursor.
        if(cursor == null) return;

        this.setStudentId(cursor.getInt(cursor.getColumnIndex(STUDENT_ID)));
        this.setClassId(cursor.getInt(cursor.getColumnIndex(CLASSID)));
        this.setStudentName(cursor.getString(cursor.getColumnIndex(STUDENT_NAME)));
        // presence_percentage is read with getInt and kept in an int field.
        this.setPresentPercent(cursor.getInt(cursor.getColumnIndex(PRES_PERCENT)));
        this.setPresent(cursor.getInt(cursor.getColumnIndex(PRESENCE)));
        this.setDays(cursor.getInt(cursor.getColumnIndex(DAYS)));
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getPresentPercent() {
        return presentPercent;
    }

    public void setPresentPercent(int presentPercent) {
        this.presentPercent = presentPercent;
    }

    public int getPresent() {
        return present;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
