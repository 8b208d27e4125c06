/*
 * Holds one row of attendance averages and percentages for boys, girls and overall, filled from a
 * cursor by column alias. Dataset gets empty SQL text and an empty name, so the aggregate query
 * comes from whatever code produces the cursor. The totals of the averages are computed here
 * rather than read.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;

public class QryAttnAggr extends Dataset {

    private double avgRegBoys;
    private double avgRegGirls;
    private double avgBoys;
    private double avgGirls;
    private double pcBoys;
    private double pcGirls;
    private double pcTot;

    /**
     * These must match the aliases in the aggregate query's select list, since every value is read
     * by name.
     */
    public final static String AVG_REG_BOYS = "avgRegBoys";
    public final static String AVG_REG_GIRLS = "avgRegGirls";
    public final static String AVG_BOYS = "avgBoys";
    public final static String AVG_GIRLS = "avgGirls";
    public final static String PERCENT_BOYS = "pcBoys";
    public final static String PERCENT_GIRLS = "pcGirls";
    public final static String PERCENT_TOT = "pcTot";

    public QryAttnAggr(Context ctx){
        super("", DatasetType.QUERY, "");
    }

    @Override
    public void setValueFromCursor(Cursor cur) {
        // A null cursor leaves all fields unchanged.
        if(cur==null){
            return;
        }

        setAvgRegBoys(cur.getDouble(cur.getColumnIndex(AVG_REG_BOYS)));
        setAvgRegGirls(cur.getDouble(cur.getColumnIndex(AVG_REG_GIRLS)));
        setAvgBoys(cur.getDouble(cur.getColumnIndex(AVG_BOYS)));
        setAvgGirls(cur.getDouble(cur.getColumnIndex(AVG_GIRLS)));
        setPcBoys(cur.getDouble(cur.getColumnIndex(PERCENT_BOYS)));
        setPcGirls(cur.getDouble(cur.getColumnIndex(PERCENT_GIRLS)));
        setPcTot(cur.getDouble(cur.getColumnIndex(PERCENT_TOT)));
    }

    /**
     * Sums the two averages, for example 12.5 for boys and 10.0 for girls give 22.5; unlike pcTot,
     * which is read from the cursor, no total-average column is read.
     */
    public double getAvgTot(){
        return avgBoys + avgGirls;
    }

    /**
     * Same sum for the registered averages, for example 20.0 and 18.0 give 38.0.
     */
    public double getAvgRegTot(){
        return avgRegBoys + avgRegGirls;
    }

    public double getAvgRegBoys() {
        return avgRegBoys;
    }

    public void setAvgRegBoys(double avgRegBoys) {
        this.avgRegBoys = avgRegBoys;
    }

    public double getAvgRegGirls() {
        return avgRegGirls;
    }

    public void setAvgRegGirls(double avgRegGirls) {
        this.avgRegGirls = avgRegGirls;
    }

    public double getAvgBoys() {
        return avgBoys;
    }

    public void setAvgBoys(double avgBoys) {
        this.avgBoys = avgBoys;
    }

    public double getAvgGirls() {
        return avgGirls;
    }

    public void setAvgGirls(double avgGirls) {
        this.avgGirls = avgGirls;
    }

    public double getPcBoys() {
        return pcBoys;
    }

    public void setPcBoys(double pcBoys) {
        this.pcBoys = pcBoys;
    }

    public double getPcGirls() {
        return pcGirls;
    }

    public void setPcGirls(double pcGirls) {
        this.pcGirls = pcGirls;
    }

    public double getPcTot() {
        return pcTot;
    }

    public void setPcTot(double pcTot) {
        this.pcTot = pcTot;
    }
}
