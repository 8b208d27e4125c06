/*
 * Holds one row of the attendance query, whose SQL text is read from the query_attendance raw
 * resource and given to Dataset as a QUERY type. getAllColumns supplies the projection,
 * setValueFromCursor copies the current cursor row into the fields by column name, and the getters
 * then serve those values.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.util.RawFileUtils;

public class QryAttendance extends Dataset {
    private int attnId;
    private int dayId;
    private int studentId;
    private int classId;
    private String studentName;
    private String profPict;
    private int roll;
    private int gender;
    private int category;
    private int present;
    private String attnStatus;

    /**
     * Column names used both in the projection and for the lookups in setValueFromCursor, so they
     * must match the names the query produces.
     */
    public final static String ATTNID = "attn_id";
    public final static String DAYID = "day_id";
    public final static String STUDENTID = "student_id";
    public final static String CLASSID = "class_id";
    public final static String STUDENT_NAME = "name";
    public final static String PROFPICT = "prof_pict";
    public final static String ROLL = "roll";
    public final static String GENDER = "gender";
    public final static String CATEGORY = "category";
    public final static String PRESENT = "present";
    public final static String ATTN_STATUS = "attn_status";

    public QryAttendance(Context ctx){
        super( RawFileUtils.getRawAsString(ctx, R.raw.query_attendance),
                DatasetType.QUERY, "query_attendance");
    }

    @Override
    public String[] getAllColumns() {
        // ROWID is aliased to _id as an extra leading column; setValueFromCursor does not read it.
        return new String[]{
                "ROWID AS _id",
                ATTNID,
                DAYID,
                STUDENTID,
                CLASSID,
                STUDENT_NAME,
                ROLL,
                PROFPICT,
                GENDER,
                CATEGORY,
                PRESENT,
                ATTN_STATUS
        };
    }

    @Override
    public void setValueFromCursor(Cursor cur) {
        // A null cursor leaves every field unchanged.
        if(cur==null){
            return;
        }

        // Set value for each column
        setAttnId(cur.getInt(cur.getColumnIndex(ATTNID)));
        setDayId(cur.getInt(cur.getColumnIndex(DAYID)));
        setStudentId(cur.getInt(cur.getColumnIndex(STUDENTID)));
        setClassId(cur.getInt(cur.getColumnIndex(CLASSID)));
        setStudentName(cur.getString(cur.getColumnIndex(STUDENT_NAME)));
        setProfPict(cur.getString(cur.getColumnIndex(PROFPICT)));
        setRoll(cur.getInt(cur.getColumnIndex(ROLL)));
        setGender(cur.getInt(cur.getColumnIndex(GENDER)));
        setCategory(cur.getInt(cur.getColumnIndex(CATEGORY)));
        // Both present and attnStatus are kept; for rows upgraded from before database version 10,
        // attn_status was filled as 'P' when present was 1 and 'A' otherwise.
        setPresent(cur.getInt(cur.getColumnIndex(PRESENT)));
        setAttnStatus(cur.getString(cur.getColumnIndex(ATTN_STATUS)));
    }

    public int getAttnId() {
        return attnId;
    }

    public void setAttnId(int attnId) {
        this.attnId = attnId;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getProfPict() {
        return profPict;
    }

    public void setProfPict(String profPict) {
        this.profPict = profPict;
    }

    public int getRoll() {
        return roll;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getPresent() {
        return present;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getAttnStatus() {
        return attnStatus;
    }

    public void setAttnStatus(String attnStatus) {
        this.attnStatus = attnStatus;
    }
}
