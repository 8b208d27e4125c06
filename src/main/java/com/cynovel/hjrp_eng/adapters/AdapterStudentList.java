/*
 * Binds each student row of the cursor to a roll, a name and a status label, reading the columns
 * straight from the cursor without building an object. The base adapter positions the cursor, and
 * this class looks up each column index by name on every bind, so the query must include the
 * active, roll and name columns. Taps reach the listener with the row's position, which the screen
 * uses to move the same cursor back to that row.
 */
package com.cynovel.hjrp_eng.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.database.TblStudents;

/**
 * Rows of a class's students: roll, name, and a mark on those who are non-active (their roll is
 * 0, so it is not shown). A tap goes to the listener with the row's position.
 */
public class AdapterStudentList extends RecyclerViewCursorAdapter<AdapterStudentList.MyViewHolder> {

    private final ItemClickListener mListener;

    public AdapterStudentList(Context context, Cursor cursor, ItemClickListener listener) {
        super(context, cursor);
        mListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, Cursor cursor) {
        // True when the active column holds 0; this one flag chooses between the two looks below.
        boolean active = cursor.getInt(cursor.getColumnIndex(TblStudents.ACTIVE)) == 0;
        // When the flag is false the roll is set to empty text, so a recycled holder keeps no roll
        // from an earlier row.
        holder.tvRoll.setText(active ? String.valueOf(cursor.getInt(cursor.getColumnIndex(TblStudents.ROLLNO))) : "");
        holder.tvName.setText(cursor.getString(cursor.getColumnIndex(TblStudents.NAME)));
        // GONE rather than INVISIBLE, so the hidden label takes up no room.
        holder.tvStatus.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView tvRoll;
        final TextView tvName;
        final TextView tvStatus;

        MyViewHolder(View view) {
            super(view);
            tvRoll = view.findViewById(R.id.tvRoll);
            tvName = view.findViewById(R.id.tvName);
            tvStatus = view.findViewById(R.id.tvStatus);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on a row that has no adapter position is dropped instead of being passed on as
            // -1.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
