/*
 * Holds one row of the students table: column-name constants, a projection that lists every
 * column, and one field per column. setValueFromCursor fills the fields from the current row of a
 * cursor built with that projection. The getters then return the raw values, or display text for
 * gender, category and the two dates. Dates stay in the fields as database-format strings and are
 * converted through DateUtils only when a DMY or AsDate getter runs, so those calls need a
 * Context.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.util.DateUtils;

import java.util.Date;

/**
 * Dataset class for students related data
 */
public class TblStudents extends Dataset {
    /**
     * Table name
     */
    public static final String TABLE_NAME = "students";

    //columns of table
    public static final String STUDENTID = "student_id";
    /**
     * Each constant serves twice, as a projection entry in getAllColumns and as the lookup name in
     * setValueFromCursor, so renaming one changes both the query and the read.
     */
    public static final String CLASSID = "class_id";
    public static final String NAME = "name";
    public static final String FATHER_NAME = "father_name";
    public static final String MOTHER_NAME = "mother_name";
    public static final String CASTE = "caste";
    /**
     * Read and written as a string. Unlike most text fields, profPict has no empty-string default,
     * so it stays null until a cursor or a setter supplies a value.
     */
    public static final String PROFPICT = "prof_pict";
    public static final String GENDER = "gender";
    public static final String CATEGORY = "category";
    public static final String ROLLNO = "roll";
    public static final String GRNO = "gr";
    /**
     * Holds the date as a database-format string, which getBirthdateDMY and getBirthdateAsDate
     * convert through DateUtils.
     */
    public static final String BIRTHDATE = "bdt";
    public static final String JOINDATE = "join_dt";
    public static final String ADDRESS = "address";
    public static final String CONTACT = "contact";
    public static final String CONTACT2 = "contact2";
    public static final String BANKACCNO = "bank_acc";
    public static final String BANKNAME = "bank_name";
    public static final String AADHAR = "aadhar";
    public static final String CHILDUID = "child_uid";
    public static final String ACTIVE = "active_status";
    /**
     * Read with getInt into startingAttn. Like STARTING_TOTAL_DAYS, this class only stores and
     * returns it and does no arithmetic on it.
     */
    public static final String STARTING_ATTENDANCE = "starting_attendance";
    public static final String STARTING_TOTAL_DAYS = "starting_total_days";
    public static final String RATION_CARD = "ration_card";
    public static final String BANK_IFSC = "bank_ifsc";
    /**
     * The three OTHERn_LBL / OTHERn column pairs each store a heading and its value, and are read
     * into other1Lbl/other1, other2Lbl/other2 and other3Lbl/other3.
     */
    public static final String OTHER1_LBL = "other1_lbl";
    public static final String OTHER1 = "other1";
    public static final String OTHER2_LBL = "other2_lbl";
    public static final String OTHER2 = "other2";
    public static final String OTHER3_LBL = "other3_lbl";
    public static final String OTHER3 = "other3";

    /**
     * Primary id of student
     */
    private int studentId;
    /**
     * Class id
     */
    private int classId;
    /**
     * Student name
     */
    private String studentName = "";
    /**
     * Father's name
     */
    private String fatherName = "";
    /**
     * Mother's name
     */
    private String motherName = "";
    /**
     * Caste
     */
    private String caste = "";

    /**
     * Student photo
     */
    private String profPict;
    /**
     * Gender of the student
     */
    private int gender;
    /**
     * Category
     */
    private int category;
    /**
     * Roll no
     */
    private int rollNo;
    /**
     * GR number
     */
    private int grNo;
    /**
     * Date in db format. Actual date can be read using getDateFromDbString() method of DateUtils
     * by supplying this value
     */
    private String birthdate = "";

    /**
     * Date in db format. Actual date can be read using getDateFromDbString() method of DateUtils
     * by supplying this value
     */
    private String joindate = "";
    /**
     * Address
     */
    private String address = "";
    /**
     * Contact
     */
    private String contact = "";
    /**
     * Alternate contact
     */
    private String contact2 = "";
    /**
     * Bank account no
     */
    private String bankAccNo = "";
    /**
     * Bank name
     */
    private String bankName = "";
    /**
     * IFSC code
     */
    private String bankIfsc = "";

    /**
     * Aadhaar card no
     */
    private String aadhar = "";
    /**
     * Ration card No.
     */
    private String rationCard = "";
    /**
     * Child UID
     */
    private String childUid = "";

    /**
     * Personal Detail heading 1
     */
    private String other1Lbl = "";
    /**
     * Personal Detail value 1
     */
    private String other1 = "";

    /**
     * Personal Detail heading 2
     */
    private String other2Lbl = "";
    /**
     * Personal Detail value 2
     */
    private String other2 = "";

    /**
     * Personal Detail heading 3
     */
    private String other3Lbl = "";
    /**
     * Personal Detail value 3
     */
    private String other3 = "";

    /**
     * Activity status of student
     */
    private int activeStatus;

    /**
     * Starting attendance
     */
    private int startingAttn;

    /**
     * Starting total days
     */
    private int startingTotDays;

    /**
     * Like every table class in this package, it passes TABLE_NAME twice together with
     * DatasetType.TABLE to Dataset.
     */
    public TblStudents() {
        super(TABLE_NAME, DatasetType.TABLE, TABLE_NAME);
    }

    @Override
    public String[] getAllColumns() {
        // Returns 32 entries: student_id aliased as _id, which Android cursor adapters require,
        // followed by all 31 column constants. student_id is therefore listed again under its own
        // name so setValueFromCursor can find it through STUDENTID.
        return new String[]{STUDENTID + " AS _id", STUDENTID, CLASSID, NAME, FATHER_NAME, MOTHER_NAME,
                 PROFPICT,  GENDER,  CATEGORY,  ROLLNO,
                 GRNO, CASTE, BIRTHDATE,  JOINDATE,
                 ADDRESS, CONTACT, CONTACT2, BANKACCNO, BANKNAME, BANK_IFSC,
                 AADHAR, RATION_CARD, CHILDUID,
                 OTHER1_LBL, OTHER1, OTHER2_LBL, OTHER2, OTHER3_LBL, OTHER3,
                 ACTIVE, STARTING_ATTENDANCE, STARTING_TOTAL_DAYS};
    }

    /**
     * Copies the cursor's current row into the fields. The cursor must already sit on a row and
     * include all 31 column names from getAllColumns, because getColumnIndex returns -1 for a name
     * it lacks. Integer fields are read with getInt and text fields with getString, matching each
     * field's type.
     */
    @Override
    public void setValueFromCursor(Cursor cursor) {
        // A null cursor leaves every field as it was, whether that is a default or a value set
        // earlier.
        if (cursor == null)
            return;

        // The order of these calls carries no meaning, since each looks up its column by name; the
        // projection order in getAllColumns does not need to match it.
        setStudentId(cursor.getInt(cursor.getColumnIndex(STUDENTID)));
        setClassId(cursor.getInt(cursor.getColumnIndex(CLASSID)));
        setStudentName(cursor.getString(cursor.getColumnIndex(NAME)));
        setFatherName(cursor.getString(cursor.getColumnIndex(FATHER_NAME)));
        setMotherName(cursor.getString(cursor.getColumnIndex(MOTHER_NAME)));
        setProfPict(cursor.getString(cursor.getColumnIndex(PROFPICT)));
        setGender(cursor.getInt(cursor.getColumnIndex(GENDER)));
        setCategory(cursor.getInt(cursor.getColumnIndex(CATEGORY)));
        setRollNo(cursor.getInt(cursor.getColumnIndex(ROLLNO)));
        setGrNo(cursor.getInt(cursor.getColumnIndex(GRNO)));
        setCaste(cursor.getString(cursor.getColumnIndex(CASTE)));
        setBirthdate(cursor.getString(cursor.getColumnIndex(BIRTHDATE)));
        setJoindate(cursor.getString(cursor.getColumnIndex(JOINDATE)));
        setAddress(cursor.getString(cursor.getColumnIndex(ADDRESS)));
        setContact(cursor.getString(cursor.getColumnIndex(CONTACT)));
        setContact2(cursor.getString(cursor.getColumnIndex(CONTACT2)));
        setBankAccNo(cursor.getString(cursor.getColumnIndex(BANKACCNO)));
        setBankName(cursor.getString(cursor.getColumnIndex(BANKNAME)));
        setBankIfsc(cursor.getString(cursor.getColumnIndex(BANK_IFSC)));
        setAadhar(cursor.getString(cursor.getColumnIndex(AADHAR)));
        setRationCard(cursor.getString(cursor.getColumnIndex(RATION_CARD)));
        setChildUid(cursor.getString(cursor.getColumnIndex(CHILDUID)));
        setOther1Lbl(cursor.getString(cursor.getColumnIndex(OTHER1_LBL)));
        setOther1(cursor.getString(cursor.getColumnIndex(OTHER1)));
        setOther2Lbl(cursor.getString(cursor.getColumnIndex(OTHER2_LBL)));
        setOther2(cursor.getString(cursor.getColumnIndex(OTHER2)));
        setOther3Lbl(cursor.getString(cursor.getColumnIndex(OTHER3_LBL)));
        setOther3(cursor.getString(cursor.getColumnIndex(OTHER3)));
        setActiveStatus(cursor.getInt(cursor.getColumnIndex(ACTIVE)));
        setStartingAttn(cursor.getInt(cursor.getColumnIndex(STARTING_ATTENDANCE)));
        setStartingTotDays(cursor.getInt(cursor.getColumnIndex(STARTING_TOTAL_DAYS)));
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

    public String getProfPict() {
        return profPict;
    }

    public void setProfPict(String profPict) {
        this.profPict = profPict;
    }

    /**
     * Returns the raw stored code; the word getters translate only 0 and 1.
     */
    public int getGender() {
        return gender;
    }

    /**
     * Gender as a word from the string resources
     */
    public String getGenderInWord(Context ctx) {
        // Code 0 maps to the lblBoy string resource and 1 to lblGirl, both read through the
        // Context. Any other code, such as 2, gives an empty string.
        if (gender == 0) return ctx.getString(R.string.lblBoy);
        else if (gender == 1) return ctx.getString(R.string.lblGirl);
        return "";
    }

    /**
     * Gender in English word
     */
    public String getGenderInWordEng() {
        // Uses the same codes as getGenderInWord but returns fixed English text, so it needs no
        // Context. For example, gender 1 gives "Girl" and gender 5 gives "".
        if (gender == 0) return "Boy";
        else if (gender == 1) return "Girl";
        return "";
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returns the raw stored code; getCategoryInWord and getCategoryInWordEng translate the codes
     * 0 to 7.
     */
    public int getCategory() {
        return category;
    }

    /**
     * Category as a word
     */
    public String getCategoryInWord() {
        // Codes 0 to 7 map in order to fixed labels; for example, 2 gives "OBC" and 7 gives
        // "Minority". No string resources are used.
        if (category == 0) return "SC";
        else if (category == 1) return "ST";
        else if (category == 2) return "OBC";
        else if (category == 3) return "Other";
        else if (category == 4) return "NT";
        else if (category == 5) return "VJ";
        else if (category == 6) return "SBC";
        else if (category == 7) return "Minority";
        // Negative codes and codes above 7 fall through to an empty string.
        return "";
    }

    /**
     * Category in English word
     */
    public String getCategoryInWordEng() {
        // Uses the same table as getCategoryInWord, code for code, so both methods return
        // identical text for any category value.
        if (category == 0) return "SC";
        else if (category == 1) return "ST";
        else if (category == 2) return "OBC";
        else if (category == 3) return "Other";
        else if (category == 4) return "NT";
        else if (category == 5) return "VJ";
        else if (category == 6) return "SBC";
        else if (category == 7) return "Minority";
        return "";
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getRollNo() {
        return rollNo;
    }

    public void setRollNo(int roll) {
        this.rollNo = roll;
    }

    public int getGrNo() {
        return grNo;
    }

    public void setGrNo(int grNo) {
        this.grNo = grNo;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Returns birth date in the display format, or an empty string if it can't be read
     */
    public String getBirthdateDMY(Context ctx) {
        // Starts empty so that a stored string getDateFromDbString can't turn into a Date yields
        // "" and formatting is never attempted on a null.
        String bDt = "";
        Date d = DateUtils.getDateFromDbString(ctx, birthdate);
        // Formatting runs only on a parsed Date. Together the two DateUtils calls convert the
        // stored database format into the display format.
        if (d != null)
            bDt = DateUtils.getStringFromDate(ctx, d);
        return bDt;
    }

    /**
     * Returns birth date as a Date
     */
    public Date getBirthdateAsDate(Context ctx) {
        // Returns getDateFromDbString's result directly, without the null check that
        // getBirthdateDMY applies, so a caller that needs a usable Date must check for null
        // itself.
        return DateUtils.getDateFromDbString(ctx, birthdate);
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBankAccNo() {
        return bankAccNo;
    }

    public void setBankAccNo(String bankAccNo) {
        this.bankAccNo = bankAccNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAadhar() {
        return aadhar;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public String getChildUid() {
        return childUid;
    }

    public void setChildUid(String childUid) {
        this.childUid = childUid;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getStartingAttn() {
        return startingAttn;
    }

    public void setStartingAttn(int startingAttn) {
        this.startingAttn = startingAttn;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public String getRationCard() {
        return rationCard;
    }

    public void setRationCard(String rationCard) {
        this.rationCard = rationCard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact2() {
        return contact2;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getJoindate() {
        return joindate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    /**
     * Returns join date in the display format, or an empty string if it can't be read
     */
    public String getJoindateDMY(Context ctx) {
        // Follows the same steps as getBirthdateDMY, applied to joindate: the result is empty text
        // unless the stored string yields a Date.
        String jDt = "";
        Date d = DateUtils.getDateFromDbString(ctx, joindate);
        if (d != null)
            jDt = DateUtils.getStringFromDate(ctx, d);
        return jDt;
    }

    /**
     * Returns the join date as a Date, taken straight from getDateFromDbString with no null check.
     */
    public Date getJoindateAsDate(Context ctx) {
        return DateUtils.getDateFromDbString(ctx, joindate);
    }

    public int getStartingTotDays() {
        return startingTotDays;
    }

    public void setStartingTotDays(int startingTotDays) {
        this.startingTotDays = startingTotDays;
    }

    public String getOther1Lbl() {
        return other1Lbl;
    }

    public void setOther1Lbl(String other1Lbl) {
        this.other1Lbl = other1Lbl;
    }

    public String getBankIfsc() {
        return bankIfsc;
    }

    public void setBankIfsc(String bankIfsc) {
        this.bankIfsc = bankIfsc;
    }

    public String getOther1() {
        return other1;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public String getOther2Lbl() {
        return other2Lbl;
    }

    public void setOther2Lbl(String other2Lbl) {
        this.other2Lbl = other2Lbl;
    }

    public String getOther2() {
        return other2;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }

    public String getOther3Lbl() {
        return other3Lbl;
    }

    public void setOther3Lbl(String other3Lbl) {
        this.other3Lbl = other3Lbl;
    }

    public String getOther3() {
        return other3;
    }

    public void setOther3(String other3) {
        this.other3 = other3;
    }
}
