/*
 * Holds one classroom row together with counts of that class's students, split by status. The
 * constructor builds the SQL inline. It selects every classrooms column, left-outer-joins students
 * on class_id and groups by class. Two SUM(CASE…) columns count students whose active_status is 0
 * (alias activeStudents) and 1 (alias nonactive). setValueFromCursor copies the twelve named
 * columns into fields, and getDMYFromDt and getDMYToDt turn the stored date strings into display
 * strings through DateUtils.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;

import com.cynovel.hjrp_eng.util.DateUtils;

import java.util.Date;

public class QryClassrooms extends Dataset {
    /**
     * activeStudents and nonActiveStudents are filled from the query's computed counts. All the
     * other fields come from classroom columns.
     */
    private int classId;
    private String className;
    private String fromDate;
    private String toDate;
    private int activeStudents;
    private int nonActiveStudents;
    private int parinamFormat;
    private int activeStatus;
    private int classOrder;
    private String classTeacherName;
    private String schoolName;
    private String schoolAdminName;

    public static final String CLASSID = "class_id";
    public static final String CLASS_NAME = "classname";
    public static final String FROM_DATE = "from_date";
    public static final String TO_DATE = "to_date";
    /**
     * These two names are aliases created by the constructor's SUM expressions, so they appear
     * only in this query's result.
     */
    public static final String ACTIVE_STUDENTS = "activeStudents";
    public static final String NONACTIVE_STUDENTS = "nonactive";
    public static final String PARINAM_FORMAT_CODE = "parinam_format_code";
    public static final String ACTIVE = "active_status";
    public static final String CLASS_ORDER = "class_order";
    public static final String CLASS_TEACHER_NAME = "class_teacher_name";
    public static final String SCHOOL_NAME = "school_name";
    public static final String SCHOOL_ADMIN_NAME = "school_admin_name";

    /**
     * The LEFT OUTER JOIN keeps classes that have no students. For such a class the single joined
     * row has a NULL active_status, both CASEs give 0, and both counts come out as 0. A status
     * other than 0 or 1 counts in neither sum; for example, statuses 0, 0, 1, 2 give
     * activeStudents 2 and nonactive 1. Rows are sorted by from_date ascending, and ties go to the
     * higher class_id first.
     */
    public QryClassrooms(Context ctx) {
        super("SELECT c.*, \n" +
                "  SUM(CASE WHEN s.[" + ACTIVE + "]=0 THEN 1 ELSE 0 END) AS " + ACTIVE_STUDENTS +  ",  \n" +
                "  SUM(CASE WHEN s.[" + ACTIVE + "]=1 THEN 1 ELSE 0 END) AS " + NONACTIVE_STUDENTS +
                "\n" +
                "FROM classrooms c \n" +
                "LEFT OUTER JOIN students s ON s.[" + CLASSID + "] = c.[" + CLASSID + "]\n" +
                "GROUP BY c.[" + CLASSID + "]\n" +
                "ORDER BY c.[" + FROM_DATE + "], c.[" + CLASSID + "] DESC",
                DatasetType.QUERY,
                "query_classrooms");
    }

    @Override
    public String[] getAllColumns() {
        // _id comes first for CursorAdapter. The two computed aliases are listed together with the
        // classroom columns, in the same names the SQL uses.
        return new String[]{"ROWID AS _id",
                CLASSID, CLASS_NAME, CLASS_TEACHER_NAME, SCHOOL_NAME,
                SCHOOL_ADMIN_NAME, PARINAM_FORMAT_CODE, FROM_DATE, TO_DATE,
                ACTIVE, CLASS_ORDER, ACTIVE_STUDENTS, NONACTIVE_STUDENTS };
    }

    @Override
    public void setValueFromCursor(Cursor cursor) {
        // A null cursor leaves the fields as they were, and the cursor must already be on a row.
        // Each column is found by name, so all twelve names must be present in the result.
        if(cursor == null) return;
        this.setClassId(cursor.getInt(cursor.getColumnIndex(CLASSID)));
        this.setClassName(cursor.getString(cursor.getColumnIndex(CLASS_NAME)));
        this.setClassTeacherName(cursor.getString(cursor.getColumnIndex(CLASS_TEACHER_NAME)));
        this.setSchoolName(cursor.getString(cursor.getColumnIndex(SCHOOL_NAME)));
        this.setSchoolAdminName(cursor.getString(cursor.getColumnIndex(SCHOOL_ADMIN_NAME)));
        this.setParinamFormat(cursor.getInt(cursor.getColumnIndex(PARINAM_FORMAT_CODE)));
        this.setFromDate(cursor.getString(cursor.getColumnIndex(FROM_DATE)));
        this.setToDate(cursor.getString(cursor.getColumnIndex(TO_DATE)));
        this.setActiveStatus(cursor.getInt(cursor.getColumnIndex(ACTIVE)));
        // Reads the computed counts by their aliases.
        this.setActiveStudents(cursor.getInt(cursor.getColumnIndex(ACTIVE_STUDENTS)));
        this.setNonActiveStudents(cursor.getInt(cursor.getColumnIndex(NONACTIVE_STUDENTS)));
        this.setClassOrder(cursor.getInt(cursor.getColumnIndex(CLASS_ORDER)));

    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * Parses fromDate with getDateFromDbString and formats the result with getStringFromDate. When
     * parsing gives null, the method returns the empty string and does not call the formatter.
     */
    public String getDMYFromDt(Context ctx) {
        Date d = DateUtils.getDateFromDbString(ctx, fromDate);
        String s = "";
        if(d != null) {
            s = DateUtils.getStringFromDate(ctx, d);
        }
        return s;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * Does the same conversion for toDate in one expression, passing the parse result straight to
     * getStringFromDate even when it is null.
     */
    public String getDMYToDt(Context ctx) {
        return DateUtils.getStringFromDate(ctx,
                DateUtils.getDateFromDbString(ctx, toDate));
    }

    /**
     * Number of this class's students whose active_status is 0, as computed by the query.
     */
    public int getActiveStudents() {
        return activeStudents;
    }

    public void setActiveStudents(int activeStudents) {
        this.activeStudents = activeStudents;
    }

    /**
     * Number of this class's students whose active_status is 1.
     */
    public int getNonActiveStudents() {
        return nonActiveStudents;
    }

    public void setNonActiveStudents(int nonActiveStudents) {
        this.nonActiveStudents = nonActiveStudents;
    }

    /**
     * Stores the parinam_format_code integer exactly as read; nothing in this class interprets it.
     */
    public int getParinamFormat() {
        return parinamFormat;
    }

    public void setParinamFormat(int parinamFormat) {
        this.parinamFormat = parinamFormat;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getClassOrder() {
        return classOrder;
    }

    public void setClassOrder(int classOrder) {
        this.classOrder = classOrder;
    }

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    /**
     * The name fields below are plain string accessors holding whatever getString returned,
     * including null.
     */
    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolAdminName() {
        return schoolAdminName;
    }

    public void setSchoolAdminName(String schoolAdminName) {
        this.schoolAdminName = schoolAdminName;
    }
}
