/*
 * Holds the text cells of one day's row in the category-wise table: boy and girl counts for each
 * category, their totals by gender and by category, and one grand total.
 */
package com.cynovel.hjrp_eng.adapters;

import android.widget.TextView;

/**
 * The cells of one day's category-wise table.
 */
public class ViewHolderAttnStatsCatWise {
    public TextView tvDate;
    public TextView boySC, boyST, boyBC, boyGen, boyNT, boyVJ, boySBC, boyMINO;
    public TextView girlSC, girlST, girlBC, girlGen, girlNT, girlVJ, girlSBC, girlMINO;
    public TextView boyTot, girlTot;
    public TextView totSC, totST, totBC, totGen, totNT, totVJ, totSBC, totMINO;
    public TextView grandTot;
}
