/*
 * Lists ObjSms entries held in memory, one row each with recipient number, text and status, and
 * passes a row tap on by position. The adapter keeps the list reference it is given, so status
 * changes the caller makes to an entry show once the adapter is notified. A null list counts as
 * empty.
 */
package com.cynovel.hjrp_eng.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.model.ObjSms;

import java.util.ArrayList;

/**
 * Rows of the messages to send: recipient number, message text and sending status.
 */
public class AdapterSmsList extends RecyclerView.Adapter<AdapterSmsList.MyViewHolder> {

    private final Context mContext;
    /**
     * May be null: getItemCount then returns 0, so onBindViewHolder never reads from it.
     */
    private final ArrayList<ObjSms> smsList;
    /**
     * May be null: then a tap on a row does nothing.
     */
    private final ItemClickListener itemClickListener;

    public AdapterSmsList(Context context, ArrayList<ObjSms> list, ItemClickListener listener) {
        mContext = context;
        smsList = list;
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sms_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position always lies within the list, since it is below the count getItemCount
        // reported.
        ObjSms objSms = smsList.get(position);
        holder.tvNumber.setText(objSms.getRecipientNumber());
        holder.tvMessage.setText(objSms.getMessage());
        holder.tvStatus.setText(objSms.getStatus());
    }

    @Override
    public int getItemCount() {
        return smsList == null ? 0 : smsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvNumber;
        TextView tvMessage;
        TextView tvStatus;

        public MyViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.tvSmsNumber);
            tvMessage = view.findViewById(R.id.tvSmsMessage);
            tvStatus = view.findViewById(R.id.tvSmsStatus);
            // The whole row is the click target; the listener receives the row view and its
            // adapter position.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
