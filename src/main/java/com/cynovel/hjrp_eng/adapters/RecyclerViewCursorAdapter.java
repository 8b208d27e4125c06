/*
 * Serves a RecyclerView from a Cursor. The row count comes from the cursor, and each bind moves
 * that one shared cursor to the row and hands it to the subclass. swapCursor replaces the cursor,
 * redraws, then closes the old one, so the adapter owns every cursor it is given.
 */
package com.cynovel.hjrp_eng.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a cursor: each position binds the cursor moved to it.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected final Context mContext;
    /**
     * When null or closed, the adapter has no rows.
     */
    private Cursor mCursor;

    public RecyclerViewCursorAdapter(Context context, Cursor cursor) {
        mContext = context;
        mCursor = cursor;
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // If the move fails, for example because the position is past the end, the holder is left
        // as it was.
        if (mCursor.moveToPosition(position)) {
            onBindViewHolder(holder, mCursor);
        }
    }

    @Override
    public int getItemCount() {
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Shows the new cursor's rows and closes the old cursor.
     */
    public void swapCursor(Cursor cursor) {
        // Swapping in the same cursor would close the one still in use, so that case returns
        // early.
        if (cursor == mCursor) {
            return;
        }
        Cursor old = mCursor;
        mCursor = cursor;
        // The new cursor is already in place when the list is told to redraw, and the old cursor
        // is closed only after that.
        notifyDataSetChanged();
        if (old != null) {
            old.close();
        }
    }
}
