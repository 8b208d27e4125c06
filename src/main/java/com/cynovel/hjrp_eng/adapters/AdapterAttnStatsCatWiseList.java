/*
 * Shows one daily row of category-wise attendance from a database cursor in a RecyclerView.
 * onCreateViewHolder inflates the row layout and ButterKnife binds its widgets into MyViewHolder.
 * For each row, onBindViewHolder copies the cursor's current values into a fresh
 * QryAttnStatCatWise and formats the date. On a working day it fills a table of
 * attended-versus-registered counts. On any other day it hides the table and shows a status label
 * instead. The stored Context is used for string resources and is passed to the query object and
 * date helpers.
 */
package com.cynovel.hjrp_eng.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.Core;
import com.cynovel.hjrp_eng.database.QryAttnStatCatWise;
import com.cynovel.hjrp_eng.util.DateUtils;

import java.util.Date;

public class AdapterAttnStatsCatWiseList extends RecyclerViewCursorAdapter<AdapterAttnStatsCatWiseList.MyViewHolder> {

    private Cursor dataList;
    private final Context mContext;

    /**
     * The cursor is handed to the base adapter, which decides which row is bound in
     * onBindViewHolder; only the context is kept here.
     */
    public AdapterAttnStatsCatWiseList(Context context, Cursor cursor) {

        super(context, cursor);

        mContext = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attn_stats_cat_wise, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final Cursor curData) {

        // A new query object per bind reads only the cursor's current row, so no values carry over
        // between rows.
        QryAttnStatCatWise objQryAttnStatCatWise = new QryAttnStatCatWise(mContext);
        objQryAttnStatCatWise.setValueFromCursor(curData);

        String dayStatus = objQryAttnStatCatWise.getDayStatus();
        // The raw day date from the row is parsed with DateUtils and formatted again for display,
        // both with the adapter's context.
        Date date = DateUtils.getDateFromDbString(mContext, objQryAttnStatCatWise.getDayDate());
        holder.tvDate.setText(DateUtils.getStringFromDate(mContext, date));

        // The comparison uses the literal as receiver, so a null status is treated as not working
        // instead of throwing. "w" also counts as working.
        if ("W".equalsIgnoreCase(dayStatus)) {
            holder.tblStats.setVisibility(View.VISIBLE);
            // Each cell passes two values, the count for that group and the registered count for
            // the same group, to Core.format with the figur_out_of resource pattern.
            holder.tvBoySC.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getBoysSC(), objQryAttnStatCatWise.getRegBoysSC()));
            holder.tvBoyST.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getBoysST(), objQryAttnStatCatWise.getRegBoysST()));
            holder.tvBoyBC.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getBoysBC(), objQryAttnStatCatWise.getRegBoysBC()));
            holder.tvBoyGen.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getBoysGE(), objQryAttnStatCatWise.getRegBoysGE()));
            holder.tvBoyNt.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getBoysNT(), objQryAttnStatCatWise.getRegBoysNT()));
            holder.tvBoyVj.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getBoysVJ(), objQryAttnStatCatWise.getRegBoysVJ()));
            holder.tvBoySbc.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getBoysSBC(), objQryAttnStatCatWise.getRegBoysSBC()));
            holder.tvBoyMino.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getBoysMINO(), objQryAttnStatCatWise.getRegBoysMINO()));

            holder.tvGirlSC.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGirlsSC(), objQryAttnStatCatWise.getRegGirlsSC()));
            holder.tvGirlST.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGirlsST(), objQryAttnStatCatWise.getRegGirlsST()));
            holder.tvGirlBC.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGirlsBC(), objQryAttnStatCatWise.getRegGirlsBC()));
            holder.tvGirlGen.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGirlsGE(), objQryAttnStatCatWise.getRegGirlsGE()));
            holder.tvGirlNt.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGirlsNT(), objQryAttnStatCatWise.getRegGirlsNT()));
            holder.tvGirlVj.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGirlsVJ(), objQryAttnStatCatWise.getRegGirlsVJ()));
            holder.tvGirlSbc.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGirlsSBC(), objQryAttnStatCatWise.getRegGirlsSBC()));
            holder.tvGirlMino.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGirlsMINO(), objQryAttnStatCatWise.getRegGirlsMINO()));

            // The totals use their own getters rather than sums of the cells above, so what they
            // show depends entirely on the values in the row.
            holder.tvBoyTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotBoys(), objQryAttnStatCatWise.getTotRegBoys()));
            holder.tvGirlTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotGirls(), objQryAttnStatCatWise.getTotRegGirls()));
            holder.tvSCTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotSC(), objQryAttnStatCatWise.getTotRegSC()));
            holder.tvSTTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotST(), objQryAttnStatCatWise.getTotRegST()));
            holder.tvBCTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotBC(), objQryAttnStatCatWise.getTotRegBC()));
            holder.tvGenTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotGE(), objQryAttnStatCatWise.getTotRegGE()));
            holder.tvNtTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotNT(), objQryAttnStatCatWise.getTotRegNT()));
            holder.tvVjTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotVJ(), objQryAttnStatCatWise.getTotRegVJ()));
            holder.tvSbcTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotSBC(), objQryAttnStatCatWise.getTotRegSBC()));
            holder.tvMinoTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getTotMINO(), objQryAttnStatCatWise.getTotRegMINO()));
            holder.tvGrandTot.setText(Core.format(mContext.getString(R.string.figur_out_of), objQryAttnStatCatWise.getGrandTot(), objQryAttnStatCatWise.getGrandTotReg()));
        } else {
            // Non-working days hide the whole table, so its cells keep whatever text they last
            // held but are not shown.
            holder.tblStats.setVisibility(View.GONE);
        }

        // Mirrors the first check: exactly one of the table and the status label is visible for a
        // row.
        if ("W".equalsIgnoreCase(dayStatus)) {
            holder.tvDayStatus.setVisibility(View.GONE);
        } else {
            holder.tvDayStatus.setVisibility(View.VISIBLE);
            // The status code is turned into readable text only on this branch, so a row with
            // status "S" shows the Sunday holiday string.
            holder.tvDayStatus.setText(getDayStatusDetail(dayStatus));
        }

        String dayNote = objQryAttnStatCatWise.getDayNote();
        // A null or empty note hides the note block. A note that holds only spaces is not empty,
        // so it is still shown.
        if (dayNote == null || dayNote.isEmpty()) {
            holder.llNote.setVisibility(View.GONE);
        } else {
            holder.llNote.setVisibility(View.VISIBLE);
            holder.tvDayNote.setText(dayNote);
        }

    }

    /**
     * Matches the status case-insensitively against four letters. Any other code, including null,
     * falls through to the generic other-holiday string, so "v" gives the vacation text and "X"
     * gives the other text.
     */
    private CharSequence getDayStatusDetail(String dayStatus) {

        if ("W".equalsIgnoreCase(dayStatus)) {
            return mContext.getString(R.string.working_day);
        } else if ("S".equalsIgnoreCase(dayStatus)) {
            return mContext.getString(R.string.sunday_holiday);
        } else if ("H".equalsIgnoreCase(dayStatus)) {
            return mContext.getString(R.string.festival_holiday);
        } else if ("V".equalsIgnoreCase(dayStatus)) {
            return mContext.getString(R.string.vacation_holiday);
        } else {
            return mContext.getString(R.string.other_holiday);
        }

    }

    /**
     * Inner, non-static holder; its package-private fields are filled by ButterKnife.bind in the
     * constructor and read directly by onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tblStats) TableLayout tblStats;
        @BindView(R.id.llNote) LinearLayout llNote;
        @BindView(R.id.tvDayStatus) TextView tvDayStatus;
        @BindView(R.id.tvDayNote) TextView tvDayNote;
        @BindView(R.id.tvDate) TextView tvDate;
        @BindView(R.id.tvBoySC) TextView tvBoySC;
        @BindView(R.id.tvBoyST) TextView tvBoyST;
        @BindView(R.id.tvBoyBC) TextView tvBoyBC;
        @BindView(R.id.tvBoyGen) TextView tvBoyGen;
        @BindView(R.id.tvBoyNt) TextView tvBoyNt;
        @BindView(R.id.tvBoyVj) TextView tvBoyVj;
        @BindView(R.id.tvBoySbc) TextView tvBoySbc;
        @BindView(R.id.tvBoyMino) TextView tvBoyMino;
        @BindView(R.id.tvGirlSC) TextView tvGirlSC;
        @BindView(R.id.tvGirlST) TextView tvGirlST;
        @BindView(R.id.tvGirlBC) TextView tvGirlBC;
        @BindView(R.id.tvGirlGen) TextView tvGirlGen;
        @BindView(R.id.tvGirlNt) TextView tvGirlNt;
        @BindView(R.id.tvGirlVj) TextView tvGirlVj;
        @BindView(R.id.tvGirlSbc) TextView tvGirlSbc;
        @BindView(R.id.tvGirlMino) TextView tvGirlMino;
        @BindView(R.id.tvSCTot) TextView tvSCTot;
        @BindView(R.id.tvSTTot) TextView tvSTTot;
        @BindView(R.id.tvBCTot) TextView tvBCTot;
        @BindView(R.id.tvGenTot) TextView tvGenTot;
        @BindView(R.id.tvNtTot) TextView tvNtTot;
        @BindView(R.id.tvVjTot) TextView tvVjTot;
        @BindView(R.id.tvSbcTot) TextView tvSbcTot;
        @BindView(R.id.tvMinoTot) TextView tvMinoTot;
        @BindView(R.id.tvBoyTot) TextView tvBoyTot;
        @BindView(R.id.tvGirlTot) TextView tvGirlTot;
        @BindView(R.id.tvGrandTot) TextView tvGrandTot;

        public MyViewHolder(View view) {

            super(view);

            // Binding in the constructor ensures all fields are non-null before the adapter first
            // binds data to this holder.
            ButterKnife.bind(this, view);

        }

    }

}
