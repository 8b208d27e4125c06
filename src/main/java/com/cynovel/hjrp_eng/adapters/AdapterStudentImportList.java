/*
 * Shows students read for import and lets the user choose which ones to keep. Each bind fills the
 * name and a details line from the student's gender, category and birth date. It then sets the
 * tick box from the active status and hooks the box, so a change writes back into that same
 * TblStudents object in the list. The caller reads the choices afterwards from the list it passed
 * in, since the adapter keeps that reference. Row taps go to the listener by position.
 */
package com.cynovel.hjrp_eng.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.database.TblStudents;

import java.util.ArrayList;

/**
 * Students read from an Excel sheet, each with a tick box. In this list a student's active status
 * marks the tick: 1 ticked (to be inserted), 0 not.
 */
public class AdapterStudentImportList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Shared with the caller and changed in place by the tick boxes; null is treated as empty.
     */
    private final ArrayList<TblStudents> mList;
    private final ItemClickListener mListener;

    public AdapterStudentImportList(Context context, ArrayList<TblStudents> list, ItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_import, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Final so the listener below holds this row's student; a recycled holder gets a new
        // listener on its next bind.
        final TblStudents student = mList.get(position);

        holder.tvName.setText(student.getStudentName());
        holder.tvDetails.setText(mContext.getString(R.string.main_import_details,
                student.getGenderInWordEng(), student.getCategoryInWord(),
                student.getBirthdateDMY(mContext)));

        // The listener is dropped while the recycled box is set, so binding changes no student.
        holder.chkSelect.setOnCheckedChangeListener(null);
        // Any value other than 1 shows unticked; for example, a status of 2 shows unticked, and
        // ticking it then stores 1.
        holder.chkSelect.setChecked(student.getActiveStatus() == 1);
        holder.chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes straight into the list entry; nothing is saved to the database here.
                student.setActiveStatus(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final CheckBox chkSelect;
        final TextView tvName;
        final TextView tvDetails;

        MyViewHolder(View view) {
            super(view);
            chkSelect = view.findViewById(R.id.chkSelect);
            tvName = view.findViewById(R.id.tvName);
            tvDetails = view.findViewById(R.id.tvDetails);
            // Only the row view gets this handler; the tick box handles its own taps through the
            // change listener set in onBindViewHolder.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on a row that has no adapter position, such as one being removed, is dropped.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
