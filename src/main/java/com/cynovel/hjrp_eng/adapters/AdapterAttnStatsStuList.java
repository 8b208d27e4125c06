/*
 * Shows one row per student from a cursor: a numbered name, a presence summary, and a bar made of
 * eight segments. Each segment's width follows one attendance count read from the row.
 * onCreateViewHolder inflates the row and MyViewHolder binds its views. onBindViewHolder reads
 * columns by name from curData and sets text and layout weights. The cursor must have every column
 * named below. If one is missing, getColumnIndex returns -1 and reading that index fails.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.Core;

public class AdapterAttnStatsStuList extends RecyclerViewCursorAdapter<AdapterAttnStatsStuList.MyViewHolder> {

    private Cursor dataList;
    private final Context mContext;

    public AdapterAttnStatsStuList(Context context, Cursor cursor) {

        super(context, cursor);

        mContext = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attn_stats_stu_list, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final Cursor curData) {

        int roll = curData.getInt(curData.getColumnIndex("roll"));
        // With the "%02d" pattern, roll 7 and name Asha give "07. Asha"; rolls of 100 or more
        // simply print with three digits.
        holder.key.setText(Core.format("%02d", roll) + ". " + curData.getString(curData.getColumnIndex("name")));

        int count = curData.getInt(curData.getColumnIndex("presence"));
        int day_count = curData.getInt(curData.getColumnIndex("days"));
        int count_percentage = curData.getInt(curData.getColumnIndex("presence_percentage"));
        // The percentage is taken from the row rather than computed, so presence 18, days 20 and
        // stored percentage 90 display as "18 / 20 [90% ]".
        holder.value.setText(Integer.toString(count) + " / " + Integer.toString(day_count) + " [" + Integer.toString(count_percentage) + "% ]");

        // All eight weights are reset on every bind, so a recycled row never keeps another
        // student's segment widths.
        setLayoutWeight(holder.valueView1, curData.getInt(curData.getColumnIndex("pCount")));
        setLayoutWeight(holder.valueView2, curData.getInt(curData.getColumnIndex("lCount")));
        setLayoutWeight(holder.valueView3, curData.getInt(curData.getColumnIndex("eCount")));
        setLayoutWeight(holder.valueView4, curData.getInt(curData.getColumnIndex("bCount")));
        setLayoutWeight(holder.valueView5, curData.getInt(curData.getColumnIndex("hCount")));
        setLayoutWeight(holder.valueView6, curData.getInt(curData.getColumnIndex("iCount")));
        setLayoutWeight(holder.valueView7, curData.getInt(curData.getColumnIndex("cCount")));
        setLayoutWeight(holder.valueView8, curData.getInt(curData.getColumnIndex("aCount")));

    }

    /**
     * The cast requires each segment's parent to be a LinearLayout. Setting the params back is
     * what makes the view lay out again with the new weight. Segments share the parent's spare
     * width in proportion to their weights: weights 15 and 5 with the others 0 give about three
     * quarters and one quarter, and a zero weight receives no spare width.
     */
    private void setLayoutWeight(View view, int weight) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.key) TextView key;
        @BindView(R.id.value) TextView value;

        @BindView(R.id.valueView1) View valueView1;
        @BindView(R.id.valueView2) View valueView2;
        @BindView(R.id.valueView3) View valueView3;
        @BindView(R.id.valueView4) View valueView4;
        @BindView(R.id.valueView5) View valueView5;
        @BindView(R.id.valueView6) View valueView6;
        @BindView(R.id.valueView7) View valueView7;
        @BindView(R.id.valueView8) View valueView8;

        public MyViewHolder(View view) {

            super(view);

            ButterKnife.bind(this, view);

        }

    }

}
