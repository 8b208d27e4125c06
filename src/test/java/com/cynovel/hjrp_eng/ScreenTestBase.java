package com.cynovel.hjrp_eng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynovel.hjrp_eng.database.TblStudents;

import java.util.function.BooleanSupplier;

/**
 * Helpers for screens with lists: the support loaders read on their own threads and post the
 * result to the main looper, so the tests wait for what they expect to arrive.
 */
public abstract class ScreenTestBase extends AppTestBase {

    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Waits until the list holds count rows, lays it out and returns the rows' views.
     */
    protected static View[] rows(final RecyclerView list, final int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = list.getChildAt(i);
        }
        return views;
    }

    /**
     * Rows of a table or query as "col1|col2|...", one a line.
     */
    protected static String table(Uri uri, String cols, String where) {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = app().getContentResolver().query(uri, cols.split(","), where, null, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    sb.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    protected static void makeNonActive(int studentId) {
        ContentValues v = new ContentValues();
        v.put("active_status", 1);
        app().getContentResolver().update(new TblStudents().getUri(), v, "student_id=?",
                new String[]{String.valueOf(studentId)});
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
