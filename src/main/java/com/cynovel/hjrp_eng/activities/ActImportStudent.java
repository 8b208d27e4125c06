/*
 * Imports students into a class from a legacy .xls spreadsheet. The user can open a blank
 * template, then pick a filled file once storage permission is granted. ReadExcelAsyncTask parses
 * the first sheet off the UI thread into arrayImportedStuList, and onPostExecute binds that list
 * to a checklist. insertData then writes every checked row in one bulk insert, numbering rolls
 * after the class's current highest roll. The classroom field comes from the launching intent and
 * is read by the toolbar and the insert step; the list field is shared between the background read
 * and the UI.
 */
package com.cynovel.hjrp_eng.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynovel.hjrp_eng.CynoVelApplication;
import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.adapters.AdapterStudentImportList;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.common.ExceptionHandler;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblStudents;
import com.cynovel.hjrp_eng.util.FilePathUtil;
import com.cynovel.hjrp_eng.util.RawFileUtils;
import com.nononsenseapps.filepicker.FilePickerActivity;
import com.nononsenseapps.filepicker.Utils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ActImportStudent extends BaseActivity implements EasyPermissions
        .PermissionCallbacks {

    /**
     * Request code that both file-picking paths in checkData use, so onActivityResult reads the
     * chosen file under this code.
     */
    private static final int REQUEST_BROWSE = 1000;
    private static final int PERMISSIONS_REQUEST_STORAGE = 1001;
    /**
     * Branch in onActivityResult for results that the file-picker library returns as a list of
     * Uris.
     */
    private static final int REQUEST_BROWSE_FILE_PICKER = 1002;

    /**
     * Class the students are imported into. It is set only from the launching intent's Classroom
     * extra, and initToolbar and insertData read it without null checks, so callers must pass it.
     */
    private QryClassrooms classroom;

    @BindView(R.id.ll_instruction) LinearLayout llInstruction;
    @BindView(R.id.ll_checklist) LinearLayout llCheckList;
    @BindView(R.id.recycler_view) RecyclerView list;
    @BindView(R.id.webViewContent) WebView mWebView;
    @BindView(R.id.btn1) Button btnDownloadExcel;
    @BindView(R.id.btn2) Button btnImportData;
    @BindView(R.id.btnInsert) Button btnInsertData;
    @BindView(R.id.btnSelectAll) Button btnSelectData;

    /**
     * Created once in initContentUI and reused by ReadExcelAsyncTask, which swaps in its own
     * message while the file is read.
     */
    private ProgressDialog mDialog;

    private AdapterStudentImportList adapterImportList;
    /**
     * Parsed spreadsheet rows. Each row's activeStatus doubles as its checkbox state in the
     * checklist, where 1 means selected for insert. ReadExcelAsyncTask replaces this field with a
     * copy and fills it on the background thread.
     */
    private ArrayList<TblStudents> arrayImportedStuList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_import);
        ButterKnife.bind(this);
        loadAdBanner();

        //**=================================================**
        //  Extracting the passed data.
        //**=================================================**/
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classroom = (QryClassrooms) bundle.getSerializable("Classroom");
        }

        // initToolbar must run after classroom is set, because it reads the class name for the
        // subtitle.
        initToolbar();
        initContentUI();
        showIntAd();
    }

    // ********************************************
    // **=============Custom Methods==============**
    // ********************************************
    private void initContentUI() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.loading_data));
        mDialog.getWindow().setGravity(Gravity.CENTER);

        btnDownloadExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the blank template in whichever app the user picks, so they can fill rows
                // in the column order readExcelFile expects.
                downloadFromLink("http://downloads.example/HajripatrakData/StudentImportFormatV02.xls");
            }
        });

        btnImportData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkData();
            }
        });

        btnInsertData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertData();
            }
        });

        btnSelectData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectAllData notifies adapterImportList, which exists only after an import has
                // finished.
                selectAllData(true);
            }
        });

        // The instruction page is HTML read from a raw resource. If it can't be read, the failure
        // is swallowed and the web view stays empty.
        try {
            mWebView.getSettings().setDefaultTextEncodingName("utf-8");
            mWebView.loadData(RawFileUtils.getRawAsString(getApplicationContext(), R.raw.import_instruction),
                    "text/html; charset=utf-8", null);
        } catch (Exception e) {
        }
    }

    /**
     * Collects every imported row the user left checked into ContentValues, writes them with one
     * bulkInsert and closes the screen. With no row checked nothing is written and the screen
     * stays open.
     */
    private void insertData() {
        TblStudents mTabTblStudents = new TblStudents();
        ContentResolver mCR = CynoVelApplication.getContext().getContentResolver();
        List<ContentValues> mListOfContentValues = new ArrayList<>();

        //**============================================================**
        //              Lets seed the database.
        //**============================================================**/
        int active_status = 0;

        // New roll numbers continue after the highest one in the class
        int maxRoll = 1;
        // Asks the students provider for the largest roll in this class. For example, a highest
        // roll of 12 gives maxRoll 13; when the cursor has no row, maxRoll stays 1.
        Cursor cursor = getContentResolver().query(mTabTblStudents.getUri(),
                new String[]{"MAX(roll)"},
                "class_id=" + classroom.getClassId(),
                null,
                null);
        if (cursor != null){
            if (cursor.moveToFirst()){
                maxRoll = cursor.getInt(0);
                maxRoll = maxRoll + 1;
            }
            cursor.close();
        }

        TblStudents mTempStudent;
        for (int i=0;i<arrayImportedStuList.size();i++){
            mTempStudent = arrayImportedStuList.get(i);
            // activeStatus here is the checklist flag, not the stored value. Every inserted
            // student is stored with active_status 0.
            if (mTempStudent.getActiveStatus()==1){
                active_status = 0;

                ContentValues values = new ContentValues();
                values.put("class_id", classroom.getClassId());
                values.put("name", mTempStudent.getStudentName());
                values.put("father_name", mTempStudent.getFatherName());
                values.put("mother_name", mTempStudent.getMotherName());
                values.put("active_status", active_status);
                // Rolls are assigned in list order: with maxRoll 13 and three checked rows, those
                // rows get 13, 14 and 15.
                values.put("roll", maxRoll);
                maxRoll = maxRoll + 1;
                values.put("gender", mTempStudent.getGender());
                values.put("category", mTempStudent.getCategory());
                values.put("gr", mTempStudent.getGrNo());
                values.put("caste", mTempStudent.getCaste());
                values.put("bdt", mTempStudent.getBirthdate());
                values.put("join_dt", mTempStudent.getJoindate());
                values.put("address", mTempStudent.getAddress());
                values.put("contact", mTempStudent.getContact());
                values.put("contact2", mTempStudent.getContact2());
                values.put("bank_acc", mTempStudent.getBankAccNo());
                values.put("bank_name", mTempStudent.getBankName());
                values.put("aadhar", mTempStudent.getAadhar());
                values.put("ration_card", mTempStudent.getRationCard());
                values.put("child_uid", mTempStudent.getChildUid());
                mListOfContentValues.add(values);
            }
        }

        if (mListOfContentValues.size() > 0) {
            mCR.bulkInsert(mTabTblStudents.getUri(),
                    mListOfContentValues.toArray(new ContentValues[]{}));

            // The activity closes only after a non-empty insert.
            finish();
        }
    }

    /**
     * Ensures write-storage permission, then opens a file chooser whose result arrives in
     * onActivityResult. When permission is missing it requests it and returns, and the annotation
     * calls this method again after a grant.
     */
    @AfterPermissionGranted(PERMISSIONS_REQUEST_STORAGE)
    private void checkData() {
        // Check for the external storage permission
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Ask for one permission
            EasyPermissions.requestPermissions(this,
                    getString(R.string.storage_request_explanation),
                    PERMISSIONS_REQUEST_STORAGE, perms);
            return;
        }
        //**===========================================================**
        //          Since permissions are granted, let's pick
        //          a file, depending on the Android version.
        //**===========================================================**
        // Below KitKat, use the FilePicker
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the library's own browser is used, limited to picking one existing file
            // with no folder creation.
            Intent i = new Intent(this, FilePickerActivity.class);

            i.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, false);
            i.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, false);
            i.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_FILE);

            // Start browsing from the external storage root.
            i.putExtra(FilePickerActivity.EXTRA_START_PATH, Environment.getExternalStorageDirectory());

            // Checks that some activity can handle the intent before starting it; otherwise the
            // user gets an error toast.
            if (CynoVelApplication.getInstance().isUriAvailable(getApplicationContext(), i)) {
                try {
                    startActivityForResult(i, REQUEST_BROWSE);
                } catch (Exception e) {
                    new ExceptionHandler(this, this)
                            .handle(e, "selecting a database file");
                }
            } else {
                Toasty.error(this, getString(R.string.error_intent_pick_file), Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            // From KitKat on, the system document picker is used, filtered to the legacy Excel
            // MIME type, which matches the binary workbooks HSSFWorkbook reads.
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String[] mimeTypes = {"application/vnd.ms-excel"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            startActivityForResult(intent, REQUEST_BROWSE);
        }
    }

    private void downloadFromLink(String link) {
        final Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(Intent.createChooser(browse, "Choose App"));
    }

    /**
     * Sets every row's flag to 1 when true or 0 when false and redraws the list. Both callers pass
     * true.
     */
    private void selectAllData(boolean isActiveStatus) {
        for (int i=0;i<arrayImportedStuList.size();i++) {
            arrayImportedStuList.get(i).setActiveStatus(isActiveStatus ? 1 : 0);
        }
        adapterImportList.notifyDataSetChanged();
    }

    /**
     * Toolbar with back arrow.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // classroom is null when no Classroom extra was passed, so this call needs that extra.
        toolbar.setSubtitle(classroom.getClassName());
    }

    // ********************************************
    // **====Default and Overridden Methods=======**
    // ********************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BROWSE: {
                if (resultCode == Activity.RESULT_OK) {
                    /** Taking File Path Using Uri. */
                    if (data == null){ return; }
                    if(data.getData()!=null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // readExcelFile opens the file with FileInputStream, so the content
                            // Uri must first become a filesystem path. When no path can be
                            // derived, the user sees a no-file toast instead.
                            String fullFilePath = FilePathUtil.getPath(this, uri);
                            if (fullFilePath != null) {
                                File fileSelected = new File(fullFilePath);
                                new ReadExcelAsyncTask(fileSelected).execute();
                            } else {
                                Toasty.error(this, getString(R.string.no_file_selected), Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                }
                break;
            }
            case REQUEST_BROWSE_FILE_PICKER: {
                if (resultCode == Activity.RESULT_OK) {
                    // Use the provided utility method to parse the result
                    if (data == null) {
                        return;
                    }
                    // Only the first Uri is used, since the picker allows a single file.
                    List<Uri> files = Utils.getSelectedFilesFromResult(data);
                    if (files.size() > 0) {
                        // Get the file path
                        File file = Utils.getFileForUri(files.get(0));
                        if (file.exists()) {
                            new ReadExcelAsyncTask(file).execute();
                        } else {
                            Toasty.error(this, getString(R.string.no_file_selected), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the background thread. Opens the file as a binary .xls workbook, walks its first
     * sheet and appends one TblStudents for each row that has a name. Any exception is printed and
     * ends the read; rows appended before it stay in the list.
     */
    private void readExcelFile(File excelFile) {
        try {

            InputStream myInput;
            myInput = new FileInputStream(excelFile);
            // Create a POI File System object
            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
            // Create a workbook using the File System
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            // Get the first sheet from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            /** We now need something to iterate through the cells.**/
            Iterator<Row> rowIter = mySheet.rowIterator();
            DataFormatter formatter = new DataFormatter();
            TblStudents mTempStuObj;

            while (rowIter.hasNext()) {
                Row myRow = rowIter.next();
                //Ignore the first row because it's header
                if (myRow.getRowNum() == 0) {
                    continue;
                }
                // The object is created before the emptiness check, so a skipped row simply drops
                // it.
                mTempStuObj = new TblStudents();

                // Ignore the empty rows.
                if ((myRow.getCell(1) != null) && !myRow.getCell(1).toString().isEmpty()) {
                    /**
                     * 0 = S.No
                     * 1 = Name
                     * 2 = Gender
                     * 3 = Category
                     * 4 = Caste
                     * 5 = GR No
                     * 6 = BirthDate
                     * 7 = Joining Date
                     * 8 = Bank a/c. no
                     * 9 = Bank Name
                     * 10 = Aadhar No
                     * 11 = Ration Card
                     * 12 = Child UID
                     * 13 = Father Name
                     * 14 = Mother Name
                     * 15 = Address
                     * 16 = Contact
                     * 17 = Contact 2
                     */

                    String stuName, stuFatherName, stuMotherName, stuContact, stuContact2, stuBirthdate,
                            stuJoindate, stuAddress, stuCaste, stuBankName, stuBankAcc, stuRationCard, stuAadharCode, stuChildUID;
                    int stuGender, stuCategory, stuGrNo;

                    /** Now read data for each column*/
                    //Name
                    stuName = myRow.getCell(1).toString();
                    mTempStuObj.setStudentName(stuName);

                    //Gender
                    if (myRow.getCell(2) != null){
                        // Text other than Boy or Girl is stored as -1, and a present but blank
                        // cell gives -1 too.
                        stuGender = getGenderCode(myRow.getCell(2).toString().trim());
                        mTempStuObj.setGender(stuGender);
                    }

                    //Category
                    if (myRow.getCell(3) != null) {
                        // Category text matches case-insensitively after trimming, so " obc "
                        // gives 2.
                        stuCategory = getCategoryCode(myRow.getCell(3).toString().trim());
                        mTempStuObj.setCategory(stuCategory);
                    }

                    //Caste
                    if (myRow.getCell(4) != null) {
                        stuCaste = myRow.getCell(4).toString();
                        mTempStuObj.setCaste(stuCaste);
                    }

                    //Gr Number
                    if (myRow.getCell(5) != null) {
                        // A numeric GR such as 104.0 becomes 104, while text other than plain
                        // digits becomes 0.
                        stuGrNo = this.getInteger(myRow.getCell(5));
                        mTempStuObj.setGrNo(stuGrNo);
                    }

                    //Birthday
                    if (myRow.getCell(6) != null) {
                        // Dates are read only from numeric cells. A date typed as text leaves the
                        // field unset, and a numeric cell without a date format gives an empty
                        // string.
                        if (myRow.getCell(6).getCellTypeEnum() == CellType.NUMERIC) {
                            stuBirthdate = this.getDate(myRow.getCell(6));
                            mTempStuObj.setBirthdate(stuBirthdate);
                        }
                    }

                    //Join Date
                    if (myRow.getCell(7) != null) {
                        if (myRow.getCell(7).getCellTypeEnum() == CellType.NUMERIC) {
                            stuJoindate = this.getDate(myRow.getCell(7));
                            mTempStuObj.setJoindate(stuJoindate);
                        }
                    }

                    //Bank Acc no.
                    if (myRow.getCell(8) != null) {
                        // DataFormatter returns the text as Excel displays it, so long numbers
                        // keep all their digits. Cell.toString would give the double form, such as
                        // 1.23456789012E11.
                        stuBankAcc = formatter.formatCellValue(myRow.getCell(8));
                        mTempStuObj.setBankAccNo(stuBankAcc);
                    }

                    //Bank Name
                    if (myRow.getCell(9) != null) {
                        // Bank name and caste use toString, so a numeric cell in these columns
                        // reads in double form, such as 5.0.
                        stuBankName = myRow.getCell(9).toString();
                        mTempStuObj.setBankName(stuBankName);
                    }

                    //Aadhar No
                    if (myRow.getCell(10) != null) {
                        stuAadharCode = formatter.formatCellValue(myRow.getCell(10));
                        mTempStuObj.setAadhar(stuAadharCode);
                    }

                    //Ration Card
                    if (myRow.getCell(11) != null) {
                        stuRationCard = formatter.formatCellValue(myRow.getCell(11));
                        mTempStuObj.setRationCard(stuRationCard);
                    }

                    //Child UID
                    if (myRow.getCell(12) != null) {
                        stuChildUID = formatter.formatCellValue(myRow.getCell(12));
                        mTempStuObj.setChildUid(stuChildUID);
                    }

                    // Father Name
                    if (myRow.getCell(13) != null) {
                        stuFatherName = formatter.formatCellValue(myRow.getCell(13));
                        mTempStuObj.setFatherName(stuFatherName);
                    }

                    //Mother Name
                    if (myRow.getCell(14) != null) {
                        stuMotherName = formatter.formatCellValue(myRow.getCell(14));
                        mTempStuObj.setMotherName(stuMotherName);
                    }

                    //Address
                    if (myRow.getCell(15) != null) {
                        stuAddress = formatter.formatCellValue(myRow.getCell(15));
                        mTempStuObj.setAddress(stuAddress);
                    }

                    // Columns 16 and 17 hold the two contact numbers.
                    if (myRow.getCell(16) != null) {
                        stuContact = formatter.formatCellValue(myRow.getCell(16));
                        mTempStuObj.setContact(stuContact);
                    }

                    if (myRow.getCell(17) != null) {
                        stuContact2 = formatter.formatCellValue(myRow.getCell(17));
                        mTempStuObj.setContact2(stuContact2);
                    }

                    // Only rows with a non-empty name reach the list.
                    arrayImportedStuList.add(mTempStuObj);

                }
            }
        } catch (Exception e) {e.printStackTrace(); }
    }

    //**=======================================**
    private int getCategoryCode(String categoryText) {
        if ("SC".equalsIgnoreCase(categoryText)) {
            return 0;
        } else if ("ST".equalsIgnoreCase(categoryText)) {
            return 1;
        } else if ("OBC".equalsIgnoreCase(categoryText)) {
            return 2;
        } else if ("Other".equalsIgnoreCase(categoryText)) {
            return 3;
        } else if ("NT".equalsIgnoreCase(categoryText)) {
            return 4;
        } else if ("VJ".equalsIgnoreCase(categoryText)) {
            return 5;
        } else if ("SBC".equalsIgnoreCase(categoryText)) {
            return 6;
        } else if ("Minority".equalsIgnoreCase(categoryText)) {
            return 7;
        }
        return -1;
    }
    //**=======================================**
    private int getGenderCode(String genderText) {
        if ("Boy".equalsIgnoreCase(genderText)) {
            return 0;
        } else if ("Girl".equalsIgnoreCase(genderText)) {
            return 1;
        }
        return -1;
    }
    //**=======================================**
    /**
     * @param cell This is cell of excel.
     * @return int value.
     */
    private int getInteger(Cell cell) {
        int returnValue = 0;
        if (cell.getCellTypeEnum() == CellType.NUMERIC) {
            returnValue = (int) cell.getNumericCellValue();
        }
        if (cell.getCellTypeEnum() == CellType.STRING) {
            String number = cell.getStringCellValue();
            if (number.matches("\\d+")) {
                returnValue = Integer.parseInt(number);
            }
        }
        return returnValue;
    }
    //**=======================================**
    @SuppressLint("SimpleDateFormat")
    private String getDate(Cell cell) {
        String returnValue = "";
        if (DateUtil.isCellDateFormatted(cell)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                returnValue = sdf.format(cell.getDateCellValue());
            } catch (ParseException e) {
                e.printStackTrace();
                return returnValue;
            }
        }
        return returnValue;
    }

    // ********************************************
    // **===Permission Override and Callbacks=====**
    // ********************************************
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
                                                   int[] grantResults) {
        // Hands the result to EasyPermissions, which calls the callbacks below and, after a grant,
        // reruns checkData through its annotation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Once the user has chosen not to be asked again, only the system settings can grant the
        // permission, so this dialog leads there.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
    //**=================================================**


    // -------------------------------------------------------------------------
    // **======---Asyncronous Task---============**
    // -------------------------------------------------------------------------
    @SuppressLint("StaticFieldLeak")
    class ReadExcelAsyncTask extends AsyncTask<Void, Void, ArrayList<TblStudents>> {
        private final File mFile;

        ReadExcelAsyncTask(File file) {
            mFile = file;
        }

        @Override
        protected void onPreExecute() {
            // The read appends to a copy, so the list on screen stays as its adapter knows it
            // until onPostExecute binds the new one.
            arrayImportedStuList = new ArrayList<>(arrayImportedStuList);
            mDialog.setMessage(getString(R.string.reading_excel));
            mDialog.show();
            super.onPreExecute();
        }
        @Override
        protected ArrayList<TblStudents> doInBackground(Void... voids) {
            // readExcelFile fills the field directly, so the returned list is that same field.
            readExcelFile(mFile);
            return arrayImportedStuList;
        }
        @Override
        protected void onPostExecute(ArrayList<TblStudents> resultList) {
            super.onPostExecute(resultList);
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }

            // Each import builds a new adapter around the current list; selectAllData relies on
            // this adapter existing.
            adapterImportList = new AdapterStudentImportList(ActImportStudent.this, arrayImportedStuList, null);
            list.setLayoutManager(new LinearLayoutManager(ActImportStudent.this));
            list.setAdapter(adapterImportList);
            btnSelectData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectAllData(true);
                }
            });

            // The checklist section is revealed only once rows have been loaded.
            llCheckList.setVisibility(View.VISIBLE);
        }
    }
}
