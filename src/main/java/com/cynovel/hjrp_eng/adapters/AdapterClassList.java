/*
 * Turns each cursor row of classes into a card on the start screen. The base adapter moves the
 * shared cursor to the row. onBindViewHolder then copies that row into a QryClassrooms and fills
 * the three texts from its getters and two format strings. Each holder routes clicks from the card
 * and from its button through one handler to the listener passed in.
 */
package com.cynovel.hjrp_eng.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.database.QryClassrooms;

/**
 * Rows of QryClassrooms on the start screen: the class name, its dates in display form and its
 * active and non-active student counts. A tap on the row or on its actions button goes to the
 * listener with the row's position; the view tells which of the two was tapped.
 */
public class AdapterClassList extends RecyclerViewCursorAdapter<AdapterClassList.MyViewHolder> {

    /**
     * May be null; then taps are ignored.
     */
    private final ItemClickListener mListener;

    public AdapterClassList(Context context, Cursor cursor, ItemClickListener listener) {
        super(context, cursor);
        mListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_class, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, Cursor cursor) {
        // A new object on every bind, so nothing from an earlier row carries over; it reads the
        // row the cursor stands on now.
        QryClassrooms classroom = new QryClassrooms(mContext);
        classroom.setValueFromCursor(cursor);

        holder.tvClassName.setText(classroom.getClassName());
        // The from date and the to date, both in day-month-year form, fill the string's two
        // arguments.
        holder.tvDates.setText(mContext.getString(R.string.main_class_dates,
                classroom.getDMYFromDt(mContext), classroom.getDMYToDt(mContext)));
        // Passed with the active count first, then the non-active count.
        holder.tvStudents.setText(mContext.getString(R.string.main_class_students,
                classroom.getActiveStudents(), classroom.getNonActiveStudents()));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView tvClassName;
        final TextView tvDates;
        final TextView tvStudents;
        final Button btnActions;

        MyViewHolder(View view) {
            super(view);
            tvClassName = view.findViewById(R.id.tvClassName);
            tvDates = view.findViewById(R.id.tvDates);
            tvStudents = view.findViewById(R.id.tvStudents);
            btnActions = view.findViewById(R.id.btnActions);
            view.setOnClickListener(this);
            btnActions.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or is not laid out yet. Such a tap is
            // dropped instead of being passed on as -1.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
