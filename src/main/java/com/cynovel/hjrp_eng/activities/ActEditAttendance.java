/*
 * Reads the classroom, date and day id from the intent and loads that day's attendance rows into
 * attnList, which the adapter then shows. Picking a status changes only the row in memory. Save
 * writes every row's status and present flag by attendance id, then closes the screen. The SMS
 * action builds its messages from the in-memory statuses, so unsaved changes count.
 */
package com.cynovel.hjrp_eng.activities;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.adapters.AdapterEditAttendance;
import com.cynovel.hjrp_eng.adapters.ItemClickListener;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.database.QryAttendance;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblAttendance;
import com.cynovel.hjrp_eng.database.TblStudents;
import com.cynovel.hjrp_eng.model.ObjAttnStatus;
import com.cynovel.hjrp_eng.model.ObjSms;
import com.cynovel.hjrp_eng.util.DateUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Attendance entry for one working day of a classroom: the day's students in roll order, each
 * with a status the user picks; saving writes the statuses and their present flags. The absent
 * students' parents can be sent an SMS.
 */
public class ActEditAttendance extends BaseActivity {

    /**
     * The codes in the order the picker lists them; the first four count as present.
     */
    private static final String[] ATTN_CODES = {"P", "L", "E", "B", "H", "I", "C", "A"};

    private QryClassrooms classroom;
    /**
     * getLong returns 0 when "Date" is missing, so the date then falls at the epoch.
     */
    private Date date;
    /**
     * Selects which attendance rows are loaded; 0 when the extra is missing.
     */
    private int dayId;
    /**
     * Shared with the adapter by reference. Rows are changed in place, and notifyItemChanged makes
     * the change show.
     */
    private final ArrayList<QryAttendance> attnList = new ArrayList<>();
    private AdapterEditAttendance adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_attendance);
        loadAdBanner();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            classroom = (QryClassrooms) b.getSerializable("Classroom");
            date = new Date(b.getLong("Date"));
            dayId = b.getInt("DayId");
        }

        initToolbar();
        // The list is filled before the adapter is built, so the first layout already has every
        // row.
        loadAttendance();
        initContentUI();
        showIntAd();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(DateUtils.getStringFromDate(this, date));
        toolbar.setSubtitle(classroom.getClassName());
    }

    private void initContentUI() {
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterEditAttendance(this, attnList, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseAttnStatus(position);
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * Reads the day's rows in roll order.
     */
    private void loadAttendance() {
        QryAttendance qry = new QryAttendance(this);
        Cursor cursor = getContentResolver().query(qry.getUri(), qry.getAllColumns(),
                QryAttendance.DAYID + "=?", new String[]{Integer.toString(dayId)}, QryAttendance.ROLL);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                QryAttendance row = new QryAttendance(this);
                row.setValueFromCursor(cursor);
                attnList.add(row);
            }
            // The cursor is closed after its rows are copied into QryAttendance objects.
            cursor.close();
        }
    }

    private static boolean isPresent(String attnStatus) {
        // indexOf compares exactly, so case matters. For example, "L" is at index 1 and counts as
        // present, "A" is at index 7 and counts as absent, and null or an unknown code gives -1
        // and counts as absent.
        int index = Arrays.asList(ATTN_CODES).indexOf(attnStatus);
        return index >= 0 && index < 4;
    }

    private void chooseAttnStatus(final int position) {
        final QryAttendance row = attnList.get(position);

        // Labels follow ATTN_CODES order, so the dialog's index maps straight back to a code.
        String[] labels = new String[ATTN_CODES.length];
        for (int i = 0; i < ATTN_CODES.length; i++) {
            labels[i] = getString(new ObjAttnStatus(ATTN_CODES[i]).getAttnStatusText());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(row.getStudentName());
        // The current code's index is preselected. An unknown code gives -1, which leaves no item
        // checked.
        builder.setSingleChoiceItems(labels, Arrays.asList(ATTN_CODES).indexOf(row.getAttnStatus()),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Changes only the in-memory row; nothing is written until Save.
                        row.setAttnStatus(ATTN_CODES[which]);
                        adapter.notifyItemChanged(position);
                        dialog.dismiss();
                    }
                });
        // Cancel closes the dialog and leaves the row as it was.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void saveAttendance() {
        ContentResolver resolver = getContentResolver();
        TblAttendance tblAttn = new TblAttendance();
        for (QryAttendance row : attnList) {
            ContentValues values = new ContentValues();
            values.put(TblAttendance.ATTN_STATUS, row.getAttnStatus());
            // The flag is derived from the status so the two columns agree. For example, "E"
            // writes 1 and "H" writes 0.
            values.put(TblAttendance.PRESENT, isPresent(row.getAttnStatus()) ? 1 : 0);
            // One update per row, matched by its attendance id. Each update stands alone, so rows
            // updated before a failure keep their new values.
            resolver.update(tblAttn.getUri(), values, TblAttendance.ATTNID + "=?",
                    new String[]{Integer.toString(row.getAttnId())});
        }
        Toasty.success(getApplicationContext(), getString(R.string.record_update_success),
                Toast.LENGTH_LONG).show();
        // Finishing returns to the screen that opened this one.
        finish();
    }

    /**
     * One message per student shown as absent who has a contact number.
     */
    private void sendSmsToAbsentees() {
        // Maps student id to contact for the whole class. It is filled before the rows are
        // scanned, so each lookup is a map read.
        HashMap<Integer, String> contacts = new HashMap<>();
        Cursor cursor = getContentResolver().query(new TblStudents().getUri(),
                new String[]{TblStudents.STUDENTID, TblStudents.CONTACT}, TblStudents.CLASSID + "=?",
                new String[]{Integer.toString(classroom.getClassId())}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.put(cursor.getInt(0), cursor.getString(1));
            }
            cursor.close();
        }

        String strDate = DateUtils.getStringFromDate(this, date);
        ArrayList<ObjSms> smsList = new ArrayList<>();
        for (QryAttendance row : attnList) {
            // A student with no row in the class query gets null here and is skipped.
            String contact = contacts.get(row.getStudentId());
            // Blank or whitespace-only contacts are skipped, and the number is sent trimmed.
            if (!isPresent(row.getAttnStatus()) && contact != null && !contact.trim().isEmpty()) {
                smsList.add(new ObjSms(contact.trim(),
                        getString(R.string.sms_absent_message, row.getStudentName(), strDate)));
            }
        }

        // When no absent student has a number, only a notice is shown and no screen opens.
        if (smsList.isEmpty()) {
            Toasty.info(this, getString(R.string.msg_no_absent_with_contact)).show();
            return;
        }

        Intent intent = new Intent(this, ActSendSmsList.class);
        Bundle b = new Bundle();
        // The list goes under "SmsList" as a Serializable extra, so ObjSms must be Serializable
        // for it to be written.
        b.putSerializable("SmsList", smsList);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_attendance, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                saveAttendance();
                return true;
            case R.id.action_sms_absentees:
                sendSmsToAbsentees();
                return true;
        }
        // Items not handled here go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
