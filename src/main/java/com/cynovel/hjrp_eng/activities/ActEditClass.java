/*
 * A screen that edits one classroom record and, depending on the intent action, inserts a new
 * classroom, inserts a copy of an existing one together with its students, or updates the existing
 * row. onCreate binds the views, reads the action and a serialized classroom from the extras, and
 * on first creation fills the form from that classroom and, for non-edit actions, with default
 * academic-year dates. The done button validates the form, turns it into ContentValues for the
 * content resolver and closes the screen on success. Back and cancel both pass through a
 * confirmation dialog before anything is discarded.
 */
package com.cynovel.hjrp_eng.activities;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblClassrooms;
import com.cynovel.hjrp_eng.database.TblStudents;
import com.cynovel.hjrp_eng.util.DateTextWatcher;
import com.cynovel.hjrp_eng.util.DateUtils;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.Date;

public class ActEditClass extends BaseActivity {

    @BindView(R.id.etClassName)
    EditText etClassName;
    @BindView(R.id.etFromDt)
    EditText etFromDt;
    @BindView(R.id.etToDt)
    EditText etToDt;
    @BindView(R.id.etClassTeacherName)
    EditText etClassTeacherName;
    @BindView(R.id.etSchoolName)
    EditText etSchoolName;
    @BindView(R.id.etSchoolAdminName)
    EditText etSchoolAdminName;
    @BindView(R.id.rgActiveStatus)
    RadioGroup rgActiveStatus;

    /**
     * Chooses the branch in updateClass: ACTION_INSERT inserts, ACTION_PASTE inserts and copies
     * students, and any other value, null included, updates by class id.
     */
    private String mIntentAction;
    /**
     * Source record from the "Classroom" extra, or null without one; the update and paste branches
     * of updateClass read its class id.
     */
    private QryClassrooms classroom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_class);

        ButterKnife.bind(this);

        loadAdBanner();
        initToolbar();
        initContentUI();

        // The intent is read on every creation; the fields are filled only on the first, since a
        // screen recreated from saved state gets back what was typed.
        if (getIntent() != null) {
            mIntentAction = getIntent().getAction();
            if (getIntent().getExtras() != null) {
                classroom = (QryClassrooms) getIntent().getExtras().getSerializable("Classroom");
                if (classroom != null && savedInstanceState == null) {
                    setData();
                }
            }
            // Runs after setData, so for insert and paste the dates taken from the classroom are
            // replaced by the default academic year; edits keep the stored dates.
            if (savedInstanceState == null && mIntentAction != null && !Intent.ACTION_EDIT.equals(mIntentAction)) {
                setDefaultDates();
            }
        }

        showIntAd();
    }

    /**
     * With a current month of June through December the range is June 1 of this year to May 31 of
     * the next; with March in year Y it is June 1 of Y-1 to May 31 of Y. Only the date fields are
     * set, so each Calendar keeps the current time of day.
     */
    private void setDefaultDates() {

        Calendar now = Calendar.getInstance();
        int fromMonth = now.get(Calendar.MONTH);

        Calendar fromCal = Calendar.getInstance();
        Calendar toCal = Calendar.getInstance();

        // Academic year runs from June 1 to May 31
        if (fromMonth >= Calendar.JUNE) {
            fromCal.set(now.get(Calendar.YEAR), Calendar.JUNE, 1);
            toCal.set(now.get(Calendar.YEAR) + 1, Calendar.MAY, 31);
        } else {
            fromCal.set(now.get(Calendar.YEAR) - 1, Calendar.JUNE, 1);
            toCal.set(now.get(Calendar.YEAR), Calendar.MAY, 31);
        }

        etFromDt.setText(DateUtils.getStringFromDate(this, fromCal.getTime()));
        etToDt.setText(DateUtils.getStringFromDate(this, toCal.getTime()));
    }

    private void setData() {
        // The class name is copied only for edits, so insert and paste start with an empty name,
        // which validateData then requires the user to fill in.
        if (Intent.ACTION_EDIT.equals(mIntentAction)) {
            etClassName.setText(classroom.getClassName());
        }
        etClassTeacherName.setText(classroom.getClassTeacherName());
        etSchoolName.setText(classroom.getSchoolName());
        etSchoolAdminName.setText(classroom.getSchoolAdminName());
        // The stored active status is used as a child index into the radio group; updateClass
        // writes back indexOfChild of the checked button, so the stored values follow the order of
        // the buttons in the layout.
        RadioButton rbActive = (RadioButton) rgActiveStatus.getChildAt(classroom.getActiveStatus());
        rbActive.setChecked(true);
        etFromDt.setText(classroom.getDMYFromDt(this));
        etToDt.setText(classroom.getDMYToDt(this));
    }

    private void initContentUI() {
        // Each date field gets its own watcher instance bound to that field.
        etFromDt.addTextChangedListener(new DateTextWatcher(etFromDt));
        etToDt.addTextChangedListener(new DateTextWatcher(etToDt));
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.action_done)
    public void onActionDoneClick() {
        // When validation fails, validateData has already shown its own error toast, so this
        // failure toast appears as a second message; the screen stays open on any failure.
        if (updateClass()) {
            Toasty.success(getApplicationContext(), getString(R.string.record_update_success),
                    Toast.LENGTH_LONG).show();
            finish();
        } else
            Toasty.error(getApplicationContext(), getString(R.string.record_update_failed),
                    Toast.LENGTH_LONG).show();
    }

    /**
     * Returns false as soon as validation fails, so nothing is written; otherwise it reports
     * whether the content provider accepted the insert or update.
     */
    private boolean updateClass() {
        if (!validateData()) return false;

        // With no button checked, the checked id is -1, findViewById returns null and indexOfChild
        // returns -1, which is the value stored.
        int active_status = rgActiveStatus.indexOfChild(findViewById(rgActiveStatus.getCheckedRadioButtonId()));

        ContentValues values = new ContentValues();
        // A null text is stored as an empty string, so the column is always present in the values.
        values.put("classname", (etClassName.getText() == null) ? "" : etClassName.getText().toString());
        values.put("class_teacher_name", (etClassTeacherName.getText() == null) ? "" : etClassTeacherName.getText().toString());
        values.put("school_name", (etSchoolName.getText() == null) ? "" : etSchoolName.getText().toString());
        values.put("school_admin_name", (etSchoolAdminName.getText() == null) ? "" : etSchoolAdminName.getText().toString());

        // Display-format text is converted to the SQLite date format; validation has already
        // required both dates to parse, so the null checks only leave a column out.
        Date fromDt = DateUtils.getDateFromString(this, etFromDt.getText().toString());
        if (fromDt != null)
            values.put("from_date", DateUtils.getSQLiteStringDate(this, fromDt));

        Date toDt = DateUtils.getDateFromString(this, etToDt.getText().toString());
        if (toDt != null)
            values.put("to_date", DateUtils.getSQLiteStringDate(this, toDt));

        values.put("active_status", active_status);

        TblClassrooms tblClassrooms = new TblClassrooms();

        if (Intent.ACTION_INSERT.equals(mIntentAction)) {
            Uri uri = getContentResolver().insert(tblClassrooms.getUri(), values);
            // A null uri from the provider is the only failure signal for a plain insert.
            return (uri != null);
        } else if (Intent.ACTION_PASTE.equals(mIntentAction)) { // copy classroom data
            Uri newUri = getContentResolver().insert(tblClassrooms.getUri(), values);
            // The new class id is parsed from the returned uri; -1 marks a failed insert, and the
            // students are copied from the source classroom's id into that new class.
            int classId = (newUri == null) ? -1 : (int) ContentUris.parseId(newUri);
            if (classId >= 0) {
                copyStudentData(classId, classroom.getClassId());
                return true;
            } else {
                Toasty.error(getBaseContext(), getString(R.string.copy_class_failed), Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            // Only rows whose class_id matches the source classroom are changed; success means at
            // least one row was updated.
            int rowsUpdated = getContentResolver().update(
                    tblClassrooms.getUri(),
                    values,
                    "class_id=?",
                    new String[]{Integer.toString(classroom.getClassId())}
            );
            return (rowsUpdated > 0);
        }
    }

    /**
     * Copies every student of oldClsId whose active_status is 0 into newClsId. The TblStudents
     * instance serves both for the uri and columns and as a holder for the current cursor row,
     * refilled by setValueFromCursor on each iteration.
     */
    private void copyStudentData(int newClsId, int oldClsId) {
        TblStudents students = new TblStudents();

        ContentResolver cr = getContentResolver();
        final Cursor cursor = cr.query(
                students.getUri(), students.getAllColumns(),
                "class_id = ? AND active_status = 0",
                new String[]{Integer.toString(oldClsId)}, null);

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    students.setValueFromCursor(cursor);

                    ContentValues val = new ContentValues();

                    // The copy gets the new class id, its active_status is forced to 0 and its
                    // starting attendance and starting total days are reset to 0; the personal
                    // fields below are carried over unchanged.
                    val.put("class_id", newClsId);

                    val.put("name", students.getStudentName());
                    val.put("father_name", students.getFatherName());
                    val.put("mother_name", students.getMotherName());
                    val.put("active_status", 0);

                    val.put("gender", students.getGender());
                    val.put("category", students.getCategory());
                    val.put("starting_attendance", 0);
                    val.put("starting_total_days", 0);

                    val.put("gr", students.getGrNo());
                    val.put("caste", students.getCaste());
                    val.put("bdt", students.getBirthdate());
                    val.put("contact", students.getContact());
                    val.put("contact2", students.getContact2());
                    val.put("bank_acc", students.getBankAccNo());
                    val.put("bank_name", students.getBankName());
                    val.put("aadhar", students.getAadhar());
                    val.put("ration_card", students.getRationCard());
                    val.put("child_uid", students.getChildUid());
                    val.put("prof_pict", students.getProfPict());
                    val.put("roll", students.getRollNo());


                    Uri uri = cr.insert(students.getUri(), val);
                    ContentUris.parseId(uri);
                }
            } finally {
                // The cursor is closed even when an insert inside the loop throws.
                cursor.close();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast: a non-empty
     * class name (spaces alone count as non-empty), then a parseable from date, then a parseable
     * to date.
     */
    private boolean validateData() {
        if (etClassName.getText().toString().isEmpty()) {
            Toasty.error(this, getString(R.string.msg_enter_class_name),
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (DateUtils.getDateFromString(this, etFromDt.getText().toString()) == null) {
            Toasty.error(this, getString(R.string.msg_enter_valid_date),
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (DateUtils.getDateFromString(this, etToDt.getText().toString()) == null) {
            Toasty.error(this, getString(R.string.msg_enter_valid_date),
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        onActionCancelClick();
    }

    @OnClick(R.id.action_cancel)
    public void onActionCancelClick() {
        //prompt user
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by touching outside it, so the user must choose: discard
        // finishes with RESULT_CANCELED, keep editing only closes the dialog.
        builder.setTitle(android.R.string.cancel)
                .setMessage(R.string.edit_cancel_confirm)
                .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setNegativeButton(R.string.keep_editing, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setCancelable(false)
                .show();
    }

}
