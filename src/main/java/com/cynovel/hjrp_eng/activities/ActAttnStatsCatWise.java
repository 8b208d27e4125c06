/*
 * Reads the classroom, month and year from the intent and titles the screen with them. On every
 * onResume it queries that class's days for the month and hands the cursor to the list adapter.
 * The adapter is built in onCreate before any onResume, because initData swaps into it.
 */
package com.cynovel.hjrp_eng.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.adapters.AdapterAttnStatsCatWiseList;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.common.Core;
import com.cynovel.hjrp_eng.database.QryAttnStatCatWise;
import com.cynovel.hjrp_eng.database.QryClassrooms;

/**
 * Lists a classroom's day records of one month in date order: a working day shows its present /
 * registered students by gender and category, any other day its status, and each its note.
 */
public class ActAttnStatsCatWise extends BaseActivity {
    private QryClassrooms classroom;
    /**
     * month is 1-12, as ActAttendance passes it.
     */
    private int month, year;

    private AdapterAttnStatsCatWiseList adapter;

    /**
     * Indexed by month - 1, for the title whatever the locale, as the other statistics screens do.
     */
    private String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attn_stats_cat_wise);
        loadAdBanner();

        Bundle extras = getIntent().getExtras();
        // Without extras, classroom stays null and initToolbar fails on getClassName. Callers must
        // therefore pass all three values.
        if (extras != null) {
            classroom = (QryClassrooms) extras.getSerializable("Classroom");
            // getInt returns 0 for a missing key, which makes months[month - 1] throw, so Month
            // must be 1-12.
            month = extras.getInt("Month");
            year = extras.getInt("Year");
        }

        initToolbar();
        initContent();
        showIntAd();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // The subtitle is set only when an action bar exists.
            toolbar.setSubtitle(classroom.getClassName());
        }
        // Month 3 of year Y gives the title "March, Y".
        setTitle(months[month - 1] + ", " + year);
    }

    private void initContent() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no cursor; initData supplies one from onResume.
        adapter = new AdapterAttnStatsCatWiseList(this, null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the month's days of the class again, so that edits made elsewhere show on return.
     */
    private void initData() {
        QryAttnStatCatWise qry = new QryAttnStatCatWise(this);
        // A LIKE pattern for the month, e.g. month 3 of year Y gives "Y-03%".
        String monthStr = year + "-" + Core.format("%02d", month) + "%";
        // Binds the class id and the month pattern as arguments and sorts by DAY_DATE. The pattern
        // only matches if DAY_DATE is stored as text beginning with year-month, for example
        // "Y-03-15".
        Cursor cursor = getContentResolver().query(qry.getUri(), qry.getAllColumns(),
                QryAttnStatCatWise.CLASSID + "=? AND " + QryAttnStatCatWise.DAY_DATE + " LIKE ?",
                new String[]{Integer.toString(classroom.getClassId()), monthStr},
                QryAttnStatCatWise.DAY_DATE);
        // Each resume hands a fresh cursor to the adapter.
        adapter.swapCursor(cursor);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
