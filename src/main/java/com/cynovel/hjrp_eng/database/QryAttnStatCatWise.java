/*
 * Holds one row of a category-wise attendance query. Each row has a day's id, class, date, status
 * and note, and four counts for each of eight category codes (SC, ST, BC, GE, NT, VJ, SBC, MINO):
 * reg_ boys, reg_ girls, boys and girls. The SQL text is read from a raw resource when the object
 * is built and passed to the Dataset base with type QUERY. A caller puts a Cursor on a row and
 * calls setValueFromCursor, which copies every column into the fields by name. The getTot* methods
 * then work out row, column and grand totals from those fields on every call, so they always match
 * whatever was last loaded or set.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.util.RawFileUtils;

/**
 * The counts form a 2×2 grid for each category: reg_ against unprefixed, boys against girls. With
 * eight categories that makes 32 int fields, none cached or derived.
 */
public class QryAttnStatCatWise extends Dataset {

    /**
     * Column names for the day-level values. getAllColumns and setValueFromCursor both use these
     * exact strings, so each one must match a column name in the query's result.
     */
    public static final String DAYID = "day_id";
    public static final String CLASSID = "class_id";
    public static final String DAY_DATE = "day_date";
    public static final String DAY_STATUS = "day_status";
    public static final String DAY_NOTE = "day_note";

    /**
     * Count columns for the first four categories, four names per code: reg_boys_, reg_girls_,
     * boys_ and girls_ followed by the lower-case code.
     */
    public static final String RGD_BOYS_SC = "reg_boys_sc";
    public static final String RGD_GIRLS_SC = "reg_girls_sc";
    public static final String BOYS_SC = "boys_sc";
    public static final String GIRLS_SC = "girls_sc";
    public static final String RGD_BOYS_ST = "reg_boys_st";
    public static final String RGD_GIRLS_ST = "reg_girls_st";
    public static final String BOYS_ST = "boys_st";
    public static final String GIRLS_ST = "girls_st";
    public static final String RGD_BOYS_BC = "reg_boys_bc";
    public static final String RGD_GIRLS_BC = "reg_girls_bc";
    public static final String BOYS_BC = "boys_bc";
    public static final String GIRLS_BC = "girls_bc";
    public static final String RGD_BOYS_GE = "reg_boys_ge";
    public static final String RGD_GIRLS_GE = "reg_girls_ge";
    public static final String BOYS_GE = "boys_ge";
    public static final String GIRLS_GE = "girls_ge";

    /**
     * The other four categories use the same four-column pattern. A new name here is loaded only
     * if it is also added to getAllColumns and setValueFromCursor.
     */
    public static final String RGD_BOYS_NT   = "reg_boys_nt";
    public static final String RGD_GIRLS_NT  = "reg_girls_nt";
    public static final String BOYS_NT       = "boys_nt";
    public static final String GIRLS_NT      = "girls_nt";
    public static final String RGD_BOYS_VJ   = "reg_boys_vj";
    public static final String RGD_GIRLS_VJ  = "reg_girls_vj";
    public static final String BOYS_VJ       = "boys_vj";
    public static final String GIRLS_VJ      = "girls_vj";
    public static final String RGD_BOYS_SBC  = "reg_boys_sbc";
    public static final String RGD_GIRLS_SBC = "reg_girls_sbc";
    public static final String BOYS_SBC      = "boys_sbc";
    public static final String GIRLS_SBC     = "girls_sbc";
    public static final String RGD_BOYS_MINO  = "reg_boys_mino";
    public static final String RGD_GIRLS_MINO = "reg_girls_mino";
    public static final String BOYS_MINO      = "boys_mino";
    public static final String GIRLS_MINO     = "girls_mino";

    /**
     * Day-level values as the cursor returns them; dayDate and dayStatus stay raw strings with no
     * parsing.
     */
    private int dayId;
    private int classId;
    private String dayDate;
    private String dayStatus;
    /**
     * The empty default lasts only until setValueFromCursor runs. That method stores whatever
     * getString returns, including null for a NULL column.
     */
    private String dayNote = "";

    /**
     * Every count field starts at 0, so any total asked for before a row is loaded comes out as 0.
     */
    private int regBoysSC;
    private int regGirlsSC;
    private int boysSC;
    private int girlsSC;
    private int regBoysST;
    private int regGirlsST;
    private int boysST;
    private int girlsST;
    private int regBoysBC;
    private int regGirlsBC;
    private int boysBC;
    private int girlsBC;
    private int regBoysGE;
    private int regGirlsGE;
    private int boysGE;
    private int girlsGE;

    /**
     * The NT, VJ, SBC and MINO counts are summed together with the first four categories in
     * getTotRegBoys, getTotRegGirls, getTotBoys and getTotGirls.
     */
    private int regBoysNT;
    private int regGirlsNT;
    private int boysNT;
    private int girlsNT;
    private int regBoysVJ;
    private int regGirlsVJ;
    private int boysVJ;
    private int girlsVJ;
    private int regBoysSBC;
    private int regGirlsSBC;
    private int boysSBC;
    private int girlsSBC;
    private int regBoysMINO;
    private int regGirlsMINO;
    private int boysMINO;
    private int girlsMINO;

    /**
     * The Context is used only to read the raw query resource, and "query_attn_stats_cat_wise" is
     * passed as the dataset's name.
     */
    public QryAttnStatCatWise(Context ctx) {
        super(RawFileUtils.getRawAsString(ctx, R.raw.query_attn_stats_cat_wise),
                DatasetType.QUERY,
                "query_attn_stats_cat_wise");
    }

    /**
     * "ROWID AS _id" comes first because Android's CursorAdapter needs a column named _id. The
     * reg_ names are listed before the unprefixed ones, which differs from the field order. This
     * has no effect on loading, because setValueFromCursor finds each column by name and not by
     * position.
     */
    @Override
    public String[] getAllColumns() {
        return new String[]{"ROWID AS _id",
                DAYID, DAY_DATE, DAY_STATUS, DAY_NOTE, CLASSID,
                RGD_BOYS_SC,
                RGD_GIRLS_SC,
                RGD_BOYS_ST,
                RGD_GIRLS_ST,
                RGD_BOYS_BC,
                RGD_GIRLS_BC,
                RGD_BOYS_GE,
                RGD_GIRLS_GE,
                RGD_BOYS_NT,
                RGD_GIRLS_NT,
                RGD_BOYS_VJ,
                RGD_GIRLS_VJ,
                RGD_BOYS_SBC,
                RGD_GIRLS_SBC,
                RGD_BOYS_MINO,
                RGD_GIRLS_MINO,
                BOYS_SC,
                GIRLS_SC,
                BOYS_ST,
                GIRLS_ST,
                BOYS_BC,
                GIRLS_BC,
                BOYS_GE,
                GIRLS_GE,
                BOYS_NT,
                GIRLS_NT,
                BOYS_VJ,
                GIRLS_VJ,
                BOYS_SBC,
                GIRLS_SBC,
                BOYS_MINO,
                GIRLS_MINO
        };
    }

    @Override
    public void setValueFromCursor(Cursor cursor) {
        // A null cursor returns early and leaves every field as it was. The method never moves the
        // cursor, so the caller must already have placed it on a row.
        if(cursor == null) return;
        // Each value is found with getColumnIndex, which returns -1 when the cursor has no column
        // of that name. The cursor must therefore carry every constant declared above.
        this.setDayId(cursor.getInt(cursor.getColumnIndex(DAYID)));
        this.setClassId(cursor.getInt(cursor.getColumnIndex(CLASSID)));
        this.setDayDate(cursor.getString(cursor.getColumnIndex(DAY_DATE)));
        this.setDayStatus(cursor.getString(cursor.getColumnIndex(DAY_STATUS)));
        this.setDayNote(cursor.getString(cursor.getColumnIndex(DAY_NOTE)));

        // All sixteen reg_ counts come first, then the unprefixed ones. The order of these calls
        // does not matter, since each one writes its own field.
        this.setRegBoysSC(cursor.getInt(cursor.getColumnIndex(RGD_BOYS_SC)));
        this.setRegGirlsSC(cursor.getInt(cursor.getColumnIndex(RGD_GIRLS_SC)));
        this.setRegBoysST(cursor.getInt(cursor.getColumnIndex(RGD_BOYS_ST)));
        this.setRegGirlsST(cursor.getInt(cursor.getColumnIndex(RGD_GIRLS_ST)));
        this.setRegBoysBC(cursor.getInt(cursor.getColumnIndex(RGD_BOYS_BC)));
        this.setRegGirlsBC(cursor.getInt(cursor.getColumnIndex(RGD_GIRLS_BC)));
        this.setRegBoysGE(cursor.getInt(cursor.getColumnIndex(RGD_BOYS_GE)));
        this.setRegGirlsGE(cursor.getInt(cursor.getColumnIndex(RGD_GIRLS_GE)));
        this.setRegBoysNT(cursor.getInt(cursor.getColumnIndex(RGD_BOYS_NT)));
        this.setRegGirlsNT(cursor.getInt(cursor.getColumnIndex(RGD_GIRLS_NT)));
        this.setRegBoysVJ(cursor.getInt(cursor.getColumnIndex(RGD_BOYS_VJ)));
        this.setRegGirlsVJ(cursor.getInt(cursor.getColumnIndex(RGD_GIRLS_VJ)));
        this.setRegBoysSBC(cursor.getInt(cursor.getColumnIndex(RGD_BOYS_SBC)));
        this.setRegGirlsSBC(cursor.getInt(cursor.getColumnIndex(RGD_GIRLS_SBC)));
        this.setRegBoysMINO(cursor.getInt(cursor.getColumnIndex(RGD_BOYS_MINO)));
        this.setRegGirlsMINO(cursor.getInt(cursor.getColumnIndex(RGD_GIRLS_MINO)));

        // The unprefixed boys and girls counts, filled the same way for all eight categories.
        this.setBoysSC(cursor.getInt(cursor.getColumnIndex(BOYS_SC)));
        this.setGirlsSC(cursor.getInt(cursor.getColumnIndex(GIRLS_SC)));
        this.setBoysST(cursor.getInt(cursor.getColumnIndex(BOYS_ST)));
        this.setGirlsST(cursor.getInt(cursor.getColumnIndex(GIRLS_ST)));
        this.setBoysBC(cursor.getInt(cursor.getColumnIndex(BOYS_BC)));
        this.setGirlsBC(cursor.getInt(cursor.getColumnIndex(GIRLS_BC)));
        this.setBoysGE(cursor.getInt(cursor.getColumnIndex(BOYS_GE)));
        this.setGirlsGE(cursor.getInt(cursor.getColumnIndex(GIRLS_GE)));
        this.setBoysNT(cursor.getInt(cursor.getColumnIndex(BOYS_NT)));
        this.setGirlsNT(cursor.getInt(cursor.getColumnIndex(GIRLS_NT)));
        this.setBoysVJ(cursor.getInt(cursor.getColumnIndex(BOYS_VJ)));
        this.setGirlsVJ(cursor.getInt(cursor.getColumnIndex(GIRLS_VJ)));
        this.setBoysSBC(cursor.getInt(cursor.getColumnIndex(BOYS_SBC)));
        this.setGirlsSBC(cursor.getInt(cursor.getColumnIndex(GIRLS_SBC)));
        this.setBoysMINO(cursor.getInt(cursor.getColumnIndex(BOYS_MINO)));
        this.setGirlsMINO(cursor.getInt(cursor.getColumnIndex(GIRLS_MINO)));
    }

    /**
     * Adds the boys and girls reg_ totals, which covers all sixteen reg_ fields. For example, 15
     * reg_ boys and 12 reg_ girls give 27.
     */
    public int getGrandTotReg(){
        return getTotRegBoys() + getTotRegGirls();
    }

    /**
     * Adds the boys and girls unprefixed totals, which covers all sixteen unprefixed count fields.
     */
    public int getGrandTot(){
        return getTotBoys() + getTotGirls();
    }

    /**
     * Sums the eight reg_ boys fields. For example, regBoysSC 10, regBoysST 5 and the other six at
     * 0 give 15.
     */
    public int getTotRegBoys(){
        return regBoysSC + regBoysST + regBoysBC + regBoysGE +
                regBoysNT + regBoysVJ + regBoysSBC + regBoysMINO;
    }

    /**
     * Girls counterpart of getTotRegBoys. A category added to one of these sums must be added to
     * the other as well, or getGrandTotReg will count it for one side only.
     */
    public int getTotRegGirls(){
        return regGirlsSC + regGirlsST + regGirlsBC + regGirlsGE +
                regGirlsNT + regGirlsVJ + regGirlsSBC + regGirlsMINO;
    }

    /**
     * Sums the eight unprefixed boys fields in the same category order as getTotRegBoys.
     */
    public int getTotBoys(){
        return boysSC + boysST + boysBC + boysGE +
                boysNT + boysVJ + boysSBC + boysMINO;
    }

    /**
     * Sums the eight unprefixed girls fields. Together with getTotBoys it makes up getGrandTot.
     */
    public int getTotGirls(){
        return girlsSC + girlsST + girlsBC + girlsGE +
                girlsNT + girlsVJ + girlsSBC + girlsMINO;
    }

    /**
     * Per-category reg_ totals across boys and girls. For example, regBoysSC 10 and regGirlsSC 8
     * make getTotRegSC return 18. The eight results added together equal getGrandTotReg.
     */
    public int getTotRegSC(){return regBoysSC + regGirlsSC;}
    public int getTotRegST(){return regBoysST + regGirlsST;}
    public int getTotRegBC(){return regBoysBC + regGirlsBC;}
    public int getTotRegGE(){return regBoysGE + regGirlsGE;}

    /**
     * The same boys-plus-girls reg_ sums for the second block of categories.
     */
    public int getTotRegNT(){return regBoysNT + regGirlsNT;}
    public int getTotRegVJ(){return regBoysVJ + regGirlsVJ;}
    public int getTotRegSBC(){return regBoysSBC + regGirlsSBC;}
    public int getTotRegMINO(){return regBoysMINO + regGirlsMINO;}

    /**
     * Per-category unprefixed totals. The eight results added together equal getGrandTot.
     */
    public int getTotSC(){return boysSC + girlsSC;}
    public int getTotST(){return boysST + girlsST;}
    public int getTotBC(){return boysBC + girlsBC;}
    public int getTotGE(){return boysGE + girlsGE;}

    /**
     * Unprefixed totals for NT, VJ, SBC and MINO, built the same way.
     */
    public int getTotNT(){return boysNT + girlsNT;}
    public int getTotVJ(){return boysVJ + girlsVJ;}
    public int getTotSBC(){return boysSBC + girlsSBC;}
    public int getTotMINO(){return boysMINO + girlsMINO;}

    /**
     * Plain accessors follow. The setters store values with no checks, so a negative count goes
     * straight into every total that includes it.
     */
    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public int getRegBoysSC() {
        return regBoysSC;
    }

    public void setRegBoysSC(int regBoysSC) {
        this.regBoysSC = regBoysSC;
    }

    public int getRegGirlsSC() {
        return regGirlsSC;
    }

    public void setRegGirlsSC(int regGirlsSC) {
        this.regGirlsSC = regGirlsSC;
    }

    public int getRegBoysST() {
        return regBoysST;
    }

    public void setRegBoysST(int regBoysST) {
        this.regBoysST = regBoysST;
    }

    public int getRegGirlsST() {
        return regGirlsST;
    }

    public void setRegGirlsST(int regGirlsST) {
        this.regGirlsST = regGirlsST;
    }

    public int getRegBoysBC() {
        return regBoysBC;
    }

    public void setRegBoysBC(int regBoysBC) {
        this.regBoysBC = regBoysBC;
    }

    public int getRegGirlsBC() {
        return regGirlsBC;
    }

    public void setRegGirlsBC(int regGirlsBC) {
        this.regGirlsBC = regGirlsBC;
    }

    public int getRegBoysGE() {
        return regBoysGE;
    }

    public void setRegBoysGE(int regBoysGE) {
        this.regBoysGE = regBoysGE;
    }

    public int getRegGirlsGE() {
        return regGirlsGE;
    }

    public void setRegGirlsGE(int regGirlsGE) {
        this.regGirlsGE = regGirlsGE;
    }

    public int getBoysSC() {
        return boysSC;
    }

    public void setBoysSC(int boysSC) {
        this.boysSC = boysSC;
    }

    public int getGirlsSC() {
        return girlsSC;
    }

    public void setGirlsSC(int girlsSC) {
        this.girlsSC = girlsSC;
    }

    public int getBoysST() {
        return boysST;
    }

    public void setBoysST(int boysST) {
        this.boysST = boysST;
    }

    public int getGirlsST() {
        return girlsST;
    }

    public void setGirlsST(int girlsST) {
        this.girlsST = girlsST;
    }

    public int getBoysBC() {
        return boysBC;
    }

    public void setBoysBC(int boysBC) {
        this.boysBC = boysBC;
    }

    public int getGirlsBC() {
        return girlsBC;
    }

    public void setGirlsBC(int girlsBC) {
        this.girlsBC = girlsBC;
    }

    public int getBoysGE() {
        return boysGE;
    }

    public void setBoysGE(int boysGE) {
        this.boysGE = boysGE;
    }

    public int getGirlsGE() {
        return girlsGE;
    }

    public void setGirlsGE(int girlsGE) {
        this.girlsGE = girlsGE;
    }

    /**
     * Status string as loaded from day_status; nothing in this class interprets its value.
     */
    public String getDayStatus() {
        return dayStatus;
    }

    public void setDayStatus(String dayStatus) {
        this.dayStatus = dayStatus;
    }

    public String getDayNote() {
        return dayNote;
    }

    /**
     * Accepts null, which replaces the empty default.
     */
    public void setDayNote(String dayNote) {
        this.dayNote = dayNote;
    }

    /**
     * Accessors for the second block of categories follow the same get/set pattern as the first
     * block.
     */
    public int getRegBoysNT() {
        return regBoysNT;
    }

    public void setRegBoysNT(int regBoysNT) {
        this.regBoysNT = regBoysNT;
    }

    public int getRegGirlsNT() {
        return regGirlsNT;
    }

    public void setRegGirlsNT(int regGirlsNT) {
        this.regGirlsNT = regGirlsNT;
    }

    public int getRegBoysVJ() {
        return regBoysVJ;
    }

    public void setRegBoysVJ(int regBoysVJ) {
        this.regBoysVJ = regBoysVJ;
    }

    public int getRegGirlsVJ() {
        return regGirlsVJ;
    }

    public void setRegGirlsVJ(int regGirlsVJ) {
        this.regGirlsVJ = regGirlsVJ;
    }

    public int getRegBoysSBC() {
        return regBoysSBC;
    }

    public void setRegBoysSBC(int regBoysSBC) {
        this.regBoysSBC = regBoysSBC;
    }

    public int getRegGirlsSBC() {
        return regGirlsSBC;
    }

    public void setRegGirlsSBC(int regGirlsSBC) {
        this.regGirlsSBC = regGirlsSBC;
    }

    public int getRegBoysMINO() {
        return regBoysMINO;
    }

    public void setRegBoysMINO(int regBoysMINO) {
        this.regBoysMINO = regBoysMINO;
    }

    public int getRegGirlsMINO() {
        return regGirlsMINO;
    }

    public void setRegGirlsMINO(int regGirlsMINO) {
        this.regGirlsMINO = regGirlsMINO;
    }

    public int getBoysNT() {
        return boysNT;
    }

    public void setBoysNT(int boysNT) {
        this.boysNT = boysNT;
    }

    public int getGirlsNT() {
        return girlsNT;
    }

    public void setGirlsNT(int girlsNT) {
        this.girlsNT = girlsNT;
    }

    public int getBoysVJ() {
        return boysVJ;
    }

    public void setBoysVJ(int boysVJ) {
        this.boysVJ = boysVJ;
    }

    public int getGirlsVJ() {
        return girlsVJ;
    }

    public void setGirlsVJ(int girlsVJ) {
        this.girlsVJ = girlsVJ;
    }

    public int getBoysSBC() {
        return boysSBC;
    }

    public void setBoysSBC(int boysSBC) {
        this.boysSBC = boysSBC;
    }

    public int getGirlsSBC() {
        return girlsSBC;
    }

    public void setGirlsSBC(int girlsSBC) {
        this.girlsSBC = girlsSBC;
    }

    public int getBoysMINO() {
        return boysMINO;
    }

    public void setBoysMINO(int boysMINO) {
        this.boysMINO = boysMINO;
    }

    public int getGirlsMINO() {
        return girlsMINO;
    }

    /**
     * As with every setter here, this only assigns the field; the totals pick up the new value the
     * next time they are called.
     */
    public void setGirlsMINO(int girlsMINO) {
        this.girlsMINO = girlsMINO;
    }
}
