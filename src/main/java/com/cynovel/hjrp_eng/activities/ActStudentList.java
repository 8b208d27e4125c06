/*
 * Lists one class's students from the content provider and opens the editor for them. onCreate
 * reads the classroom from the extras, sets up the toolbar, and starts a cursor loader whose query
 * keeps only that class's rows. The loader callbacks hand each new cursor to the adapter, which
 * closes the old one. A row tap opens ActEditStudent as an edit carrying that row's student, and
 * the add action opens it as an insert; both pass the class id. The extras are expected to carry
 * the classroom, since the subtitle, the query and both intents read it.
 */
package com.cynovel.hjrp_eng.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.adapters.AdapterStudentList;
import com.cynovel.hjrp_eng.adapters.ItemClickListener;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.database.HpCursorLoader;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblStudents;

/**
 * The students of one class (extra "Classroom"), active ones by roll and then the non-active
 * ones. A tap edits a student; the add action makes a new one.
 */
public class ActStudentList extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Id of the one loader this screen runs; initLoader reuses an existing loader with this id,
     * for example after rotation.
     */
    private static final int ID_LOADER_STUDENTS = 1;

    /**
     * Read once from the extras in onCreate; its class id scopes the query and goes to the editor.
     */
    private QryClassrooms classroom;
    /**
     * Holds the current cursor: swapping in a new one closes the one it replaces.
     */
    private AdapterStudentList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        loadAdBanner();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            classroom = (QryClassrooms) b.getSerializable("Classroom");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.main_title_students);
        toolbar.setSubtitle(classroom.getClassName());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no cursor, so it shows no rows until the loader delivers one.
        adapter = new AdapterStudentList(this, null, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                editStudent(position);
            }
        });
        recyclerView.setAdapter(adapter);

        // The loader watches the provider, so the list follows the changes made in the editor.
        getSupportLoaderManager().initLoader(ID_LOADER_STUDENTS, null, this);
        showIntAd();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A fresh instance with no row in it, used only for its Uri and projection.
        TblStudents students = new TblStudents();
        // The class id is bound as a selection argument instead of being put into the SQL text.
        // Rows sort by the active value, then roll number, then name, so two students with equal
        // active value and roll fall back to name order.
        return new HpCursorLoader(this, students.getUri(), students.getAllColumns(),
                TblStudents.CLASSID + "=?",
                new String[]{Integer.toString(classroom.getClassId())},
                TblStudents.ACTIVE + ", " + TblStudents.ROLLNO + ", " + TblStudents.NAME);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The adapter closes the cursor it replaces, so none is closed here.
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Called when the loader's data goes away; with no cursor the adapter reports zero rows.
        adapter.swapCursor(null);
    }

    /**
     * The position comes from a row tap. If there is no cursor, or the cursor cannot move to that
     * row because the data changed in between, the method returns without opening the editor.
     */
    private void editStudent(int position) {
        Cursor cursor = adapter.getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        TblStudents student = new TblStudents();
        // Copies the current row into a serializable object so it can travel in the intent's
        // bundle.
        student.setValueFromCursor(cursor);

        Intent intent = new Intent(this, ActEditStudent.class);
        // ACTION_EDIT here and ACTION_INSERT in the add action tell the editor which mode to open
        // in.
        intent.setAction(Intent.ACTION_EDIT);
        Bundle b = new Bundle();
        b.putSerializable("Student", student);
        b.putInt("ClassId", classroom.getClassId());
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_student_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_student:
                Intent intent = new Intent(this, ActEditStudent.class);
                intent.setAction(Intent.ACTION_INSERT);
                // An insert carries only the class id, since there is no student yet.
                intent.putExtra("ClassId", classroom.getClassId());
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
