/*
 * Test helpers built on AppTestBase. Before each test they grant permissions; during it they drive
 * Robolectric's main looper, wait for lists that load in the background, read rows back through
 * the content resolver, and read or set widgets by view id. await is the core: it runs the main
 * looper over and over until a condition holds or five seconds pass. rows builds on await and then
 * forces a layout, so the RecyclerView has child views to return. done runs the looper on both
 * sides of the click, so each tap starts and ends with no posted work waiting.
 */
package com.cynovel.hjrp_eng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Before;

import java.util.function.BooleanSupplier;

/**
 * Helpers for the start screen, the editors and the lists. The support loaders read on their own
 * threads and post to the main looper, so list tests wait for what they expect.
 */
public abstract class ScreenTestBase extends AppTestBase {

    /**
     * The permissions that the calendar asks for, as the user grants them.
     */
    @Before
    public void grantPermissions() {
        // The grant is made on the application's shadow, so every activity a test builds
        // afterwards sees these permissions as already granted.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    protected static void idle() {
        // Runs every task already posted to the main looper; loader results and work posted by
        // click handlers only arrive once this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(BooleanSupplier done) {
        // The deadline is five seconds of wall-clock time. Background loader threads need real
        // time to post, so each 10 ms sleep is followed by another idle to deliver what they
        // posted.
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
        // The condition is read once more here, so a condition that becomes true right at the
        // deadline still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Waits until the list holds count rows, lays it out and returns the rows' views.
     */
    protected static View[] rows(RecyclerView list, int count) {
        // The count must match exactly, so waiting for 2 rows while the adapter holds 3 times out.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A fixed 480 by 4000 pixel measure and layout makes the RecyclerView bind its children.
        // getChildAt only returns children that were laid out, so the area is made tall enough to
        // hold every row these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View[] views = new View[count];
        for (int i = 0; i < count; i++) {
            views[i] = list.getChildAt(i);
        }
        return views;
    }

    protected static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has no bound holder, so
        // call this only after rows() or a layout has run.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Rows of a table as "col1|col2|...", one a line.
     */
    protected static String table(Uri uri, String cols, String where) {
        StringBuilder sb = new StringBuilder();
        // cols is split on commas with no trimming, so "name, roll" would ask for a column named "
        // roll". where is a raw selection with no arguments. Example: cols "name,roll" over two
        // students gives "Asha|1\nRavi|2\n"; an empty table gives "".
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

    protected static String text(View root, int id) {
        // The cast is to TextView, so this also reads EditTexts and buttons, which are TextView
        // subclasses.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void check(Activity a, int id) {
        ((CompoundButton) a.findViewById(id)).setChecked(true);
    }

    protected static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /**
     * Taps done. A tap on one bound button ignores the others until the main looper has run.
     */
    protected static void done(Activity a) {
        // The first idle lets a previous tap's pending work finish, so this click is not ignored.
        // The second idle runs whatever the click posted, such as saving and finishing the
        // activity.
        idle();
        a.findViewById(R.id.action_done).performClick();
        idle();
    }
}
