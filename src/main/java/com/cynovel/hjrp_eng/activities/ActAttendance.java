/*
 * Shows one classroom's attendance as a month calendar, and lets the user mark day statuses, view
 * the details of a day and export a month register. A cursor loader reads the class's day records
 * and puts them into the calendar fragment as presence data. The calendar listener then handles
 * date taps, long presses and month changes. Each path that writes a day status redraws the
 * calendar and reruns the monthly aggregate queries shown below it. The classroom arrives as a
 * serialized intent extra in onCreate and must be set before the loader, toolbar and calendar
 * setup run, because all of them read it. The month and year shown in the calendar fragment, not
 * the system date, choose the month for the aggregates, the statistics screens and both exports,
 * which write a PDF or an XLS file into the export folder.
 */
package com.cynovel.hjrp_eng.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynovel.calender.CaldroidFragment;
import com.cynovel.calender.CaldroidListener;
import com.cynovel.calender.PresenceData;
import com.cynovel.hjrp_eng.CynoVelApplication;
import com.cynovel.hjrp_eng.PrefUtils;
import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.adapters.ViewHolderAttnStatsCatWise;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.common.Core;
import com.cynovel.hjrp_eng.database.HpCursorLoader;
import com.cynovel.hjrp_eng.database.HpDatabaseHelper;
import com.cynovel.hjrp_eng.database.QryAttnAggr;
import com.cynovel.hjrp_eng.database.QryAttnStatCatWise;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.QryDays;
import com.cynovel.hjrp_eng.database.QryWorkingDays;
import com.cynovel.hjrp_eng.database.TblAttendance;
import com.cynovel.hjrp_eng.database.TblDays;
import com.cynovel.hjrp_eng.database.TblStudents;
import com.cynovel.hjrp_eng.util.DateUtils;
import com.cynovel.hjrp_eng.util.DialogUtils;
import com.cynovel.hjrp_eng.util.RawFileUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the loader callback for the class's days cursor and as the permission callback for the
 * runtime permissions requested when the screen starts.
 */
public class ActAttendance extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, EasyPermissions.PermissionCallbacks  {

    /**
     * Status codes stored in the days table, read from a resource array. The chooser dialogs use
     * the checked list position of day_status_labels as the index into this array, so the two
     * arrays must have the same order and the same length.
     */
    private String[] dayStatusValues;
    private Core core;
    private CaldroidFragment caldroidFragment;
    /**
     * Loader id used by initLoader in startLoaders, by the switch in onCreateLoader and by
     * restartLoader in onResume. All three must use the same value.
     */
    private static final int ID_LOADER_DAYS = 1;
    /**
     * Filled from the "Classroom" extra in onCreate. Nearly every method reads its class id, date
     * range or names, so it has to be set before initToolbar and initContent run.
     */
    private QryClassrooms classroom;
    private ProgressDialog mDialog;
    /**
     * Indexed by calendar month minus one, so month 1 to 12 maps to index 0 to 11. It supplies the
     * month name in export titles and file names.
     */
    private String[] months = {"January","February","March","April","May","June","July","August","September","October","November","December"};
    private static final int PERMISSIONS_REQUEST_STORAGE = 1000;
    private static final int PERMISSIONS_REQUEST_ALL = 1001;
    /**
     * Bound by ButterKnife in onCreate and written by refreshAggregates. The exports copy its
     * current text into their headers, so it holds whatever month was last aggregated.
     */
    @BindView(R.id.tvWorkDays) TextView tvWorkDays;
    @BindView(R.id.pcTot) TextView tvPcTot ;
    @BindView(R.id.pcGirls) TextView tvPcGirls ;
    @BindView(R.id.pcBoy) TextView tvPcBoy ;
    @BindView(R.id.avgTot) TextView tvAvgTot ;
    @BindView(R.id.avgGirls) TextView tvAvgGirls ;
    @BindView(R.id.avgBoy) TextView tvAvgBoy ;
    @BindView(R.id.lblAvg) TextView lblAvg;

    @BindView(R.id.lblPercent) TextView lblPercent;


    @BindView(R.id.btnShowDailyStatCatWise) Button btnShowDailyStatCatWise;

    @BindView(R.id.btnShowStuMonthStat) Button btnShowStuMonthStat;
    @BindView(R.id.btnShowMonthWiseAvgs) Button btnShowMonthWiseAvgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attn_calender);
        // Binding has to happen before initContent, which attaches click listeners to the bound
        // buttons, and before refreshAggregates writes into the bound text views.
        ButterKnife.bind(this);
        loadAdBanner();
        // The request does not block, so the rest of setup continues whether or not the user
        // grants the permissions.
        getPermissions();

        core = new Core(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The classroom must come in as the "Classroom" extra, because the toolbar, the
            // calendar arguments and the loader selection all read it.
            classroom = (QryClassrooms) b.getSerializable("Classroom");
        }
        // Setup toolbar
        initToolbar();
        // initContent creates the calendar fragment before startLoaders. onLoadFinished writes
        // presence data into that fragment, so the order matters.
        initContent(savedInstanceState);
        startLoaders();
        showIntAd();
    }

    private void getPermissions() {
        // Storage, camera and phone permissions are requested together under one request code. If
        // the platform calls for a rationale, the explanation string is shown first.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.storage_request_explanation), PERMISSIONS_REQUEST_ALL, perms);
        }
    }

    public void startLoaders() {
        // initLoader reuses a loader that already has this id, for example after a rotation,
        // instead of creating a new one and querying again.
        getSupportLoaderManager().initLoader(ID_LOADER_DAYS, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // QryDays supplies the content URI and column list. The selection keeps only the rows of
        // the current class, with its id passed as a bound argument.
        QryDays qry = new QryDays(this);

        switch (id) {

            case ID_LOADER_DAYS:
                return new HpCursorLoader(
                        this,
                        qry.getUri(),
                        qry.getAllColumns(),
                        "class_id=?",
                        new String[]{Integer.toString(classroom.getClassId())},
                        null
                );
        }
        // Any other loader id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {

        if(c != null) {

            // Old markers are cleared first, so that days deleted or changed since the last load
            // do not stay on the calendar.
            caldroidFragment.clearAllPresenceData();

            while(c.moveToNext()) {
                // A fresh QryDays is filled for each row and copies that row's values out of the
                // cursor.
                QryDays qry = new QryDays(this);
                qry.setValueFromCursor(c);

                int year = qry.getYear();
                // Stored months run from 1 to 12 while Calendar months run from 0 to 11, so a
                // stored month 3 becomes 2 here.
                int month = qry.getMonth() - 1;
                int day =   qry.getDay();


                Calendar calendar = Calendar.getInstance();
                // Hour and minute are set to zero, so the date given to the calendar is the start
                // of that day.
                calendar.set(year,month,day,0,0);

                // Carries the day id, status, present and registered counts, and note, so a later
                // tap can find the day record without querying again.
                PresenceData pd = new PresenceData(qry.getDayId(),qry.getDayStatus(),qry.getPresence(),qry.getRegistered(), qry.getDayNote());

                caldroidFragment.setPresenceDataForDate(pd, calendar.getTime());
            }
            // The calendar is redrawn once after all rows are set, not once per row.
            caldroidFragment.refreshView();

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Connects calendar events to this activity. A tap opens the day details or the status
     * chooser, a long press opens the status chooser, and a month change or view creation
     * recomputes the monthly figures.
     */
    final CaldroidListener listener = new CaldroidListener() {



        @Override
        public void onSelectDate(Date date, View view) {
            onSelectCalDate(date);
        }

        @Override
        public void onChangeMonth(int month, int year) {
            // The aggregates follow the month shown in the calendar, so a swipe to another month
            // has to recompute them.
            refreshAggregates();
        }

        @Override
        public void onLongClickDate(Date date, View view) {
            onLongClickCalDate(date);
            // onLongClickCalDate only shows a dialog and returns, so this refresh runs before a
            // status is chosen. The dialog's OK handler refreshes again after it applies the
            // status.
            refreshAggregates();
        }

        @Override
        public void onCaldroidViewCreated() {
            // The left arrow button serves as a sign that the fragment's views exist, and only
            // then are its month and year read for the aggregates.
            Button leftButton = caldroidFragment.getLeftArrowButton();

            if (leftButton != null) {
                refreshAggregates();
            }
        }

    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that initContent passes to restoreStatesFromKey, so after a rotation
        // the calendar reopens on the month it was showing.
        caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting here reloads the day records when the user returns from the attendance
        // editor, so edits appear on the calendar.
        getSupportLoaderManager().restartLoader(ID_LOADER_DAYS, null, this);
        // Recomputes the monthly figures as well, because attendance edited in another screen
        // changes the averages and percentages.
        refreshAggregates();
    }

    private void initContent(Bundle savedInstanceState) {
        // The progress dialog is centred on screen.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.loading_data));
        mDialog.getWindow().setGravity(Gravity.CENTER);

        // The instruction panel shows until the user closes it once. The preference defaults to
        // true, so it appears on first use.
        if(PrefUtils.getBoolean(PrefUtils.PREF_SHOW_ATTN_INSTRUCTION, true)) {
            final LinearLayout layoutInstruction = findViewById(R.id.layoutInstructions);
            layoutInstruction.setVisibility(View.VISIBLE);
            // The close button is looked up on its own and its listener is attached only if the
            // layout contains it.
            if(findViewById(R.id.btn_close) !=null) {
                findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrefUtils.putBoolean(PrefUtils.PREF_SHOW_ATTN_INSTRUCTION, false);
                        layoutInstruction.setVisibility(View.GONE);
                    }
                });
            }

        }

        dayStatusValues = getResources().getStringArray(R.array.day_status_values);
        // A new fragment is created even after a rotation. In that case the saved state is copied
        // into the new fragment instead of reusing the old instance.
        caldroidFragment = new CaldroidFragment();


        // If Activity is created after rotation
        if(savedInstanceState!=null) {
            caldroidFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        }
        // Setup arguments
        else {
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();

            // The calendar opens on the current month when today lies inside the class's date
            // range. Otherwise, including when today is before the start date, it opens on the
            // month of the class's end date.
            if (!isTodayBetweenClassDates()) {
                Date toDate = DateUtils.getDateFromDbString(this, classroom.getToDate());
                cal.setTime(toDate);
            }

            // Calendar.MONTH is zero-based while the fragment arguments take months from 1 to 12,
            // hence the plus one.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", false);
            // The class's from and to dates are passed as stored, in the same database string form
            // that getDateFromDbString parses elsewhere.
            args.putString("minDate", classroom.getFromDate());
            args.putString("maxDate", classroom.getToDate());

            caldroidFragment.setArguments(args);
        }

        // Set on both the restored path and the fresh path, so taps and month changes reach this
        // activity either way.
        caldroidFragment.setCaldroidListener(listener);

        // Attach to the activity
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // replace, not add, so any fragment already in the container is swapped out rather than
        // stacked under the new one.
        t.replace(R.id.calendar1, caldroidFragment);
        t.commit();

        // The three statistics buttons each open a separate screen and pass the classroom along.
        btnShowDailyStatCatWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDailyStatCatWise();
            }
        });
        btnShowMonthWiseAvgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthWiseAvgs();
            }
        });
        btnShowStuMonthStat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStuMonthStat();
            }
        });


    }

    private void showStuMonthStat() {
        // Month and year come from the calendar as shown, so the statistics screen opens on the
        // month the user is looking at.
        int month = getMonthNo();
        int year =  getYear();

        Intent intent = new Intent(this, ActAttnStatsStuMonthly.class);
        Bundle b = new Bundle();
        b.putSerializable("Classroom", classroom);
        b.putInt("Month", month);
        b.putInt("Year", year);
        intent.putExtras(b);
        startActivity(intent);
    }

    private void showMonthWiseAvgs() {
        // Only the classroom is passed, so this screen gets no month from the calendar.
        Intent intent = new Intent(this, ActAttnStatsMonthWiseAvgs.class);
        Bundle b = new Bundle();
        b.putSerializable("Classroom", classroom);
        intent.putExtras(b);
        startActivity(intent);
    }

    private void showDailyStatCatWise() {
        int month = getMonthNo();
        int year =  getYear();

        // Same extras as showStuMonthStat: classroom, shown month and shown year.
        Intent intent = new Intent(this, ActAttnStatsCatWise.class);
        Bundle b = new Bundle();
        b.putSerializable("Classroom", classroom);
        b.putInt("Month", month);
        b.putInt("Year", year);
        intent.putExtras(b);
        startActivity(intent);
    }

    private void refreshAggregates() {
        // Runs two raw queries for the shown month and writes averages, percentages and day counts
        // into the summary views. If a query returns no row, its views keep their previous text.
        int month = getMonthNo();
        int year =  getYear();

        HpDatabaseHelper dbHelper = HpDatabaseHelper.getInstance(this);

        // LIKE pattern that matches every stored date of the month. Year Y and month 3 give
        // "Y-03%", which matches dates that begin with that year-month prefix.
        String monthStr = year + "-" +  Core.format("%02d", month) + "%";
        // The raw resource is a format string. The class id and the month pattern fill its
        // placeholders, in that order.
        String rawQuery = RawFileUtils.getRawAsString(this,R.raw.query_attn_aggr_monthly);
        String query = Core.format(rawQuery, classroom.getClassId(),monthStr);

        // The query runs on the calling thread through the shared database helper instance.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {


            QryAttnAggr c = new QryAttnAggr(this);
            // QryAttnAggr copies the first, single row of aggregates out of the cursor.
            c.setValueFromCursor(cursor);

            String lblBoys = getResources().getString(R.string.lblBoy);
            String lblGirls = getResources().getString(R.string.lblGirl);
            String lblTot = getResources().getString(R.string.lblTot);

            // Each average line shows the average present over the average registered, each with
            // two decimals, for example "Boys: 24.50/30.00".
            tvAvgBoy.setText(lblBoys+ ": " + Core.format("%.2f",c.getAvgBoys())+ "/" +  Core.format("%.2f",c.getAvgRegBoys()));
            tvAvgGirls.setText(lblGirls + ": " + Core.format("%.2f",c.getAvgGirls())+ "/" + Core.format("%.2f",c.getAvgRegGirls()));
            tvAvgTot.setText(lblTot + ": " + Core.format("%.2f",c.getAvgTot())+ "/" +  Core.format("%.2f",c.getAvgRegTot()));
            // Percentages also use two decimals followed by a percent sign, for example 81.67%.
            tvPcBoy.setText(lblBoys + ": " + Core.format("%.2f",c.getPcBoys()) +"%");
            tvPcGirls.setText(lblGirls + ": " + Core.format("%.2f",c.getPcGirls())+"%");
            tvPcTot.setText(lblTot + ": " + Core.format("%.2f",c.getPcTot())+"%");

        }
        // The cursor is closed whether or not a row came back.
        cursor.close();

        // The second query uses the same class id and month pattern and counts working days,
        // Sundays and holidays.
        rawQuery = RawFileUtils.getRawAsString(this,R.raw.query_attn_working_days_monthly);
        query = Core.format(rawQuery, classroom.getClassId(),monthStr);
        Cursor c2 = dbHelper.getReadableDatabase().rawQuery(query, null);

        if(c2.moveToFirst()) {

            QryWorkingDays qry = new QryWorkingDays();
            qry.setValueFromCursor(c2);

            // The three counts share one line, separated by vertical bars. The exports later copy
            // this same text.
            tvWorkDays.setText( getResources().getString(R.string.lblWorkingDays) + ": " + qry.getWorkingDays() + " | "
                    + getResources().getString(R.string.lblSundays) + ": " + qry.getSundays() + " | "
                    + getResources().getString(R.string.lblHolidays) + ": " + qry.getHolidays());

        }
        c2.close();


    }

    /**
     * Get current month number as shown on calendar on screen, not the system current month
     */
    private int getMonthNo() {
        return caldroidFragment.getMonth();
    }

    /**
     * Get current year as shown on calendar on screen, not the system current year
     */
    private int getYear() {
        return caldroidFragment.getYear();

    }

    /**
     * Open dialog box to apply status to selected calendar date
     */
    private void onSelectCalDate(final Date date) {
        // View date details of existing status
        if (caldroidFragment.getPresenceDataForDate(date) != null) {
            // A date that already has a day record opens its details instead of the chooser. The
            // return keeps the chooser from opening as well.
            showDayDetails(date, caldroidFragment.getPresenceDataForDate(date));
            return;
        }

        // Apply status to calendar date when no status has yet been set
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.day_status);

        // Position 0 starts checked, so pressing OK without a tap applies the first status in the
        // list.
        builder.setSingleChoiceItems(R.array.day_status_labels, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                // Selection is read when OK is pressed
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The checked position indexes dayStatusValues, which is why that array must match
                // the order of the label array.
                int selectedPosition = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
                applyDayStatus(date, dayStatusValues[selectedPosition]);
                // Redraw and recompute after applyDayStatus, which may have changed the calendar's
                // presence data and the month's counts.
                caldroidFragment.refreshView();
                refreshAggregates();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Apply day status such as WORK, HOLIDAY etc
     */
    private void applyDayStatus(Date date, String dayStatus) {
        // Writes the status for one date. The path depends on whether a day row already exists and
        // on whether the new status is a working day.
        QryDays qryDay = new QryDays(this);
        ContentResolver contentResolver = CynoVelApplication.getContext().getContentResolver();
        // Looks for an existing day row for this date and class, matching on the database form of
        // the date.
        Cursor  cursor = contentResolver.query(qryDay.getUri(), new String[] {"day_id", "day_status"},
                "day_date= ? AND class_id= ?",
                new String[]{DateUtils.getSQLiteStringDate(this, date), Integer.toString(classroom.getClassId())} , null);

        // Stays -1 unless a row is found or inserted. The check further down stops the method
        // while it is still -1.
        int dayId = -1;



        if(cursor!=null && cursor.moveToFirst()) {

            dayId = cursor.getInt(cursor.getColumnIndex("day_id"));
            String status = cursor.getString(cursor.getColumnIndex("day_status"));
            // Writes only when the status actually changes, with case ignored, so "w" and "W"
            // count as the same status.
            if(!status.equalsIgnoreCase(dayStatus)) {
                TblDays tblDay = new TblDays();

                ContentValues values = new ContentValues();

                values.put("day_id", dayId);
                values.put("day_status", dayStatus);

                int rowsAffected = contentResolver.update(tblDay.getUri(), values, "day_id=? AND class_id= ?",
                        new String[]{Integer.toString(dayId), Integer.toString(classroom.getClassId())});

                // An update that touches no row shows an alert, and the method still continues
                // with the found day id.
                if(rowsAffected<=0) {
                    core.showAlert(this, getString(R.string.db_day_update_failed));
                }
            }
            cursor.close();
        }
        else {
            if (cursor != null)
                cursor.close();
            // With no row yet, a new one is inserted with date, status and class id, and its id is
            // taken from the returned URI.
            TblDays tblDay = new TblDays();

            ContentValues values = new ContentValues();

            values.put("day_date", DateUtils.getSQLiteStringDate(this, date));
            values.put("day_status", dayStatus);
            values.put("class_id", Integer.toString(classroom.getClassId()));

            Uri rowUri = contentResolver.insert(tblDay.getUri(), values);

            // A null URI means the insert did not produce a row, so the method stops here with an
            // error toast.
            if (rowUri == null) {
                Toasty.error(this, getString(R.string.db_day_insert_failed), Toast.LENGTH_LONG).show();
                return;
            }

            // ContentUris.parseId reads the id from the last path segment of the row URI.
            dayId = (int) ContentUris.parseId(rowUri);
        }

        // Guards every later step, since attendance rows and the editor both need a real day id.
        if(dayId<0) {
            Toasty.error(this, getString(R.string.db_day_insert_failed), Toast.LENGTH_LONG).show();
            return;
        }

        // A working day gets one attendance row per active student, and then the attendance editor
        // opens for that day.
        if(dayStatus.equalsIgnoreCase("W")) {

            // Only students with active_status = 0 in this class are selected here.
            Cursor cursorStu = contentResolver.query(new TblStudents().getUri(), new String[] {"student_id"},
                    "class_id= ? AND active_status = 0",
                    new String[]{  Integer.toString(classroom.getClassId())} , null);

            // With no matching students nothing is inserted, but the editor below still opens.
            if(cursorStu!=null && cursorStu.getCount()>0) {
                TblAttendance tblAttn = new TblAttendance();
                List<ContentValues> lstValues = new ArrayList<>();
                while(cursorStu.moveToNext()) {
                    ContentValues values = new ContentValues();
                    values.put("day_id", dayId);
                    values.put("student_id", cursorStu.getInt(cursorStu.getColumnIndex("student_id") ));
                    values.put("attn_status","A");  // Default A i.e. Absent
                    lstValues.add(values);
                }
                // A single bulkInsert writes every student's row, instead of one insert per
                // student.
                contentResolver.bulkInsert(tblAttn.getUri(), lstValues.toArray(new ContentValues[0]));
                cursorStu.close();
            }

            Intent intent = new Intent(this, ActEditAttendance.class);
            Bundle b = new Bundle();
            b.putSerializable("Classroom", classroom);
            b.putLong("Date", date.getTime());
            b.putInt("DayId", dayId);
            intent.putExtras(b);
            startActivity(intent);

        }
        else {

            // A non-working day gets presence data with zero present and zero registered, so the
            // calendar can mark it at once. Then the note dialog opens with an empty note.
            caldroidFragment.setPresenceDataForDate(new PresenceData(dayId, dayStatus, 0, 0), date );
            editNote(DateUtils.getStringFromDate(this, date), "", dayId);
        }
    }

    private void showDayDetails(final Date date, PresenceData pd) {

        final  QryAttnStatCatWise c = new QryAttnStatCatWise(this);
        String strDate = DateUtils.getSQLiteStringDate(this, date);
        ContentResolver resolver = CynoVelApplication.getContext().getContentResolver();
        // The date is placed in the LIKE text while the class id is a bound argument. The row
        // holds category-wise counts for that class and day.
        Cursor cursor = resolver.query(c.getUri(), c.getAllColumns(), "class_id=? AND day_date LIKE '" + strDate+"'",
                new String[]{Integer.toString(classroom.getClassId())}, null);

        // With no row the method ends without showing a dialog.
        if ((cursor != null) && cursor.moveToFirst()) {
            c.setValueFromCursor(cursor);
            showDayDetailDialog(c);
        }
        if (cursor != null)
            cursor.close();

    }

    private void showDayDetailDialog(final QryAttnStatCatWise c) {

        final String dayStatus = c.getDayStatus();
        // The stored date is parsed back to a Date. If parsing gives null, no dialog is shown.
        final Date date = DateUtils.getDateFromDbString(ActAttendance.this, c.getDayDate());

        if(date==null)
            return;

        final String strDate = DateUtils.getStringFromDate(this, date);



        final Dialog dialog = new Dialog(ActAttendance.this);
        // The title bar is removed because the layout shows the formatted date in its own text
        // view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(ActAttendance.this);

        final View view = inflater.inflate(R.layout.dlg_day_details,
                null);

        ViewHolderAttnStatsCatWise holder = new ViewHolderAttnStatsCatWise();
        // Only the date view is bound for every status. The category views are bound only on
        // working days, further down.
        holder.tvDate =  view.findViewById(R.id.text);

        holder.tvDate.setText(strDate);

        final Button btnEditAttn = view.findViewById(R.id.btnEditAttn);
        final Button btnEditNote = view.findViewById(R.id.btnEditNote);
        final Button btnEditDayStatus = view.findViewById(R.id.btnEditdayStatus);




        // Each button starts its action and then dismisses the details dialog.
        btnEditAttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAttn(date, c.getDayId());
                dialog.dismiss();
            }
        });
        btnEditNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNote(strDate, c.getDayNote(), c.getDayId());
                dialog.dismiss();
            }
        });
        btnEditDayStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the status reuses the long-press chooser, which handles deleting
                // attendance when a working day changes to another status.
                onLongClickCalDate(date);
                dialog.dismiss();

            }
        });

        TableLayout tblStats = view.findViewById(R.id.tblStats);

        // Only working days have attendance counts. Other days hide the statistics table and the
        // edit-attendance button.
        if ("W".equalsIgnoreCase(dayStatus)) {

            holder.boySC = view.findViewById(R.id.tvBoySC);
            holder.boyST = view.findViewById(R.id.tvBoyST);
            holder.boyBC = view.findViewById(R.id.tvBoyBC);
            holder.boyGen = view.findViewById(R.id.tvBoyGen);
            holder.boyNT = view.findViewById(R.id.tvBoyNt);
            holder.boyVJ = view.findViewById(R.id.tvBoyVj);
            holder.boySBC = view.findViewById(R.id.tvBoySbc);
            holder.boyMINO = view.findViewById(R.id.tvBoyMino);

            holder.girlSC = view.findViewById(R.id.tvGirlSC);
            holder.girlST = view.findViewById(R.id.tvGirlST);
            holder.girlBC = view.findViewById(R.id.tvGirlBC);
            holder.girlGen = view.findViewById(R.id.tvGirlGen);
            holder.girlNT = view.findViewById(R.id.tvGirlNt);
            holder.girlVJ = view.findViewById(R.id.tvGirlVj);
            holder.girlSBC = view.findViewById(R.id.tvGirlSbc);
            holder.girlMINO = view.findViewById(R.id.tvGirlMino);

            holder.boyTot = view.findViewById(R.id.tvBoyTot);
            holder.girlTot = view.findViewById(R.id.tvGirlTot);

            holder.totSC = view.findViewById(R.id.tvSCTot);
            holder.totST = view.findViewById(R.id.tvSTTot);
            holder.totBC = view.findViewById(R.id.tvBCTot);
            holder.totGen = view.findViewById(R.id.tvGenTot);
            holder.totNT = view.findViewById(R.id.tvNtTot);
            holder.totVJ = view.findViewById(R.id.tvVjTot);
            holder.totSBC = view.findViewById(R.id.tvSbcTot);
            holder.totMINO = view.findViewById(R.id.tvMinoTot);

            holder.grandTot = view.findViewById(R.id.tvGrandTot);

            // Each cell shows present over registered for one category and gender, for example "12
            // / 15".
            holder.boySC.setText(c.getBoysSC() + " / " + c.getRegBoysSC());
            holder.boyST.setText(c.getBoysST() + " / " + c.getRegBoysST());
            holder.boyBC.setText(c.getBoysBC() + " / " + c.getRegBoysBC());
            holder.boyGen.setText(c.getBoysGE() + " / " + c.getRegBoysGE());
            holder.boyNT.setText(c.getBoysNT() + " / " + c.getRegBoysNT());
            holder.boyVJ.setText(c.getBoysVJ() + " / " + c.getRegBoysVJ());
            holder.boySBC.setText(c.getBoysSBC() + " / " + c.getRegBoysSBC());
            holder.boyMINO.setText(c.getBoysMINO() + " / " + c.getRegBoysMINO());

            holder.girlSC.setText(c.getGirlsSC() + " / " + c.getRegGirlsSC());
            holder.girlST.setText(c.getGirlsST() + " / " + c.getRegGirlsST());
            holder.girlBC.setText(c.getGirlsBC() + " / " + c.getRegGirlsBC());
            holder.girlGen.setText(c.getGirlsGE() + " / " +  c.getRegGirlsGE());
            holder.girlNT.setText(c.getGirlsNT() + " / " + c.getRegGirlsNT());
            holder.girlVJ.setText(c.getGirlsVJ() + " / " + c.getRegGirlsVJ());
            holder.girlSBC.setText(c.getGirlsSBC() + " / " + c.getRegGirlsSBC());
            holder.girlMINO.setText(c.getGirlsMINO() + " / " + c.getRegGirlsMINO());

            // Row totals per gender, column totals per category, and the grand total follow the
            // same present-over-registered form.
            holder.boyTot.setText(c.getTotBoys() + " / " + c.getTotRegBoys());
            holder.girlTot.setText(c.getTotGirls() + " / " + c.getTotRegGirls());

            holder.totSC.setText(c.getTotSC() + " / " + c.getTotRegSC());
            holder.totST.setText(c.getTotST() + " / " + c.getTotRegST());
            holder.totBC.setText(c.getTotBC() + " / " + c.getTotRegBC());
            holder.totGen.setText(c.getTotGE() + " / " + c.getTotRegGE());
            holder.totNT.setText(c.getTotNT() + " / " + c.getTotRegNT());
            holder.totVJ.setText(c.getTotVJ() + " / " + c.getTotRegVJ());
            holder.totSBC.setText(c.getTotSBC() + " / " + c.getTotRegSBC());
            holder.totMINO.setText(c.getTotMINO() + " / " + c.getTotRegMINO());

            holder.grandTot.setText(c.getGrandTot() + " / " + c.getGrandTotReg());

        } else {
            tblStats.setVisibility(View.GONE);
            btnEditAttn.setVisibility(View.GONE);
        }


        final TextView tvDayStatus = view.findViewById(R.id.tvDayStatus);
        final TextView tvDayNote = view.findViewById(R.id.tvDayNote);

        tvDayNote.setText(c.getDayNote());
        // getDayStatusDetail turns the stored code into a readable label.
        tvDayStatus.setText(getDayStatusDetail(dayStatus));

        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Open dialog box to apply status to selected calendar date
     */
    private void onLongClickCalDate(final Date date) {

        // Always 0, so the chooser starts on the first status, not on the day's current status.
        int selectPosition = 0;

        int dayId = -1;
        String currentDayStatus = "";

        // Without presence data the day is treated as new, with dayId -1 and an empty current
        // status.
        if (caldroidFragment.getPresenceDataForDate(date) != null) {
            PresenceData pd = caldroidFragment.getPresenceDataForDate(date);
            currentDayStatus = pd.getDayStatus();
            dayId = pd.getDayId();
        }



        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.day_status);



        builder.setSingleChoiceItems(R.array.day_status_labels, selectPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                // Selection is read when OK is pressed
            }

        });
        // Copied into final locals so that the click handler can capture them.
        final int finalDayId = dayId;
        final String finalCurrentDayStatus = currentDayStatus;
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                int selectedPosition = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
                String newDayStatus = dayStatusValues[selectedPosition];
                // Going from working to working keeps the attendance rows and only opens the
                // editor. Going from working to any other status deletes that day's attendance
                // rows first. Any other starting status goes straight to applyDayStatus.
                if("W".equalsIgnoreCase(finalCurrentDayStatus)) {
                    if(newDayStatus.equalsIgnoreCase("W")) {
                        Intent intent = new Intent(ActAttendance.this, ActEditAttendance.class);
                        Bundle b = new Bundle();
                        b.putSerializable("Classroom", classroom);
                        b.putLong("Date", date.getTime());
                        b.putInt("DayId", finalDayId);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                    else {
                        // The delete runs before applyDayStatus, so once the day's status changes
                        // it no longer has attendance rows.
                        deleteAttendance( finalDayId);
                        applyDayStatus(date, newDayStatus);
                    }
                }

                else {
                    applyDayStatus(date, newDayStatus);
                }
                caldroidFragment.refreshView();
                refreshAggregates();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    private void deleteAttendance(int dayId) {
        TblAttendance tblAttn = new TblAttendance();
        // Removes every attendance row of that day, for every student.
        CynoVelApplication.getContext().getContentResolver().delete(tblAttn.getUri(), "day_id= ?", new String[]{Integer.toString(dayId)});
    }

    @SuppressLint("RestrictedApi")
    private void editNote(String strDate, String dayNote, final int dayId) {
        Context contextThemeWrapper =null;

        // Chooses a light dialog theme that exists at the running platform level: Material from
        // Lollipop on, Holo from Honeycomb on, and the plain light theme below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Lollipop, use different theme
            contextThemeWrapper = new ContextThemeWrapper(ActAttendance.this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            contextThemeWrapper = new ContextThemeWrapper(ActAttendance.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        }
        else {
            contextThemeWrapper = new ContextThemeWrapper(ActAttendance.this,android.R.style.Theme_Light_NoTitleBar);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        // The title is the formatted date followed by " - Note".
        builder.setTitle(strDate + " - Note");

        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.dlg_edit_note, null);
        final EditText edtNote = view.findViewById(R.id.etNote);
        edtNote.setText(dayNote);
        // Moves the cursor to the end of any existing text so that typing adds to it.
        if(!TextUtils.isEmpty(dayNote)) {
            edtNote.setSelection(dayNote.length());
        }

        builder.setView(view);



        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String note = edtNote.getText().toString();
                ContentValues values = new ContentValues();
                values.put("day_note", note);
                TblDays days = new TblDays();
                // Updates only the note column of the row with this day id. The calendar's
                // presence data is left as it is, and the details dialog rereads the note from the
                // database each time it opens.
                getContentResolver().update(days.getUri(), values, "day_id=" +dayId, null );
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private CharSequence getDayStatusDetail(String dayStatus) {

        // Maps W, S, H and V to their labels. Any other code, including null, falls through to the
        // other-holiday label.
        if("W".equalsIgnoreCase(dayStatus))
            return getString(R.string.working_day);
        else if("S".equalsIgnoreCase(dayStatus))
            return getString(R.string.sunday_holiday);
        else if("H".equalsIgnoreCase(dayStatus))
            return getString(R.string.festival_holiday);
        else if("V".equalsIgnoreCase(dayStatus))
            return getString(R.string.vacation_holiday);
        else
            return getString(R.string.other_holiday);

    }

    private void editAttn(Date date, int dayId) {
        // Opens the attendance editor with the same three extras that applyDayStatus and the
        // long-press chooser send: classroom, date in milliseconds and day id.
        Intent intent = new Intent(this, ActEditAttendance.class);
        Bundle b = new Bundle();
        b.putSerializable("Classroom", classroom);
        b.putLong("Date", date.getTime());
        b.putInt("DayId", dayId);
        intent.putExtras(b);
        startActivity(intent);
    }

    private boolean isTodayBetweenClassDates() {
        Date fromDate = DateUtils.getDateFromDbString(this, classroom.getFromDate());
        Date toDate = DateUtils.getDateFromDbString(this, classroom.getToDate());

        // Now includes the current time of day, not only the date.
        Date today = Calendar.getInstance().getTime();

        // Both comparisons are strict, so a moment equal to either bound counts as outside the
        // range.
        if(today.after(fromDate) && today.before(toDate))
            return true;

        return false;
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before getSupportActionBar is read.
        setSupportActionBar(toolbar);

        // Show back button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The subtitle shows the class name, which is why the classroom must be set before this
        // runs.
        toolbar.setSubtitle(classroom.getClassName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The export menu offers the Excel and PDF actions handled below.
        getMenuInflater().inflate(R.menu.menu_export, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_excel: {
                exportAsExcel();
                return true;
            }
            case R.id.action_pdf: {
                exportAsPdf();
                return true;
            }

            case android.R.id.home: {
                // The home arrow closes this screen.
                finish(); // close this activity and return to previous activity (if any)
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void exportAsPdf() {

        // PdfDocument is available only from KitKat on, so older platforms get an error toast and
        // no export.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Toasty.error(this, getString(R.string.msg_pdf_export_not_supported)).show();
            return;
        }

        int month = getMonthNo();
        int year =  getYear();

        HpDatabaseHelper dbHelper = HpDatabaseHelper.getInstance(this);

        // Same month pattern as refreshAggregates, built from the month the calendar shows.
        String monthStr = year + "-" +  Core.format("%02d", month) + "%";
        // Lists each student who has an attendance row on any day of the shown month, once per
        // student, ordered by roll number. Students with no rows that month are left out.
        String query = "SELECT DISTINCT s.[student_id] AS stu_id, s.[name], s.[roll], s.[bdt], s.[gr], s.starting_attendance\n" +
                "FROM days d\n" +
                "LEFT OUTER JOIN attendance a ON d.[day_id] = a.[day_id]\n" +
                "LEFT OUTER JOIN students s ON s.[student_id] = a.[student_id]\n" +
                "WHERE d.day_date LIKE '" + monthStr + "' AND s.[class_id] = "  + classroom.getClassId() + " \n" +
                "ORDER BY s.[roll]";

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, null);

        // With no student rows there is nothing to print, so the method stops before any dialog or
        // file.
        if (!cursor.moveToFirst()) {
            cursor.close();
            Toasty.info(this, getString(R.string.msg_no_record_found)).show();
            return;
        }

        // The user cannot cancel the dialog. It closes after the file is written or when an
        // exception is caught.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.exporting_progress));
        dialog.setIndeterminate(true);
        dialog.show();

        int itemCount = cursor.getCount();

        // Twenty students per page. For example, 45 students give ceil(2.25) = 3 pages, holding
        // 20, 20 and 5 rows.
        int pages = (int) Math.ceil(itemCount/20.0);

        String classname = classroom.getClassName();
        // Removes every run of non-word characters, so "Std 5-A" becomes "Std5A" before a name
        // such as Std5A_March_Y.pdf is built.
        classname  = classname.replaceAll("\\W+", "");
        String fileName = classname + "_" +  months[month-1] + "_" + year +  ".pdf";



        try {
            File file = new File(core.getExportFolder(), fileName);

            // create a new document
            PdfDocument document = new PdfDocument();



            for(int i = 0; i< pages; i++) {
                // Every page is 1190 by 842 and numbered 1. The inflated layout is later measured
                // to exactly this size.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1190, 842, 1).create();

                // start a page
                PdfDocument.Page page = document.startPage(pageInfo);

                LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // A fresh page layout is inflated for each page, so the title lines repeat on
                // every page.
                View v = li.inflate(R.layout.pdf_hajripatrak, null);

                ((TextView)v.findViewById(R.id.tvTitle1)).setText(classroom.getSchoolName());
                ((TextView)v.findViewById(R.id.tvTitle2)).setText(classroom.getClassName());
                ((TextView)v.findViewById(R.id.tvTitle3)).setText( months[month -1] + "-" + year);
                ((TextView)v.findViewById(R.id.tvTitle4)).setText(tvWorkDays.getText());


                LinearLayout llDetails = v.findViewById(R.id.llDetails);

                // Each page starts with its own column header row above the student rows.
                View vHeader = li.inflate(R.layout.pdf_header_item_hajripatrak, null);
                llDetails.addView(vHeader);

                // The cursor is already on a row when the page starts, from moveToFirst() or from
                // the previous page's last moveToNext().
                int rowsOnPage = 0;
                do {
                    View vItem = li.inflate(R.layout.pdf_item_hajripatrak, null);

                    TextView tvNo = vItem.findViewById(R.id.tvNo);
                    TextView tvName = vItem.findViewById(R.id.tvName);
                    TextView tvGr = vItem.findViewById(R.id.tvGr);
                    TextView tvBdt = vItem.findViewById(R.id.tvBdt);

                    tvNo.setText(cursor.getString(cursor.getColumnIndex("roll")));
                    tvName.setText(cursor.getString(cursor.getColumnIndex("name")));
                    tvGr.setText(cursor.getString(cursor.getColumnIndex("gr")));

                    Date bdt = DateUtils.getDateFromDbString(this, cursor.getString(cursor.getColumnIndex("bdt")));
                    if(bdt!=null)
                        tvBdt.setText(DateUtils.getStringFromDate(this, bdt));
                    else
                        tvBdt.setText("");

                    // The student id drives the two per-student queries below.
                    int studentId = cursor.getInt(cursor.getColumnIndex("stu_id"));

                    // This lists the student's attendance rows for the month, together with every
                    // non-working day of the class in the month with presence -1, sorted by day of
                    // month. The day is taken from strftime('%d'), so "07" becomes 7.
                    query = "SELECT * FROM\n" +
                            "(SELECT d.day_id AS dayid, d.day_date AS daydate, d.[day_status] AS daystatus, a.[present] AS presence,s.[student_id] AS stu_id, \n" +
                            "round( strftime( '%d', day_date )  ) AS day\n" +
                            "FROM days d\n" +
                            "LEFT OUTER JOIN attendance a ON d.[day_id] = a.[day_id]\n" +
                            "LEFT OUTER JOIN students s ON s.[student_id] = a.[student_id]\n" +
                            "WHERE d.day_date LIKE '" + monthStr + "' AND s.[student_id] = "  + studentId + "\n" +
                            "\n" +
                            "UNION\n" +
                            "\n" +
                            "SELECT d.day_id AS dayid, d.day_date AS daydate, d.[day_status] AS daystatus, -1 AS presence,-1 AS stu_id, \n" +
                            "round( strftime( '%d', day_date )  ) AS day\n" +
                            "FROM days d\n" +
                            "WHERE day_date LIKE '" + monthStr + "%' AND daystatus <> 'W' AND d.class_id = ?)\n" +
                            "ORDER BY day";

                    // Only the class id is a bound argument. The month pattern and student id are
                    // written into the query text.
                    Cursor cursor2 = dbHelper.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(classroom.getClassId())});

                    // Counts the working days in the month on which this student was present.
                    int totStatus = 0;
                    if (cursor2.moveToFirst()) {

                        do {
                            int day = cursor2.getInt(cursor2.getColumnIndex("day"));
                            String dayStatus = cursor2.getString(cursor2.getColumnIndex("daystatus"));
                            // Each day maps by name to a view in the row layout. Day 7 gives
                            // "tvDay07", which getResId resolves, so the layout needs one such
                            // view for every day number that occurs.
                            TextView tvDay = vItem.findViewById(getResId("tvDay" + Core.format("%02d", day)));
                            int present = cursor2.getInt(cursor2.getColumnIndex("presence"));
                            // Working days show P when present equals 1 and A otherwise. The other
                            // statuses print *, #, $ or @, and any unlisted status leaves the cell
                            // blank.
                            if ("W".equalsIgnoreCase(dayStatus)) {
                                tvDay.setText(present == 1 ? "P" : "A");
                                if (present == 1)
                                    totStatus++;
                            } else if ("S".equalsIgnoreCase(dayStatus))
                                tvDay.setText("*");
                            else if ("H".equalsIgnoreCase(dayStatus))
                                tvDay.setText("#");
                            else if ("V".equalsIgnoreCase(dayStatus))
                                tvDay.setText("$");
                            else if ("O".equalsIgnoreCase(dayStatus))
                                tvDay.setText("@");


                        } while (cursor2.moveToNext());

                        ((TextView) vItem.findViewById(R.id.tvTot)).setText("" + totStatus);
                    }

                    // The first day of the shown month, for example "Y-03-01" for month 3, is the
                    // upper bound of the next statement.
                    String firstOfMonth = year + "-" +  Core.format("%02d", month) + "-" +  "01";

                    // Adds up the student's present values on all days before the first of the
                    // month. COALESCE turns an empty result into 0.
                    query = "SELECT COALESCE(SUM(a.[present]),0) AS attn \n" +
                            "FROM attendance a \n" +
                            "LEFT OUTER JOIN days d ON d.[day_id] = a.[day_id]\n" +
                            "WHERE a.[student_id] = " + studentId + " AND d.day_date < '" + firstOfMonth + "'";
                    Cursor cursorPrev = dbHelper.getReadableDatabase().rawQuery(query, null);

                    if (cursorPrev.moveToFirst()) {

                        TextView tvTotPrev = vItem.findViewById(R.id.tvTotPrev);
                        // The earlier total adds starting_attendance from the outer cursor. For
                        // example, 40 earlier presences plus a starting value of 10 give 50, and
                        // with 18 this month the grand total is 68.
                        int totPrev = cursorPrev.getInt(cursorPrev.getColumnIndex("attn")) + cursor.getInt(cursor.getColumnIndex("starting_attendance"));
                        tvTotPrev.setText(""+totPrev);

                        ((TextView)vItem.findViewById(R.id.tvGrandTot)).setText(""+(totPrev+totStatus));

                        cursorPrev.close();
                    }

                    llDetails.addView(vItem);
                    // Counts rows on this page. It stops the loop at 20, while moveToNext has
                    // already moved the cursor onto the first row of the next page.
                    rowsOnPage++;
                    cursor2.close();
                }while(cursor.moveToNext() && rowsOnPage<20);



                // Measure and layout must run before draw, because an inflated view that is not
                // attached to a window has no size yet.
                v.measure(View.MeasureSpec.makeMeasureSpec(1190, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(842, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, 1190, 842);
                v.draw(page.getCanvas());


                // finish the page
                document.finishPage(page);
            }
            // The outer cursor is closed only after every page has been drawn.
            cursor.close();

            // write the document content
            FileOutputStream out = new FileOutputStream(file);
            // The whole document is written in one call after all its pages are finished.
            document.writeTo(out);
            out.close();

            // close the document
            document.close();

            if(dialog.isShowing())
                DialogUtils.closeProgressDialog(dialog);

            // The file is shared through the app's FileProvider authority, the package name plus
            // ".fileprovider", and then opened in a viewer.
            Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
            core.openPdfFile(path);

        }
        catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failure to write the file, shows its message in a toast
            // and closes the progress dialog.
            Toasty.error(this, e.getMessage(), Toast.LENGTH_LONG).show();

            if(dialog.isShowing())
                DialogUtils.closeProgressDialog(dialog);
        }
    }

    public int getResId (String resourceName) {
        // Looks up an id resource by name in this package. getIdentifier returns 0 when no such id
        // exists.
        return this.getResources().getIdentifier(resourceName, "id", getPackageName());
    }

    private void exportAsExcel() {

        int month = getMonthNo();
        int year =  getYear();

            HpDatabaseHelper dbHelper = HpDatabaseHelper.getInstance(this);

            String monthStr = year + "-" +  Core.format("%02d", month) + "%";
            // Same student query as the PDF export, giving one row per student with attendance in
            // the month, ordered by roll number.
            String query = "SELECT DISTINCT s.[student_id] AS stu_id, s.[name], s.[roll], s.[bdt], s.[gr], s.starting_attendance\n" +
                            "FROM days d\n" +
                            "LEFT OUTER JOIN attendance a ON d.[day_id] = a.[day_id]\n" +
                            "LEFT OUTER JOIN students s ON s.[student_id] = a.[student_id]\n" +
                            "WHERE d.day_date LIKE '" + monthStr + "' AND s.[class_id] = "  + classroom.getClassId() + " \n" +
                                    "ORDER BY s.[roll]";

            Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {

                String classname = classroom.getClassName();
                classname  = classname.replaceAll("\\W+", "");
                // Same file name rule as the PDF export, with the .xls extension.
                String fileName = classname + "_" +  months[month-1] + "_" + year +  ".xls";



                File file = new File(core.getExportFolder(), fileName);
                AssetManager assetManager = getAssets();
                ProgressDialog dialog = null;
                try {
                    dialog = new ProgressDialog(this);
                    dialog.setCancelable(false);
                    dialog.setMessage(getString(R.string.exporting_progress_excel));
                    dialog.setIndeterminate(true);
                    dialog.show();

                    // The template is read from assets on every export, so filling it changes only
                    // the written file, never the asset.
                    InputStream inputStream = assetManager.open(getString(R.string.hajripatrak_template));
                    POIFSFileSystem fileSystem = new POIFSFileSystem(inputStream);
                    HSSFWorkbook hssfWorkbook = new HSSFWorkbook(fileSystem);
                    HSSFSheet sheet = hssfWorkbook.getSheetAt(0);

                    // Cell positions are fixed by the template. School and class names go in
                    // column 2 of rows 1 and 2, the month title in row 0, column 15, and the
                    // working-days text in row 1, column 34.
                    sheet.getRow(1).getCell(2).setCellValue(classroom.getSchoolName());
                    sheet.getRow(2).getCell(2).setCellValue(classroom.getClassName());
                    sheet.getRow(0).getCell(15).setCellValue(months[month-1] + "-" + year);
                    String tot = tvWorkDays.getText().toString();
                    sheet.getRow(1).getCell(34).setCellValue(tot);

                    int i=0;
                    do {
                        // Student rows start at sheet row 4. The template must already contain
                        // these rows and cells, because POI's getRow and getCell return only ones
                        // that exist.
                        HSSFRow row = sheet.getRow(i+4);

                        row.getCell(0).setCellValue(cursor.getString(cursor.getColumnIndex("roll")));
                        row.getCell(1).setCellValue(cursor.getString(cursor.getColumnIndex("name")));
                        row.getCell(2).setCellValue(cursor.getString(cursor.getColumnIndex("gr")));

                        Date bdt = DateUtils.getDateFromDbString(this, cursor.getString(cursor.getColumnIndex("bdt")));
                        if(bdt!=null)
                            row.getCell(3).setCellValue(DateUtils.getStringFromDate(this, bdt));
                        else
                            row.getCell(3).setCellValue("");

                        int studentId = cursor.getInt(cursor.getColumnIndex("stu_id"));

                        query = "SELECT * FROM\n" +
                                "(SELECT d.day_id AS dayid, d.day_date AS daydate, d.[day_status] AS daystatus, a.[present] AS presence,s.[student_id] AS stu_id, \n" +
                                "round( strftime( '%d', day_date )  ) AS day\n" +
                                "FROM days d\n" +
                                "LEFT OUTER JOIN attendance a ON d.[day_id] = a.[day_id]\n" +
                                "LEFT OUTER JOIN students s ON s.[student_id] = a.[student_id]\n" +
                                "WHERE d.day_date LIKE '" + monthStr + "' AND s.[student_id] = "  + studentId + "\n" +
                                "\n" +
                                "UNION\n" +
                                "\n" +
                                "SELECT d.day_id AS dayid, d.day_date AS daydate, d.[day_status] AS daystatus, -1 AS presence,-1 AS stu_id, \n" +
                                "round( strftime( '%d', day_date )  ) AS day\n" +
                                "FROM days d\n" +
                                "WHERE day_date LIKE '" + monthStr + "%' AND daystatus <> 'W' AND d.class_id = ?)\n" +
                                "ORDER BY day";
                        // Same union query as the PDF export. It returns this student's attendance
                        // days together with the class's non-working days, ordered by day of
                        // month.
                        Cursor cursor2 = dbHelper.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(classroom.getClassId())});

                        int totStatus = 0;
                        if(cursor2.moveToFirst()){

                            do {
                                int day = cursor2.getInt(cursor2.getColumnIndex("day"));
                                String dayStatus = cursor2.getString(cursor2.getColumnIndex("daystatus"));
                                // Day columns follow the four fixed columns, so day 1 goes to
                                // column 4 and day 31 to column 34.
                                HSSFCell cell = row.getCell(3 + day);
                                int present =  cursor2.getInt(cursor2.getColumnIndex("presence"));
                                if("W".equalsIgnoreCase(dayStatus)) {
                                    cell.setCellValue(present==1?"P":"A");
                                    if(present==1)
                                        totStatus++;
                                }
                                else if("S".equalsIgnoreCase(dayStatus))
                                    cell.setCellValue("*");
                                else if("H".equalsIgnoreCase(dayStatus))
                                    cell.setCellValue("#");
                                else if("V".equalsIgnoreCase(dayStatus))
                                    cell.setCellValue("$");
                                else if("O".equalsIgnoreCase(dayStatus))
                                    cell.setCellValue("@");
                            }
                            while(cursor2.moveToNext());
                        }

                        // Column 35 gets this month's present count, column 36 the earlier total
                        // plus starting attendance, and column 37 their sum.
                        row.getCell(35).setCellValue(""+totStatus);

                        cursor2.close();

                        String firstOfMonth = year + "-" +  Core.format("%02d", month) + "-" +  "01";

                        query = "SELECT COALESCE(SUM(a.[present]),0) AS attn \n" +
                                "FROM attendance a \n" +
                                "LEFT OUTER JOIN days d ON d.[day_id] = a.[day_id]\n" +
                                "WHERE a.[student_id] = " + studentId + " AND d.day_date < '" + firstOfMonth + "'";
                        // cursor2 is reused for the earlier-total query after the day cursor has
                        // been closed.
                        cursor2 = dbHelper.getReadableDatabase().rawQuery(query, null);

                        if (cursor2.moveToFirst()) {

                            int attn = cursor2.getInt(cursor2.getColumnIndex("attn"));
                            int startingAttn = cursor.getInt(cursor.getColumnIndex("starting_attendance"));
                            HSSFCell cell = row.getCell(36);
                            // For example, 40 earlier presences and a starting value of 10 give 50
                            // here. With 18 this month, column 37 gets 68.
                            cell.setCellValue(""+(attn+startingAttn));

                            row.getCell(37).setCellValue(""+(attn+startingAttn+totStatus));


                            cursor2.close();
                        }



                        // Moves to the next sheet row, one row per student.
                        i++;
                    }
                    while(cursor.moveToNext());

                    cursor.close();

                    if( dialog.isShowing())
                        DialogUtils.closeProgressDialog( dialog);



                    // The workbook is written only after every row has been filled and the dialog
                    // has closed.
                    core.writeIntoFile(hssfWorkbook, file);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // On any exception the dialog closes and the error is printed, with no message
                    // shown to the user.
                    if( dialog.isShowing())
                        DialogUtils.closeProgressDialog( dialog);
                }
            }
            else {
                // Shown when the month has no student with attendance rows, or when the cursor is
                // null.
                Toasty.info(this, getString(R.string.msg_no_record_found)).show();
            }
        }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // If any permission was denied with "don't ask again", only system settings can grant it
        // now, so the settings dialog is offered.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
