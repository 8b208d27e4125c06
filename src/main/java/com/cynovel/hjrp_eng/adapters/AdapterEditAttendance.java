/*
 * Shows a list of QryAttendance rows held in memory and passes row taps on by position. Each bind
 * wraps the row's status code in an ObjAttnStatus, which supplies the label, the colour resource
 * and the left drawable, so a row's look follows that code alone. The adapter keeps the caller's
 * list reference, so a change to an entry appears only after the adapter is notified.
 */
package com.cynovel.hjrp_eng.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.database.QryAttendance;
import com.cynovel.hjrp_eng.model.ObjAttnStatus;

import java.util.ArrayList;

/**
 * Rows of one day's attendance: roll, name and the status as its label, colour and square.
 */
public class AdapterEditAttendance extends RecyclerView.Adapter<AdapterEditAttendance.MyViewHolder> {

    private final Context mContext;
    /**
     * The list given to the constructor, read again on every bind. It must not be null, because
     * getItemCount calls size on it.
     */
    private final ArrayList<QryAttendance> attnList;
    private final ItemClickListener itemClickListener;

    public AdapterEditAttendance(Context context, ArrayList<QryAttendance> list, ItemClickListener listener) {
        mContext = context;
        attnList = list;
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_attendance, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        QryAttendance attn = attnList.get(position);
        // A new status object on every bind; its colour getter returns a resource id, which is
        // turned into a colour below.
        ObjAttnStatus status = new ObjAttnStatus(attn.getAttnStatus());

        // The roll is an int, so it is made a string first; setText given a bare int would treat
        // it as a string resource id.
        holder.tvRoll.setText(Integer.toString(attn.getRoll()));
        holder.tvName.setText(attn.getStudentName());
        holder.tvAttnStatus.setText(status.getAttnStatusText());
        holder.tvAttnStatus.setTextColor(ContextCompat.getColor(mContext, status.getTextColor()));
        // The other three sides get 0, which means no drawable there.
        holder.tvAttnStatus.setCompoundDrawablesWithIntrinsicBounds(status.getLeftDrawable(), 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return attnList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvRoll;
        TextView tvName;
        TextView tvAttnStatus;

        public MyViewHolder(View view) {
            super(view);
            tvRoll = view.findViewById(R.id.tvRoll);
            tvName = view.findViewById(R.id.tvName);
            tvAttnStatus = view.findViewById(R.id.tvAttnStatus);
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
