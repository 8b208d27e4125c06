/*
 * Holds one result row of a query whose text is loaded from the raw resource query_parinam and
 * registered with Dataset as a QUERY. getAllColumns supplies the projection, and
 * setValueFromCursor copies the cursor's current row into fields by column name. Seven mark groups
 * (gu, hi, en, sa, ma, sc, ss) of six int columns each, plus pdev, feed derived totals: full
 * totals add columns 1 to 6, Sem1 totals add columns 1 to 3, and the Std3/Std4/Std5 variants leave
 * some groups out. Every grade method passes a total and a fixed maximum to getGrade, and each
 * percentage method divides a grand total by that maximum over 100.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.Core;
import com.cynovel.hjrp_eng.util.RawFileUtils;

public class QryParinam extends Dataset {

    // Table column names
    public static final String PRN_ID = "prn_id";
    /**
     * Each name here is both an entry in the getAllColumns projection and the key
     * setValueFromCursor looks up, so a renamed constant must still match a column the query
     * returns.
     */
    public static final String STUDENTID = "student_id";
    public static final String CLASSID = "class_id";
    public static final String STUDENT_NAME = "name";
    public static final String ROLL = "roll";
    public static final String GRNO = "gr";
    public static final String BIRTHDATE = "bdt";
    public static final String PROFPICT = "prof_pict";
    public static final String GENDER = "gender";
    public static final String CATEGORY = "category";
    public static final String ACTIVE = "active_status";
    public static final String ATTN = "attn";
    public static final String START_ATTN = "starting_attendance";

    /**
     * Six numbered columns per group; columns 1 to 3 are summed by the Sem1 totals and columns 1
     * to 6 by the full totals.
     */
    public static final String GU1 = "gu1";
    public static final String GU2 = "gu2";
    public static final String GU3 = "gu3";
    public static final String GU4 = "gu4";
    public static final String GU5 = "gu5";
    public static final String GU6 = "gu6";

    public static final String HI1 = "hi1";
    public static final String HI2 = "hi2";
    public static final String HI3 = "hi3";
    public static final String HI4 = "hi4";
    public static final String HI5 = "hi5";
    public static final String HI6 = "hi6";

    public static final String EN1 = "en1";
    public static final String EN2 = "en2";
    public static final String EN3 = "en3";
    public static final String EN4 = "en4";
    public static final String EN5 = "en5";
    public static final String EN6 = "en6";

    public static final String SA1 = "sa1";
    public static final String SA2 = "sa2";
    public static final String SA3 = "sa3";
    public static final String SA4 = "sa4";
    public static final String SA5 = "sa5";
    public static final String SA6 = "sa6";

    public static final String MA1 = "ma1";
    public static final String MA2 = "ma2";
    public static final String MA3 = "ma3";
    public static final String MA4 = "ma4";
    public static final String MA5 = "ma5";
    public static final String MA6 = "ma6";

    public static final String SC1 = "sc1";
    public static final String SC2 = "sc2";
    public static final String SC3 = "sc3";
    public static final String SC4 = "sc4";
    public static final String SC5 = "sc5";
    public static final String SC6 = "sc6";

    public static final String SS1 = "ss1";
    public static final String SS2 = "ss2";
    public static final String SS3 = "ss3";
    public static final String SS4 = "ss4";
    public static final String SS5 = "ss5";
    public static final String SS6 = "ss6";

    /**
     * Single column added unchanged to every grand total; getPdevGrade grades it against 400 but
     * getStd5PdevGrade against 200.
     */
    public static final String PDEV = "pdev";

    // Variables
    private int prnId;
    /**
     * Fields mirror the columns one to one and hold whatever setValueFromCursor last read; nothing
     * here validates or decodes gender, category or active.
     */
    private int studentId;
    private int classId;
    private String studentName;
    private String profPict;
    private int roll;

    private int grNo;
    private String birthdate;
    private int gender;
    private int category;
    private int active;
    /**
     * attn and startAttn start at 0, so getAnnualAttn returns 0 on an instance not yet filled from
     * a cursor.
     */
    private int attn=0;
    private int startAttn=0;

    /**
     * Marks are plain ints with no range check, so the totals below reflect any stored value,
     * negatives included.
     */
    private int gu1;
    private int gu2;
    private int gu3;
    private int gu4;
    private int gu5;
    private int gu6;

    private int hi1;
    private int hi2;
    private int hi3;
    private int hi4;
    private int hi5;
    private int hi6;

    private int en1;
    private int en2;
    private int en3;
    private int en4;
    private int en5;
    private int en6;

    private int sa1;
    private int sa2;
    private int sa3;
    private int sa4;
    private int sa5;
    private int sa6;

    private int ma1;
    private int ma2;
    private int ma3;
    private int ma4;
    private int ma5;
    private int ma6;

    private int sc1;
    private int sc2;
    private int sc3;
    private int sc4;
    private int sc5;
    private int sc6;

    private int ss1;
    private int ss2;
    private int ss3;
    private int ss4;
    private int ss5;
    private int ss6;

    /**
     * Added as-is to each grand total, so its maximum is part of each grand-total maximum passed
     * to getGrade.
     */
    private int pdev;

    /**
     * Reads the query_parinam raw resource into a string through RawFileUtils and passes it to
     * Dataset with the QUERY type and the name query_parinam; the Context is used only for that
     * resource read.
     */
    public QryParinam(Context c) {
        super(RawFileUtils.getRawAsString(c, R.raw.query_parinam), DatasetType.QUERY, "query_parinam");
    }

    /**
     * The projection exposes the table rowid as _id, the column name Android's CursorAdapter
     * requires, alongside every column setValueFromCursor reads.
     */
    @Override
    public String[] getAllColumns() {
        return new String[]{
                "ROWID AS _id",
                PRN_ID,
                STUDENTID,
                CLASSID,
                STUDENT_NAME,
                ROLL,
                GRNO,
                BIRTHDATE,
                PROFPICT,
                GENDER,
                CATEGORY,
                ACTIVE,
                ATTN,
                START_ATTN,

                GU1, GU2, GU3, GU4, GU5, GU6,
                HI1, HI2, HI3, HI4, HI5, HI6,
                EN1, EN2, EN3, EN4, EN5, EN6,
                SA1, SA2, SA3, SA4, SA5, SA6,
                MA1, MA2, MA3, MA4, MA5, MA6,
                SC1, SC2, SC3, SC4, SC5, SC6,
                SS1, SS2, SS3, SS4, SS5, SS6,

                PDEV

        };
    }

    /**
     * Copies the cursor's current row, so the caller must first move the cursor onto a row. Each
     * column is found by name, so order need not match getAllColumns; getColumnIndex returns -1
     * for a name missing from the projection.
     */
    @Override
    public void setValueFromCursor(Cursor cursor) {
        // A null cursor leaves every field at its previous value.
        if (cursor == null)
            return;

        this.setPrnId(cursor.getInt(cursor.getColumnIndex(PRN_ID)));
        this.setStudentId(cursor.getInt(cursor.getColumnIndex(STUDENTID)));
        this.setClassId(cursor.getInt(cursor.getColumnIndex(CLASSID)));
        this.setStudentName(cursor.getString(cursor.getColumnIndex(STUDENT_NAME)));
        this.setProfPict(cursor.getString(cursor.getColumnIndex(PROFPICT)));
        this.setRoll(cursor.getInt(cursor.getColumnIndex(ROLL)));
        this.setGrNo(cursor.getInt(cursor.getColumnIndex(GRNO)));
        this.setBirthdate(cursor.getString(cursor.getColumnIndex(BIRTHDATE)));
        this.setGender(cursor.getInt(cursor.getColumnIndex(GENDER)));
        this.setCategory(cursor.getInt(cursor.getColumnIndex(CATEGORY)));
        this.setActive(cursor.getInt(cursor.getColumnIndex(ACTIVE)));
        this.setAttn(cursor.getInt(cursor.getColumnIndex(ATTN)));
        this.setStartAttn(cursor.getInt(cursor.getColumnIndex(START_ATTN)));
        this.setGu1(cursor.getInt(cursor.getColumnIndex(GU1)));
        this.setGu2(cursor.getInt(cursor.getColumnIndex(GU2)));
        this.setGu3(cursor.getInt(cursor.getColumnIndex(GU3)));
        this.setGu4(cursor.getInt(cursor.getColumnIndex(GU4)));
        this.setGu5(cursor.getInt(cursor.getColumnIndex(GU5)));
        this.setGu6(cursor.getInt(cursor.getColumnIndex(GU6)));
        this.setHi1(cursor.getInt(cursor.getColumnIndex(HI1)));
        this.setHi2(cursor.getInt(cursor.getColumnIndex(HI2)));
        this.setHi3(cursor.getInt(cursor.getColumnIndex(HI3)));
        this.setHi4(cursor.getInt(cursor.getColumnIndex(HI4)));
        this.setHi5(cursor.getInt(cursor.getColumnIndex(HI5)));
        this.setHi6(cursor.getInt(cursor.getColumnIndex(HI6)));
        this.setEn1(cursor.getInt(cursor.getColumnIndex(EN1)));
        this.setEn2(cursor.getInt(cursor.getColumnIndex(EN2)));
        this.setEn3(cursor.getInt(cursor.getColumnIndex(EN3)));
        this.setEn4(cursor.getInt(cursor.getColumnIndex(EN4)));
        this.setEn5(cursor.getInt(cursor.getColumnIndex(EN5)));
        this.setEn6(cursor.getInt(cursor.getColumnIndex(EN6)));
        this.setSa1(cursor.getInt(cursor.getColumnIndex(SA1)));
        this.setSa2(cursor.getInt(cursor.getColumnIndex(SA2)));
        this.setSa3(cursor.getInt(cursor.getColumnIndex(SA3)));
        this.setSa4(cursor.getInt(cursor.getColumnIndex(SA4)));
        this.setSa5(cursor.getInt(cursor.getColumnIndex(SA5)));
        this.setSa6(cursor.getInt(cursor.getColumnIndex(SA6)));
        this.setMa1(cursor.getInt(cursor.getColumnIndex(MA1)));
        this.setMa2(cursor.getInt(cursor.getColumnIndex(MA2)));
        this.setMa3(cursor.getInt(cursor.getColumnIndex(MA3)));
        this.setMa4(cursor.getInt(cursor.getColumnIndex(MA4)));
        this.setMa5(cursor.getInt(cursor.getColumnIndex(MA5)));
        this.setMa6(cursor.getInt(cursor.getColumnIndex(MA6)));
        this.setSc1(cursor.getInt(cursor.getColumnIndex(SC1)));
        this.setSc2(cursor.getInt(cursor.getColumnIndex(SC2)));
        this.setSc3(cursor.getInt(cursor.getColumnIndex(SC3)));
        this.setSc4(cursor.getInt(cursor.getColumnIndex(SC4)));
        this.setSc5(cursor.getInt(cursor.getColumnIndex(SC5)));
        this.setSc6(cursor.getInt(cursor.getColumnIndex(SC6)));
        this.setSs1(cursor.getInt(cursor.getColumnIndex(SS1)));
        this.setSs2(cursor.getInt(cursor.getColumnIndex(SS2)));
        this.setSs3(cursor.getInt(cursor.getColumnIndex(SS3)));
        this.setSs4(cursor.getInt(cursor.getColumnIndex(SS4)));
        this.setSs5(cursor.getInt(cursor.getColumnIndex(SS5)));
        this.setSs6(cursor.getInt(cursor.getColumnIndex(SS6)));
        this.setPdev(cursor.getInt(cursor.getColumnIndex(PDEV)));
    }

    public int getPrnId() {
        return prnId;
    }

    public void setPrnId(int prnId) {
        this.prnId = prnId;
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

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getGu1() {
        return gu1;
    }

    public void setGu1(int gu1) {
        this.gu1 = gu1;
    }

    public int getGu2() {
        return gu2;
    }

    public void setGu2(int gu2) {
        this.gu2 = gu2;
    }

    public int getGu3() {
        return gu3;
    }

    public void setGu3(int gu3) {
        this.gu3 = gu3;
    }

    public int getGu4() {
        return gu4;
    }

    public void setGu4(int gu4) {
        this.gu4 = gu4;
    }

    public int getGu5() {
        return gu5;
    }

    public void setGu5(int gu5) {
        this.gu5 = gu5;
    }

    public int getGu6() {
        return gu6;
    }

    public void setGu6(int gu6) {
        this.gu6 = gu6;
    }

    /**
     * Full total of all six gu columns; for example 30+25+20+35+30+40 gives 180, which getGuGrade
     * turns into 90 percent of 200, an A.
     */
    public int getGuTot() {
        return this.gu1 + this.gu2 + this.gu3 + this.gu4 + this.gu5 + this.gu6;
    }

    public String getGuGrade() {
        return getSubGrade(getGuTot());
    }

    /**
     * Only columns 1 to 3, so the result fits the 100 maximum used by getGuSem1Grade.
     */
    public int getGuSem1Tot(){
        return this.gu1 + this.gu2 + this.gu3;
    }

    public String getGuSem1Grade() {
        return getSubSem1Grade(getGuSem1Tot());
    }

    /**
     * Grades a six-column total against 200.
     */
    private String getSubGrade(int subTot) {
        return getGrade(subTot,200);
    }

    /**
     * Grades a three-column total against 100; also used for getHiStd4Tot.
     */
    private String getSubSem1Grade(int subTot){
        return getGrade(subTot,100);
    }

    public int getHi1() {
        return hi1;
    }

    public void setHi1(int hi1) {
        this.hi1 = hi1;
    }

    public int getHi2() {
        return hi2;
    }

    public void setHi2(int hi2) {
        this.hi2 = hi2;
    }

    public int getHi3() {
        return hi3;
    }

    public void setHi3(int hi3) {
        this.hi3 = hi3;
    }

    public int getHi4() {
        return hi4;
    }

    public void setHi4(int hi4) {
        this.hi4 = hi4;
    }

    public int getHi5() {
        return hi5;
    }

    public void setHi5(int hi5) {
        this.hi5 = hi5;
    }

    public int getHi6() {
        return hi6;
    }

    public void setHi6(int hi6) {
        this.hi6 = hi6;
    }

    public int getHiTot() {
        return this.hi1 + this.hi2 + this.hi3 + this.hi4 + this.hi5 + this.hi6;
    }

    /**
     * Sums hi4 to hi6 only, the hi share that getStd4GrandTot uses in place of the full hi total.
     */
    public int getHiStd4Tot(){
        return this.hi4 + this.hi5 + this.hi6;
    }

    public String getHiGrade() {
        return getSubGrade(getHiTot());
    }

    /**
     * Three columns, so graded against 100 like the Sem1 totals.
     */
    public String getHiStd4Grade(){
        return getSubSem1Grade(getHiStd4Tot());
    }

    public int getHiSem1Tot(){
        return this.hi1 + this.hi2 + this.hi3;
    }

    public String getHiSem1Grade() {
        return getSubSem1Grade(getHiSem1Tot());
    }

    public int getEn1() {
        return en1;
    }

    public void setEn1(int en1) {
        this.en1 = en1;
    }

    public int getEn2() {
        return en2;
    }

    public void setEn2(int en2) {
        this.en2 = en2;
    }

    public int getEn3() {
        return en3;
    }

    public void setEn3(int en3) {
        this.en3 = en3;
    }

    public int getEn4() {
        return en4;
    }

    public void setEn4(int en4) {
        this.en4 = en4;
    }

    public int getEn5() {
        return en5;
    }

    public void setEn5(int en5) {
        this.en5 = en5;
    }

    public int getEn6() {
        return en6;
    }

    public void setEn6(int en6) {
        this.en6 = en6;
    }

    public int getEnTot() {
        return this.en1 + this.en2 + this.en3 + this.en4 + this.en5 + this.en6;
    }

    public String getEnGrade() {
        return getSubGrade(getEnTot());
    }

    public int getEnSem1Tot(){
        return this.en1 + this.en2 + this.en3;
    }

    public String getEnSem1Grade() {
        return getSubSem1Grade(getEnSem1Tot());
    }

    public int getSa1() {
        return sa1;
    }

    public void setSa1(int sa1) {
        this.sa1 = sa1;
    }

    public int getSa2() {
        return sa2;
    }

    public void setSa2(int sa2) {
        this.sa2 = sa2;
    }

    public int getSa3() {
        return sa3;
    }

    public void setSa3(int sa3) {
        this.sa3 = sa3;
    }

    public int getSa4() {
        return sa4;
    }

    public void setSa4(int sa4) {
        this.sa4 = sa4;
    }

    public int getSa5() {
        return sa5;
    }

    public void setSa5(int sa5) {
        this.sa5 = sa5;
    }

    public int getSa6() {
        return sa6;
    }

    public void setSa6(int sa6) {
        this.sa6 = sa6;
    }

    public int getSaTot() {
        return this.sa1 + this.sa2 + this.sa3 + this.sa4 + this.sa5 + this.sa6;
    }

    public String getSaGrade() {
        return getSubGrade(getSaTot());
    }

    public int getSaSem1Tot(){
        return this.sa1 + this.sa2 + this.sa3;
    }

    public String getSaSem1Grade() {
        return getSubSem1Grade(getSaSem1Tot());
    }

    public int getMa1() {
        return ma1;
    }

    public void setMa1(int ma1) {
        this.ma1 = ma1;
    }

    public int getMa2() {
        return ma2;
    }

    public void setMa2(int ma2) {
        this.ma2 = ma2;
    }

    public int getMa3() {
        return ma3;
    }

    public void setMa3(int ma3) {
        this.ma3 = ma3;
    }

    public int getMa4() {
        return ma4;
    }

    public void setMa4(int ma4) {
        this.ma4 = ma4;
    }

    public int getMa5() {
        return ma5;
    }

    public void setMa5(int ma5) {
        this.ma5 = ma5;
    }

    public int getMa6() {
        return ma6;
    }

    public void setMa6(int ma6) {
        this.ma6 = ma6;
    }

    public int getMaTot() {
        return this.ma1 + this.ma2 + this.ma3 + this.ma4 + this.ma5 + this.ma6;
    }

    public String getMaGrade() {
        return getSubGrade(getMaTot());
    }

    public int getMaSem1Tot(){
        return this.ma1 + this.ma2 + this.ma3;
    }

    public String getMaSem1Grade() {
        return getSubSem1Grade(getMaSem1Tot());
    }

    public int getSc1() {
        return sc1;
    }

    public void setSc1(int sc1) {
        this.sc1 = sc1;
    }

    public int getSc2() {
        return sc2;
    }

    public void setSc2(int sc2) {
        this.sc2 = sc2;
    }

    public int getSc3() {
        return sc3;
    }

    public void setSc3(int sc3) {
        this.sc3 = sc3;
    }

    public int getSc4() {
        return sc4;
    }

    public void setSc4(int sc4) {
        this.sc4 = sc4;
    }

    public int getSc5() {
        return sc5;
    }

    public void setSc5(int sc5) {
        this.sc5 = sc5;
    }

    public int getSc6() {
        return sc6;
    }

    public void setSc6(int sc6) {
        this.sc6 = sc6;
    }

    public int getScTot() {
        return this.sc1 + this.sc2 + this.sc3 + this.sc4 + this.sc5 + this.sc6;
    }

    public String getScGrade() {
        return getSubGrade(getScTot());
    }

    public int getScSem1Tot(){
        return this.sc1 + this.sc2 + this.sc3;
    }

    public String getScSem1Grade() {
        return getSubSem1Grade(getScSem1Tot());
    }

    public int getSs1() {
        return ss1;
    }

    public void setSs1(int ss1) {
        this.ss1 = ss1;
    }

    public int getSs2() {
        return ss2;
    }

    public void setSs2(int ss2) {
        this.ss2 = ss2;
    }

    public int getSs3() {
        return ss3;
    }

    public void setSs3(int ss3) {
        this.ss3 = ss3;
    }

    public int getSs4() {
        return ss4;
    }

    public void setSs4(int ss4) {
        this.ss4 = ss4;
    }

    public int getSs5() {
        return ss5;
    }

    public void setSs5(int ss5) {
        this.ss5 = ss5;
    }

    public int getSs6() {
        return ss6;
    }

    public void setSs6(int ss6) {
        this.ss6 = ss6;
    }

    public int getSsTot() {
        return this.ss1 + this.ss2 + this.ss3 + this.ss4 + this.ss5 + this.ss6;
    }

    public String getSsGrade() {
        return getSubGrade(getSsTot());
    }

    public int getSsSem1Tot(){
        return this.ss1 + this.ss2 + this.ss3;
    }

    public String getSsSem1Grade() {
        return getSubSem1Grade(getSsSem1Tot());
    }

    public int getPdev() {
        return pdev;
    }

    public void setPdev(int pdev) {
        this.pdev = pdev;
    }

    /**
     * Grades pdev alone against 400; pdev 300 gives 75 percent, a B.
     */
    public String getPdevGrade() {
        return getGrade(pdev,400);
    }

    /**
     * Same pdev value graded against 200: pdev 170 gives 85 percent, an A, here, but 42 percent, a
     * D, in getPdevGrade.
     */
    public String getStd5PdevGrade() {
        return getSubGrade(this.pdev);
    }

    /**
     * Adds all seven full subject totals and pdev; its grade maximum 1800 equals seven 200-mark
     * subjects plus pdev's 400.
     */
    public int getGrandTot() {
        return getGuTot() + getHiTot() + getEnTot() + getSaTot() + getMaTot() + getScTot() + getSsTot() + getPdev();
    }

    /**
     * Leaves out sa and ss; the 1200 in getStd5GrandGrade equals five 200-mark subjects plus pdev
     * counted at 200.
     */
    public int getStd5GrandTot() {
        return getGuTot() + getHiTot() + getEnTot() + getMaTot() + getScTot() + getPdev();
    }

    /**
     * Uses gu, ma and sc in full, hi4 to hi6 only and pdev, with no en, sa or ss; 900 equals three
     * 200-mark subjects, the 100-mark hi part and 200 for pdev.
     */
    public int getStd4GrandTot(){
        return getGuTot() + getHiStd4Tot() + getMaTot() + getScTot() + getPdev();
    }

    /**
     * Only gu, ma, sc and pdev; 800 equals three 200-mark subjects plus 200.
     */
    public int getStd3GrandTot(){
        return getGuTot() + getMaTot() + getScTot() + getPdev();
    }

    /**
     * Sem1 totals of all seven groups plus the whole pdev; the 1100 in getSem1GrandGrade equals
     * seven 100-mark halves plus 400.
     */
    public int getSem1GrandTot(){
        return getGuSem1Tot() + getHiSem1Tot() + getEnSem1Tot() + getSaSem1Tot() + getMaSem1Tot() + getScSem1Tot() + getSsSem1Tot() + getPdev();
    }

    /**
     * Five Sem1 totals without sa and ss, plus pdev; graded against 700, five times 100 plus 200.
     */
    public int getStd5Sem1GrandTot(){
        return getGuSem1Tot() + getHiSem1Tot() + getEnSem1Tot() + getMaSem1Tot() + getScSem1Tot() + getPdev();
    }

    /**
     * Adds the gu, ma and sc Sem1 totals and pdev, with no hi columns, so it returns the same
     * value as getStd3Sem1GrandTot; both are graded against 500.
     */
    public int getStd4Sem1GrandTot(){
        return getGuSem1Tot() + getMaSem1Tot() + getScSem1Tot() + getPdev();
    }

    public int getStd3Sem1GrandTot(){
        return getGuSem1Tot() + getMaSem1Tot() + getScSem1Tot() + getPdev();
    }

    /**
     * Divides by 18.0 in floating point, which equals the grand total times 100 over 1800; a total
     * of 1350 gives 75.0, formatted with %.2f through Core.format.
     */
    public String getPercentage() {
        return Core.format("%.2f", getGrandTot() / 18.0);
    }

    /**
     * Divides by 12.0, matching the 1200 maximum of getStd5GrandGrade; a total of 900 gives 75.0.
     */
    public String getStd5Percentage() {
        return Core.format("%.2f", getStd5GrandTot() / 12.0);
    }

    /**
     * Divides by 9.0, matching the 900 maximum of getStd4GrandGrade.
     */
    public String getStd4Percentage(){
        return Core.format("%.2f", getStd4GrandTot() / 9.0);
    }

    /**
     * Divides by 8.0, matching the 800 maximum of getStd3GrandGrade.
     */
    public String getStd3Percentage(){
        return Core.format("%.2f", getStd3GrandTot() / 8.0);
    }

    /**
     * getGrade truncates the percent, so a total of 1439 counts as 79 percent and gets a B even
     * though getPercentage shows 79.94.
     */
    public String getGrandGrade() {
        return getGrade(getGrandTot(),1800);
    }

    public String getStd5GrandGrade() {
        return getGrade(getStd5GrandTot(),1200);
    }

    public String getStd4GrandGrade(){
        return getGrade(getStd4GrandTot(),900);
    }

    public String getStd3GrandGrade(){
        return getGrade(getStd3GrandTot(),800);
    }

    public String getSem1GrandGrade(){
        return getGrade(getSem1GrandTot(),1100);
    }

    public String getStd5Sem1GrandGrade(){
        return getGrade(getStd5Sem1GrandTot(),700);
    }

    public String getStd4Sem1GrandGrade(){
        return getGrade(getStd4Sem1GrandTot(),500);
    }

    public String getStd3Sem1GrandGrade(){
        return getGrade(getStd3Sem1GrandTot(),500);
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

    public int getAttn() {
        return attn;
    }

    public void setAttn(int attn) {
        this.attn = attn;
    }

    /**
     * Maps a total to a letter by its whole-number percentage of maxTot. A maxTot of 0 would throw
     * ArithmeticException; every caller in this class passes a positive constant.
     */
    public String getGrade(int tot, int maxTot){
        // Integer math multiplies before dividing and truncates; tot 159 of 200 gives 15900/200 =
        // 79, so the result is B, not A.
        int percent = tot*100/maxTot;

        String grade;

        // Checked from the top down, so each band runs from its lower bound to the next: 80 and up
        // A, 65 to 79 B, 50 to 64 C, 35 to 49 D, anything lower, negatives included, E.
        if (percent >= 80)
            grade =  "A";
        else if (percent >= 65)
            grade =  "B";
        else if (percent >= 50)
            grade =  "C";
        else if (percent >= 35)
            grade =  "D";
        else
            grade =  "E";

        return grade;
    }

    public int getStartAttn() {
        return startAttn;
    }

    /**
     * Adds the starting figure to the counted attendance; startAttn 40 and attn 150 give 190.
     */
    public int getAnnualAttn() {
        return startAttn + attn;
    }

    public void setStartAttn(int startAttn) {
        this.startAttn = startAttn;
    }
}
