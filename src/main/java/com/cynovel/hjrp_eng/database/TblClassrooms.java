package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;

import com.cynovel.hjrp_eng.util.DateUtils;

/**
 * Dataset class for classrooms
 */
public class TblClassrooms extends Dataset {
    /**
     * Table name
     */
    public static final String TABLE_NAME = "classrooms";

    //columns of table
    public static final String CLASSID = "class_id";
    public static final String NAME = "classname";
    public static final String CLASS_TEACHER_NAME = "class_teacher_name";
    public static final String SCHOOL_NAME = "school_name";
    public static final String SCHOOL_ADMIN_NAME = "school_admin_name";
    public static final String PARINAM_FORMAT_CODE = "parinam_format_code";
    /**
     * Both dates are stored as db-format strings and are converted through DateUtils only when
     * displayed.
     */
    public static final String FROM_DT = "from_date";
    public static final String TO_DT = "to_date";
    /**
     * Stored as an int. The students table uses the same column name, active_status.
     */
    public static final String ACTIVE = "active_status";
    public static final String CLASS_ORDER = "class_order"; // order for displaying this class


    /**
     * Code of class
     */
    private int classId;

    /**
     * Name of class
     */
    private String className;

    /**
     * Date in db format. Actual date can be read using getDateFromDbString() method of DateUtils
     * by supplying this value
     */
    private String fromDt;
    /**
     * Date in db format. Actual date can be read using getDateFromDbString() method of DateUtils
     * by supplying this value
     */
    private String toDt;

    /**
     * Parinam format code
     */
    private int parinamFormat;

    /**
     * Activity status of classroom
     */
    private int activeStatus;

    /**
     * Order for displaying this class
     */
    private int classOrder;

    /**
     * Name of Class teacher
     */
    private String classTeacherName;

    /**
     * Name of School
     */
    private String schoolName;

    /**
     * Name of School admin
     */
    private String schoolAdminName;

    public TblClassrooms() {
        super(TABLE_NAME, DatasetType.TABLE, TABLE_NAME);
    }

    @Override
    public String[] getAllColumns() {
        // The id is selected twice: as _id for Android cursor adapters and as class_id for
        // setValueFromCursor. This list holds every column that method reads, so a cursor queried
        // with it can be passed straight in.
        return new String[]{CLASSID + " AS _id", CLASSID, NAME,
                CLASS_TEACHER_NAME, SCHOOL_NAME, SCHOOL_ADMIN_NAME, PARINAM_FORMAT_CODE, FROM_DT, TO_DT,
                ACTIVE, CLASS_ORDER};
    }

    @Override
    public void setValueFromCursor(Cursor cursor) {
        // A null cursor leaves every field as it was.
        if (cursor == null)
            return;

        // The cursor must be positioned on a row and contain each column read below.
        // getColumnIndex gives -1 for a name the cursor lacks.
        setClassId(cursor.getInt(cursor.getColumnIndex(CLASSID)));
        setClassName(cursor.getString(cursor.getColumnIndex(NAME)));
        setClassTeacherName(cursor.getString(cursor.getColumnIndex(CLASS_TEACHER_NAME)));
        setSchoolName(cursor.getString(cursor.getColumnIndex(SCHOOL_NAME)));
        setSchoolAdminName(cursor.getString(cursor.getColumnIndex(SCHOOL_ADMIN_NAME)));
        setParinamFormat(cursor.getInt(cursor.getColumnIndex(PARINAM_FORMAT_CODE)));
        setFromDt(cursor.getString(cursor.getColumnIndex(FROM_DT)));
        setToDt(cursor.getString(cursor.getColumnIndex(TO_DT)));
        setActiveStatus(cursor.getInt(cursor.getColumnIndex(ACTIVE)));
        setClassOrder(cursor.getInt(cursor.getColumnIndex(CLASS_ORDER)));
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

    public String getFromDt() {
        return fromDt;
    }

    /**
     * Returns the from date converted from db format to the display format
     */
    public String getDMYFromDt(Context ctx) {
        // fromDt is expected to hold a date in the db format that getDateFromDbString reads.
        return DateUtils.getStringFromDate(ctx, DateUtils.getDateFromDbString(ctx, fromDt));
    }

    public void setFromDt(String fromDt) {
        this.fromDt = fromDt;
    }

    public String getToDt() {
        return toDt;
    }

    /**
     * Returns the to date converted from db format to the display format
     */
    public String getDMYToDt(Context ctx) {
        // Same expectation as getDMYFromDt, applied to toDt.
        return DateUtils.getStringFromDate(ctx, DateUtils.getDateFromDbString(ctx, toDt));
    }

    public void setToDt(String toDt) {
        this.toDt = toDt;
    }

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
