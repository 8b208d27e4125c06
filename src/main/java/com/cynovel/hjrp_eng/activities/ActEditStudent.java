/*
 * Adds a student to a class or edits an existing one. onCreate binds the views and wires the
 * category groups and date watchers; an ACTION_EDIT launch also fills the form from a serialized
 * TblStudents extra. A picture can come from a gallery chooser or the camera, and onActivityResult
 * passes the returned uri to showImagePreview. That method rescales the image, writes a JPEG into
 * a "Hajripatrak" folder under public Pictures, and keeps only its file name in imgName. Saving
 * validates the form, gathers every field into ContentValues, and then inserts through the content
 * resolver for ACTION_INSERT or updates by student_id otherwise. Cancel and back both ask for
 * confirmation before finishing with RESULT_CANCELED.
 */
package com.cynovel.hjrp_eng.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.database.TblStudents;
import com.cynovel.hjrp_eng.util.DateTextWatcher;
import com.cynovel.hjrp_eng.util.DateUtils;
import com.cynovel.hjrp_eng.util.ImageUtil;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class ActEditStudent extends BaseActivity
{
    /**
     * Request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int SELECT_IMAGE_REQUEST_CODE = 300;
    /**
     * getOutputMediaFile accepts only this type and returns null for any other.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * For the camera this is set before launch, because the capture writes to this uri and the
     * result is read back from it; for the gallery it is the uri that is returned.
     */
    private Uri uriImage;
    private static String TAG = "ActEditStudent";
    /**
     * Request code handed to EasyPermissions when write storage permission is missing.
     */
    private static final int RC_STORAGE = 1;

    /**
     * Action of the launching intent. ACTION_INSERT takes the insert path in updateStudent, and
     * any other value, null included, takes the update path.
     */
    private String mIntentAction = "";
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.etAadhar) EditText etAadhar;
    @BindView(R.id.etAddress) EditText etAddress;
    @BindView(R.id.etBankAcc) EditText etBankAcc;
    @BindView(R.id.etBankIfsc) EditText etBankIfsc ;
    @BindView(R.id.etBankName) EditText etBankName ;
    @BindView(R.id.etBdt) EditText etBdt;
    @BindView(R.id.etCaste) EditText etCaste;
    @BindView(R.id.etChildUId) EditText etChildUId;
    @BindView(R.id.etContact) EditText etContact;
    @BindView(R.id.etContact2) EditText etContact2;
    @BindView(R.id.etFatherName) EditText etFatherName;
    @BindView(R.id.etGR) EditText etGR;
    @BindView(R.id.etJoinDt) EditText etJoinDt;
    @BindView(R.id.etMotherName) EditText etMotherName;
    @BindView(R.id.etName) EditText etName;

    @BindView(R.id.etOther1Lbl) EditText etOther1Lbl;
    @BindView(R.id.etOther2Lbl) EditText etOther2Lbl;
    @BindView(R.id.etOther3Lbl) EditText etOther3Lbl;

    @BindView(R.id.etOther1) EditText etOther1;
    @BindView(R.id.etOther2) EditText etOther2;
    @BindView(R.id.etOther3) EditText etOther3;

    @BindView(R.id.etRationCard) EditText etRationCard;

    @BindView(R.id.etStartAttn) EditText etStartAttn;
    @BindView(R.id.etStartTotDays) EditText etStartTotDays;

    @BindView(R.id.rgActiveStatus) RadioGroup rgActiveStatus;
    @BindView(R.id.rgCategory) RadioGroup rgCategory;
    @BindView(R.id.rgCategory2) RadioGroup rgCategory2;
    @BindView(R.id.rgGender) RadioGroup rgGender;

    /**
     * Blank until an edit replaces it with the intent extra; updateStudent always uses its getUri
     * as the content uri and, on update, its getStudentId.
     */
    private TblStudents student = new TblStudents();
    /**
     * Stored as class_id and used to scope the MAX(roll) query. A missing ClassId extra yields 0
     * through Bundle's default, so -1 remains only if there is no intent.
     */
    private int classId = -1;
    @BindView(R.id.imgStuPic) ImageView imgStuPic;
    @BindView(R.id.btnCaptureImage) Button btnCaptureImage;
    @BindView(R.id.btnSelectImage) Button btnSelectImage;
    /**
     * Only a file name, relative to Pictures/Hajripatrak; it is saved as "" while still null.
     */
    private String imgName;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_student);
        ButterKnife.bind(this);
        loadAdBanner();
        initToolbar();
        initContentUI();

        // Extras are read on every creation, a recreated screen too. Only ACTION_EDIT loads an
        // existing student; setData also gives back its picture, and the fields then get what
        // was typed from the saved state. Otherwise student stays a blank TblStudents used just
        // for its uri.
        if (getIntent() != null)
            {
                mIntentAction = getIntent().getAction();
                if (mIntentAction != null)
                    if(Intent.ACTION_EDIT.equals(getIntent().getAction()))
                    {
                        student = (TblStudents)getIntent().getExtras().getSerializable("Student");
                        setData();
                    }
                // Read for both insert and edit, since every save writes class_id.
                classId = getIntent().getExtras().getInt("ClassId");
            }
        showIntAd();
    }

    /**
     * Clearing happens before the listeners are attached, so it triggers no cross-clearing.
     * Checking child 0 afterwards fires listener1, which clears rgCategory2. A later setData may
     * check rgCategory2 instead, and listener2 then clears this default.
     */
    private void initContentUI() {
        rgCategory.clearCheck();
        rgCategory2.clearCheck();
        rgCategory.setOnCheckedChangeListener(rgCategoryCheckListener1);
        rgCategory2.setOnCheckedChangeListener(rgCategoryCheckListener2);
// Check the first category by default
        ((RadioButton) rgCategory.getChildAt(0)).setChecked(true);
        etBdt.addTextChangedListener(new DateTextWatcher(etBdt));
        etJoinDt.addTextChangedListener(new DateTextWatcher(etJoinDt));
        // The keyboard's done key on the last field saves just like the done button. Returning
        // true consumes that action; other actions return false so they keep their default
        // handling.
        etChildUId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    onActionDoneClick();
                    return true;
                }
                else
                    return false;
            }
        });
    }

    /**
     * Needs student already loaded. Gender is applied only when it is 0 or 1, otherwise the
     * layout's default stays checked. Categories 0..3 map to rgCategory children and 4..7 to
     * rgCategory2 children minus 4: category 5 checks the second button of rgCategory2, and
     * listener2 then clears the default first-group check. Active status is used directly as a
     * child index.
     */
    private void setData() {
        etName.setText(student.getStudentName());
        etFatherName.setText(student.getFatherName());
        etMotherName.setText(student.getMotherName());

        if(student.getGender() == 0 || student.getGender() == 1 )
            ((RadioButton) rgGender.getChildAt(student.getGender())).setChecked(true);

        if(student.getCategory()>=0 && student.getCategory()<=7)
        {
            if(student.getCategory()<4)
                ((RadioButton) rgCategory.getChildAt(student.getCategory())).setChecked(true);
            else
                ((RadioButton) rgCategory2.getChildAt(student.getCategory()-4)).setChecked(true);
        }
        ((RadioButton) rgActiveStatus.getChildAt(student.getActiveStatus())).setChecked(true);
        // Starting counts are shown even when 0, unlike GR below.
        etStartAttn.setText(String.valueOf(student.getStartingAttn()));
        etStartTotDays.setText(String.valueOf(student.getStartingTotDays()));
        // A GR of 0 is shown blank; tryParseInt turns a blank field back into 0 on save, so the
        // value round-trips.
        etGR.setText((student.getGrNo()==0) ? "" : String.valueOf(student.getGrNo()));
        etCaste.setText(student.getCaste());
        etBdt.setText(student.getBirthdateDMY(this));
        etJoinDt.setText(student.getJoindateDMY(this));
        etAddress.setText(student.getAddress());
        etContact.setText(student.getContact());
        etContact2.setText(student.getContact2());
        etBankAcc.setText(student.getBankAccNo());
        etBankName.setText(student.getBankName());
        etBankIfsc.setText(student.getBankIfsc());
        etAadhar.setText(student.getAadhar());
        etRationCard.setText(student.getRationCard());
        etChildUId.setText(student.getChildUid());

        etOther1Lbl.setText(student.getOther1Lbl());
        etOther1.setText(student.getOther1());
        etOther2Lbl.setText(student.getOther2Lbl());
        etOther2.setText(student.getOther2());
        etOther3Lbl.setText(student.getOther3Lbl());
        etOther3.setText(student.getOther3());

        imgName = student.getProfPict();
        // Rebuilds the same folder getOutPutImage writes to. When the file is absent the ImageView
        // keeps its layout image, and imgName still carries the stored name into the next save.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hajripatrak");
        File mediaFile  = new File(mediaStorageDir.getPath() + File.separator + imgName);
        if(mediaFile.exists())
        {
            // Decodes a sample of about 100x100 for the thumbnail instead of the full 800 px file.
            Bitmap bmpPict = ImageUtil.decodeSampledBitmapFromFile(mediaFile, 100, 100);
            imgStuPic.setImageBitmap(bmpPict);
        }
// Select All name
        etName.selectAll();
    }

    // The two category groups act as one: checking in one clears the other
    private RadioGroup.OnCheckedChangeListener rgCategoryCheckListener1 =
        new RadioGroup.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId != -1) {
                rgCategory2.setOnCheckedChangeListener(null);
                rgCategory2.clearCheck();
                rgCategory2.setOnCheckedChangeListener(rgCategoryCheckListener2);
                Log.e("XXX2","do the work");
            }
        }
    };
    /**
     * Mirror of listener1: a check in the second group clears the first.
     */
    private RadioGroup.OnCheckedChangeListener rgCategoryCheckListener2 =
            new RadioGroup.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId != -1) {
                rgCategory.setOnCheckedChangeListener(null);
                rgCategory.clearCheck();
                rgCategory.setOnCheckedChangeListener(rgCategoryCheckListener1);
                Log.e("XXX2","do the work");
            }
        }
    };

    private void initToolbar()
    {
        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Asks for write storage because the chosen image is re-encoded into public Pictures. Without
     * that permission, EasyPermissions is asked to request it and no chooser opens on this tap.
     */
    @OnClick(R.id.btnSelectImage)
    public void selectImage()
    {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent();
            intent.setType("image/*");
            // ACTION_GET_CONTENT returns the picked item as data.getData(), which onActivityResult
            // reads.
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select file to upload "), SELECT_IMAGE_REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_request_explanation), RC_STORAGE, perms);
        }
    }

    @OnClick(R.id.btnCaptureImage)
    public void captureImage()
    {
        // On devices without a camera the tap does nothing.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
            return;
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its full-size image to a timestamped file in DCIM exposed through
            // FileProvider. The same uri is reread once the capture returns.
            uriImage = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriImage);
            // start the image capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.storage_request_explanation), RC_STORAGE, perms);
        }
    }

    public Uri getOutputMediaFileUri(int type)
    {
        // The authority is the package name plus ".fileprovider"; FileProvider rejects an
        // authority that no declared provider uses.
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", getOutputMediaFile(type));
    }

    private static File getOutputMediaFile(int type)
    {
        // The timestamp has one-second resolution, so two captures within the same second get the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE)
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        else
            return null;
        return mediaFile;

    }

    @Override protected void onActivityResult(final int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Cancelled picks and results without a data uri leave the current picture alone.
            case SELECT_IMAGE_REQUEST_CODE:
                if (resultCode == RESULT_OK && null != data)
                {
                    if (data.getData() != null)
                    {
                        uriImage = data.getData();
                        showImagePreview(uriImage);
                    }
                }
                break;
            // ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT writes to the file instead of returning data,
            // so only the result code is checked and uriImage is used.
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                if(resultCode==RESULT_OK)
                    showImagePreview(uriImage);
                break;
            default:
                break;

        }
    }
    /**
     * Decodes the whole source, scales it, writes it as a JPEG, and shows a thumbnail of the
     * written file. Any exception, for example a stream that cannot be opened or an image that
     * cannot be decoded, is caught; preview and imgName then keep their previous values.
     */
    private void showImagePreview(Uri uri)
    {
        Bitmap bmp;
        BitmapFactory.Options bmpOption = new BitmapFactory.Options();
        InputStream isImage = null;
        try {
            isImage = getContentResolver().openInputStream(uri);
            bmp = BitmapFactory.decodeStream(isImage, null, bmpOption);
            isImage.close();

            // Scale so that the longer side is 800 px
            int nHeight = 800;
            int nWidth = 800;
            // Portrait 3000x4000: width = 3000*800/4000 = 600, giving 600x800. Landscape 4000x3000
            // gives 800x600, and a square takes the else branch and becomes 800x800. Integer
            // division truncates, and smaller images are scaled up.
            if (bmp.getHeight() > bmp.getWidth())
                nWidth = (bmp.getWidth() * 800) / bmp.getHeight();
            else
                nHeight = (bmp.getHeight() * 800) / bmp.getWidth();
            Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, nWidth, nHeight, false);

            File mediaFile = getOutPutImage();
            if (mediaFile == null) {
                return;
            }
            FileOutputStream fos = new FileOutputStream(mediaFile);
            // Quality 100, so the only size reduction comes from the scaling above.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Bitmap bmpPict = ImageUtil.decodeSampledBitmapFromFile(mediaFile, 100, 100);
            imgStuPic.setImageBitmap(bmpPict);
            // imgName changes only after the file has been written, so a save never stores the
            // name of a file that was not created.
            imgName=mediaFile.getName();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * Creates Pictures/Hajripatrak when needed. It returns null if the folder cannot be created,
     * and showImagePreview then stops without a preview.
     */
    private static File getOutPutImage()
    {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hajripatrak");
        if (!mediaStorageDir.exists())
            if (!mediaStorageDir.mkdirs()) {
                Log.e(TAG, "Oops! Failed create Hajripatrak Media");
                return null;
            }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * Success returns RESULT_OK and closes the screen. On failure the form stays open; a
     * validation failure shows its own toast as well as this error toast.
     */
    @OnClick(R.id.action_done)
    public void onActionDoneClick()
    {
        boolean isUpdateSuccess = updateStudent();
        if (isUpdateSuccess) {
            Toasty.success(this, getString(R.string.record_update_success), Toast.LENGTH_LONG).show();
            setResult(Activity.RESULT_OK);
            finish();
        }
        else
            Toasty.error(this, getString(R.string.record_update_failed), Toast.LENGTH_LONG).show();
    }
    /**
     * Returns false if validation fails or the provider insert or update reports nothing done.
     * Only a successful write returns true.
     */
    private boolean updateStudent()
    {
        if(!validateData(true))
            return false;

        int activeStatusIndex = rgActiveStatus.indexOfChild(findViewById(rgActiveStatus.getCheckedRadioButtonId()));
        // The two category groups encode one value: rgCategory2's index is offset by 4, the
        // inverse of setData, so its second button saves as 5.
        int categoryIndex;
        if(rgCategory2.getCheckedRadioButtonId()==-1)
            categoryIndex = rgCategory.indexOfChild(findViewById(rgCategory.getCheckedRadioButtonId()));
        else
            categoryIndex = rgCategory2.indexOfChild(findViewById(rgCategory2.getCheckedRadioButtonId()))+4;

        ContentValues values = new ContentValues();
        values.put("class_id", classId);
        values.put("name", (etName.getText()==null) ? "" : etName.getText().toString());
        values.put("father_name", (etFatherName.getText()==null) ? "" : etFatherName.getText().toString());
        values.put("mother_name", (etMotherName.getText()==null) ? "" :etMotherName.getText().toString());
        values.put("active_status", activeStatusIndex);
        values.put("gender", rgGender.indexOfChild(findViewById(rgGender.getCheckedRadioButtonId())));
        values.put("category", categoryIndex);
        // Blank or non-numeric input is stored as 0 through tryParseInt.
        values.put("starting_attendance", tryParseInt(etStartAttn.getText().toString()));
        values.put("starting_total_days", tryParseInt(etStartTotDays.getText().toString()));
        values.put("gr", tryParseInt(etGR.getText().toString()));
        values.put("caste", (etCaste.getText()==null) ? "" : etCaste.getText().toString());
        // Dates go in only when they parse. The birth date has already passed validation, so only
        // an unparsable join date is left out, which keeps the stored join_dt on update.
        Date dt = DateUtils.getDateFromString(this, etBdt.getText().toString());
        if (dt != null)
            values.put("bdt", DateUtils.getSQLiteStringDate(this,dt));
        dt = DateUtils.getDateFromString(this, etJoinDt.getText().toString());
        if (dt != null)
            values.put("join_dt", DateUtils.getSQLiteStringDate(this,dt));

        values.put("address", (etAddress.getText()==null) ? "" : etAddress.getText().toString());
        values.put("contact", (etContact.getText()==null) ? "" : etContact.getText().toString());
        values.put("contact2", (etContact2.getText()==null) ? "" : etContact2.getText().toString());
        values.put("bank_acc", (etBankAcc.getText()==null) ? "" : etBankAcc.getText().toString());
        values.put("bank_ifsc", (etBankIfsc.getText()==null) ? "" : etBankIfsc.getText().toString());
        values.put("bank_name", (etBankName.getText()==null) ? "" : etBankName.getText().toString());
        values.put("aadhar", (etAadhar.getText()==null) ? "" : etAadhar.getText().toString());
        values.put("ration_card", (etRationCard.getText()==null) ? "" : etRationCard.getText().toString());
        values.put("child_uid", (etChildUId.getText()==null) ? "" : etChildUId.getText().toString());

        values.put("other1_lbl", (etOther1Lbl.getText()==null) ? "" : etOther1Lbl.getText().toString());
        values.put("other1", (etOther1.getText()==null) ? "" : etOther1.getText().toString());
        values.put("other2_lbl", (etOther2Lbl.getText()==null) ? "" : etOther2Lbl.getText().toString());
        values.put("other2", (etOther2.getText()==null) ? "" : etOther2.getText().toString());
        values.put("other3_lbl", (etOther3Lbl.getText()==null) ? "" : etOther3Lbl.getText().toString());
        values.put("other3", (etOther3.getText()==null) ? "" : etOther3.getText().toString());

        values.put("prof_pict", (imgName==null) ? "" : imgName);

// 'Roll' requires for all new 'Active' records
        if (Intent.ACTION_INSERT.equals(mIntentAction))
        {
// Active
            if(activeStatusIndex ==0)
            {
                // Roll within the class is the current maximum plus one, so a class with rolls
                // 1..12 gets 13. classId is an int, which keeps the concatenated selection
                // numeric.
                Cursor cursor = getContentResolver().query(student.getUri(),
                        new String[] {"MAX(roll)"}, // projection
                        "class_id=" + classId, // selection
                        null, // selectionArgs
                        null); // sort order
                // The else branch assigns roll 1 when the cursor has no row.
                if(cursor.moveToFirst())
                    values.put("roll", cursor.getInt(0) + 1);
                else
                    values.put("roll", 1);
                cursor.close();
            }
            else
                values.put("roll", 0);
            Uri newUri = getContentResolver().insert(student.getUri(), values); // returns the uri of new student inserted
            if (newUri == null) // if failed then returns null
                return false;
        }
        else
        {
            // On update, an active record gets no roll value and keeps its stored roll, while
            // status index 1 resets it to 0.
            if(activeStatusIndex ==1)
                values.put("roll", 0);
            // Matches by the id of the student from the extra; a blank student from a non-edit
            // launch supplies its default id.
            int rowCount = getContentResolver().update(student.getUri(), values, "student_id=?", new String[] {Integer.toString(student.getStudentId())});
            if (rowCount <=0) // if failed then returns 0 count of updated records
                return false;
        }
        return true;
    }

    /**
     * Only the name and a parsable birth date are required; the join date and the rest are
     * optional. The first failure shows a toast and stops the checks.
     */
    private boolean validateData(boolean showErrors)
    {
        if(etName.getText().toString().isEmpty())
        {
            Toasty.error(this, getString(R.string.msg_enter_name), Toast.LENGTH_LONG).show();
            return false;
        }
        else if(DateUtils.getDateFromString(this, etBdt.getText().toString())==null)
        {
            Toasty.error(this, getString(R.string.msg_enter_valid_date), Toast.LENGTH_LONG).show();
            return false;
        }
        else
            return true;
    }
        /**
         * Returns 0 for blank, non-numeric or out-of-range text, since parseInt throws
         * NumberFormatException in each case: "12a" and "" both give 0.
         */
        static int tryParseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Back goes through the same confirmation, so the back key cannot silently drop edits.
     */
    @Override
    public void onBackPressed() {
        onActionCancelClick();
    }

    @OnClick(R.id.action_cancel)
    public void onActionCancelClick()
    {
        // Not cancelable, so the dialog is left only by a button. Keep editing just dismisses it,
        // and discard finishes with RESULT_CANCELED without saving.
        new AlertDialog.Builder(this)
                .setTitle(android.R.string.cancel)
                .setMessage(R.string.edit_cancel_confirm)
                .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                })
                .setNegativeButton(R.string.keep_editing, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }

}
