/*
 * Shows the classes in a RecyclerView whose cursor comes from a loader on the classrooms query.
 * The loader callbacks swap each new cursor into the adapter. A tap reports the clicked view and
 * row position. The position is read back from the adapter's current cursor into a QryClassrooms,
 * which every opened screen receives serialized under "Classroom". A static flag set from
 * elsewhere makes onResume rebuild the activity.
 */
package com.cynovel.hjrp_eng;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cynovel.hjrp_eng.activities.ActAttendance;
import com.cynovel.hjrp_eng.activities.ActAttnStatsStuMonthly;
import com.cynovel.hjrp_eng.activities.ActEditClass;
import com.cynovel.hjrp_eng.activities.ActImportStudent;
import com.cynovel.hjrp_eng.activities.ActStudentList;
import com.cynovel.hjrp_eng.adapters.AdapterClassList;
import com.cynovel.hjrp_eng.adapters.ItemClickListener;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.database.HpCursorLoader;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.settings.DropboxSettingsActivity;
import com.cynovel.hjrp_eng.settings.SettingsActivity;

/**
 * Start screen: the list of classes. A tap opens the class's attendance calendar; each class's
 * actions button offers its editors, its students, the import and the annual attendance.
 */
public class MainActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Identifies the loader within this activity's LoaderManager. initLoader with the same id
     * reconnects to an existing loader instead of starting another.
     */
    private static final int ID_LOADER_CLASSES = 1;

    /**
     * Set after the language changes in the settings, so the screen is built again in the new
     * language when it next comes to the front.
     */
    private static boolean sRestartActivity;

    private AdapterClassList adapter;

    /**
     * The flag is static, so it can be set while this screen is in the background and holds until
     * its next onResume.
     */
    public static void setRestartActivity(boolean restart) {
        sRestartActivity = restart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadAdBanner();

        setSupportActionBar(findViewById(R.id.toolbar));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts without a cursor; onLoadFinished supplies one.
        adapter = new AdapterClassList(this, null, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener passes on the clicked view so onClassClick can tell the actions
                // button from the rest of the row.
                onClassClick(view, position);
            }
        });
        recyclerView.setAdapter(adapter);

        // The loader watches the provider, so the list follows every change made in the editors.
        getSupportLoaderManager().initLoader(ID_LOADER_CLASSES, null, this);
        showIntAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sRestartActivity) {
            // Cleared before recreate, or the new instance would see it set in its own onResume
            // and recreate again endlessly.
            sRestartActivity = false;
            recreate();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        QryClassrooms qry = new QryClassrooms(this);
        // With no selection, arguments or sort order, the loader returns every class in the
        // provider's order.
        return new HpCursorLoader(this, qry.getUri(), qry.getAllColumns(), null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The last cursor is about to be closed, so the adapter must stop holding it.
        adapter.swapCursor(null);
    }

    /**
     * The class at the position, read from the loaded cursor.
     */
    private QryClassrooms getClassroom(int position) {
        Cursor cursor = adapter.getCursor();
        // Returns null when nothing is loaded yet or the position lies past the cursor's rows.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return null;
        }
        // Built from the row the cursor was just moved to. The dialog listener keeps it after the
        // cursor moves on.
        QryClassrooms classroom = new QryClassrooms(this);
        classroom.setValueFromCursor(cursor);
        return classroom;
    }

    private void onClassClick(View view, int position) {
        final QryClassrooms classroom = getClassroom(position);
        if (classroom == null) {
            return;
        }
        // Only the actions button opens the dialog; any other view in the row opens the attendance
        // calendar.
        if (view.getId() == R.id.btnActions) {
            new AlertDialog.Builder(this)
                    .setTitle(classroom.getClassName())
                    .setItems(R.array.main_class_action_items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // classroom is final so the anonymous listener can capture it.
                            onClassAction(classroom, which);
                        }
                    })
                    .show();
        } else {
            startActivity(classIntent(ActAttendance.class, null, classroom));
        }
    }

    /**
     * Runs the action at its index in main_class_action_items.
     */
    private void onClassAction(QryClassrooms classroom, int which) {
        // The cases must follow the item order of main_class_action_items. Reordering that array
        // changes which screen each item opens.
        switch (which) {
            case 0:
                // The same editor opens with ACTION_EDIT here and ACTION_PASTE below; it receives
                // the action on the intent.
                startActivity(classIntent(ActEditClass.class, Intent.ACTION_EDIT, classroom));
                break;
            case 1:
                startActivity(classIntent(ActEditClass.class, Intent.ACTION_PASTE, classroom));
                break;
            case 2:
                startActivity(classIntent(ActStudentList.class, null, classroom));
                break;
            case 3:
                startActivity(classIntent(ActImportStudent.class, null, classroom));
                break;
            case 4:
                // Without a month the statistics cover the whole year.
                startActivity(classIntent(ActAttnStatsStuMonthly.class, null, classroom));
                break;
            // An index outside 0-4 does nothing.
            default:
                break;
        }
    }

    private Intent classIntent(Class<?> screen, String action, QryClassrooms classroom) {
        Intent intent = new Intent(this, screen);
        // With a null action the intent targets the screen class alone.
        if (action != null) {
            intent.setAction(action);
        }
        Bundle b = new Bundle();
        // "Classroom" is the key the receiving screens read, as ActAttnStatsCatWise and
        // ActEditAttendance do.
        b.putSerializable("Classroom", classroom);
        intent.putExtras(b);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_class:
                // A new class opens the editor with ACTION_INSERT and no classroom extra.
                startActivity(new Intent(this, ActEditClass.class).setAction(Intent.ACTION_INSERT));
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.action_dropbox:
                startActivity(new Intent(this, DropboxSettingsActivity.class));
                return true;
            default:
                // Items not handled here go to the base class.
                return super.onOptionsItemSelected(item);
        }
    }
}
