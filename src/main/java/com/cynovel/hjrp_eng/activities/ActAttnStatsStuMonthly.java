/*
 * Lists per-student attendance for one classroom, either for one month or, when Month is 0 or
 * absent, for the whole record, and exports that list as an .xls file or a PDF. The query text
 * comes from a raw resource and is filled in with the month prefix, class id and an active-status
 * flag. The resulting cursor is handed to the RecyclerView adapter. Both exports read from that
 * same adapter cursor, so they cover whatever list is currently shown, including the choice made
 * with the radio group.
 */
package com.cynovel.hjrp_eng.activities;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.adapters.AdapterAttnStatsStuList;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.common.Core;
import com.cynovel.hjrp_eng.database.HpDatabaseHelper;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.util.DialogUtils;
import com.cynovel.hjrp_eng.util.RawFileUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Shows student-wise Annual/Monthly attendance data
 */

public class ActAttnStatsStuMonthly extends BaseActivity {
    /**
     * Must come in the "Classroom" extra; the toolbar, queries and exports all dereference it.
     */
    private QryClassrooms classroom;
    private Core core;
    /**
     * Month is 0 for the annual view and must be 1 to 12 otherwise, since it indexes months at
     * month - 1.
     */
    private int month, year;
    /**
     * Set by the radio group; true selects the non-active list, which initData passes to the query
     * as 1.
     */
    private boolean nonActiveList = false;

    @BindView(R.id.rgActiveStatus) RadioGroup rgActiveStatus;

    private AdapterAttnStatsStuList attnStatAdaptor;

    /**
     * English month names used for the title and export file names, independent of locale.
     */
    private String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attn_stats_month_wise_stu);
        ButterKnife.bind(this);
        loadAdBanner();
        core = new Core(this);

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            classroom = (QryClassrooms) extras.getSerializable("Classroom");
            month = extras.getInt("Month");
            year = extras.getInt("Year");
        }

        initToolbar();
        // No query runs here; the first load comes from onResume, which follows onCreate.
        initContent();
        showIntAd();
    }

    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if(ab != null){
            ab.setDisplayHomeAsUpEnabled(true);
            toolbar.setSubtitle(classroom.getClassName());
        }
        if(month > 0) {
            setTitle(months[month - 1] + ", " + year);
        }else{
            setTitle("Annual Attendance");
        }
    }

    private void initContent(){
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Created with no cursor; initData supplies one through swapCursor.
        attnStatAdaptor = new AdapterAttnStatsStuList(this, null);
        recyclerView.setAdapter(attnStatAdaptor);

        rgActiveStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                nonActiveList = (checkedId == R.id.radioNonActive);
                // Changing the radio selection reruns the query at once with the new flag.
                initData();
            }
        });
    }

    private void initData(){
        HpDatabaseHelper dbHelper = HpDatabaseHelper.getInstance(this);

        String query;
        // Starts as a lone % wildcard; for month 3 it becomes the year, "-03" and "%", since %02d
        // pads single-digit months, giving a prefix for every date string in that month.
        String condition = "%";
        int activeStatus = nonActiveList?1:0;

        if(month > 0){
            condition = year + "-" + Core.format("%02d", month) + condition;
            query = RawFileUtils.getRawAsString(this, R.raw.query_attn_stats_stu_monthly);
            // The monthly template is filled with the date prefix, class id and active flag in
            // that order; the annual one below receives only the last two.
            query = Core.format(query, condition, classroom.getClassId(),activeStatus);
        } else {
            query = RawFileUtils.getRawAsString(this, R.raw.query_attn_stats_stu_all);
            query = Core.format(query, classroom.getClassId(),activeStatus);
        }

        // The query runs on the calling thread, once per onResume and once per radio change.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, null);
        attnStatAdaptor.swapCursor(cursor);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reloads the list each time the screen comes back to the foreground.
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_export, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()) {
            case R.id.action_excel:
                exportAsExcel();
                return true;
            case R.id.action_pdf:
                exportAsPdf();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void exportAsExcel() {
        Cursor cursor = attnStatAdaptor.getCursor();

        // moveToFirst both checks for at least one row and positions the cursor for the do-while
        // below, which reads the current row before advancing.
        if(cursor!=null && cursor.moveToFirst()){
            AssetManager am = getAssets();
            ProgressDialog progress = null;
            try {
                progress = new ProgressDialog(this);
                progress.setCancelable(false);
                progress.setMessage(getString(R.string.exporting_progress_excel));
                progress.setIndeterminate(true);
                progress.show();

                String filename = getString(R.string.attendance_template);
                // The template workbook is an asset whose name comes from a string resource; HSSF
                // reads it in the legacy .xls format.
                InputStream inputStream = am.open(filename);
                POIFSFileSystem fileSystem = new POIFSFileSystem(inputStream);
                HSSFWorkbook wb = new HSSFWorkbook(fileSystem);
                HSSFSheet sheet = wb.getSheetAt(0);

                String reportTitle, reportTitle2;
                if(month > 0){
                    reportTitle = "Attendance_" + months[month-1] + "_" + year;
                    reportTitle2 = Core.format(getString(R.string.title_export_attendance_report_monthly),months[month-1]+"_"+year);
                } else {
                    reportTitle = "Annual_Attendance";
                    reportTitle2 = getString(R.string.title_export_attendance_report_annual);
                }

                // \W+ strips every non-word character, so a class named "Class 5-A" in the annual
                // view gives "Class5A_Annual_Attendance.xls".
                String fileName = classroom.getClassName().replaceAll("\\W+","") + "_" +  reportTitle;
                fileName += ".xls";
                File file = new File(core.getExportFolder(), fileName);

                // Rows 0 to 2 receive school, class and report title, and student rows start at
                // row 4; getRow and getCell return only existing rows and cells, so the template
                // must already define a row with cells 0 to 3 for every exported student.
                sheet.getRow(0).getCell(0).setCellValue(classroom.getSchoolName());
                sheet.getRow(1).getCell(0).setCellValue(classroom.getClassName());
                sheet.getRow(2).getCell(0).setCellValue(reportTitle2);
                int i=0;
                do{
                    HSSFRow rowEx = sheet.getRow(4+i);
                    rowEx.getCell(0).setCellValue(cursor.getString(cursor.getColumnIndex("roll")));
                    rowEx.getCell(1).setCellValue(cursor.getString(cursor.getColumnIndex("name")));

                    int presence = cursor.getInt(cursor.getColumnIndex("presence"));
                    int days = cursor.getInt(cursor.getColumnIndex("days"));
                    rowEx.getCell(2).setCellValue(Integer.toString(presence) + " / " + Integer.toString(days));
                    int percentage = cursor.getInt(cursor.getColumnIndex("presence_percentage"));
                    rowEx.getCell(3).setCellValue(Integer.toString(percentage)+ "%");
                    i++;
                }while(cursor.moveToNext());

                // The dialog is closed before the workbook is written out.
                if (progress.isShowing()) {
                    DialogUtils.closeProgressDialog(progress);
                }
                core.writeIntoFile(wb, file);
            } catch (final IOException e) {
                e.printStackTrace();
                Toasty.error(this, e.getMessage()).show();
                if (progress.isShowing()) {
                    DialogUtils.closeProgressDialog(progress);
                }
            }
        } else {
            // Reached when the adapter has no cursor or the query returned no rows.
            Toasty.info(this, getString(R.string.msg_no_record_found)).show();
        }
    }

    // helper method to create a PDF file
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void exportAsPdf() {
        // PdfDocument exists only from API 19, so older devices get an error toast and no file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Toasty.error(this, getString(R.string.msg_pdf_export_not_supported)).show();
            return;
        }

        Cursor cursor = attnStatAdaptor.getCursor();

        if(cursor!=null && cursor.moveToFirst()) {
            int recPerPage = 20; // maximum number of records for each page
            int totalRec = cursor.getCount();
            // With 45 rows and 20 per page, 45 / 20.0 = 2.25 rounds up to 3 pages holding 20, 20
            // and 5 rows.
            int pagesReq = (int) Math.ceil(totalRec / (double) recPerPage);

            final ProgressDialog progress = new ProgressDialog(this);
            progress.setCancelable(false);
            progress.setMessage(getString(R.string.exporting_progress));
            progress.setIndeterminate(true);
            progress.show();

            String reportTitle;
            if(month > 0){
                reportTitle = "Attendance_" + months[month-1] + "_" + year;
            } else {
                reportTitle = "Annual_Attendance";
            }

            String fileName = classroom.getClassName().replaceAll("\\W+","") + "_" +  reportTitle;
            fileName += ".pdf";

            try {
                File file = new File(core.getExportFolder(), fileName);

                PdfDocument document = new PdfDocument();

                for(int z=0; z<pagesReq; z++) {

                    // 595 by 842 points is A4 size; the page number passed is 1 on every page.
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, 1).create();

                    // start a page
                    PdfDocument.Page page = document.startPage(pageInfo);

                    LayoutInflater mInflater = (LayoutInflater)
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A fresh page layout is inflated for each page, so rows from earlier pages
                    // are not carried over.
                    View view = mInflater.inflate(R.layout.pdf_attn_stats_stu_monthly, null);

                    TextView tvTitle1 = view.findViewById(R.id.tvTitle1);
                    TextView tvTitle2 = view.findViewById(R.id.tvTitle2);
                    tvTitle1.setText(classroom.getSchoolName());
                    tvTitle2.setText(classroom.getClassName());

                    View itemView;
                    TextView tvNo;
                    TextView tvName;
                    TextView tvAttn;
                    TextView tvPercent;

                    LinearLayout llDetails = view.findViewById(R.id.llDetails);

                    itemView = mInflater.inflate(R.layout.pdf_header_item_attn_stats_stu_monthly, null);
                    llDetails.addView(itemView);

                    int i=0;
                    // The loop condition calls moveToNext before testing i, so after the 20th row
                    // the cursor already rests on the first row of the next page, where the next
                    // pass of the outer loop starts reading; on the last page moveToNext returns
                    // false and the rows end there.
                    do{
                        itemView = mInflater.inflate(R.layout.pdf_item_attn_stats_stu_monthly, null);

                        tvNo = itemView.findViewById(R.id.tvNo);
                        tvName = itemView.findViewById(R.id.tvName);
                        tvAttn = itemView.findViewById(R.id.tvAttn);
                        tvPercent = itemView.findViewById(R.id.tvPercent);

                        tvNo.setText(cursor.getString(cursor.getColumnIndex("roll")));
                        tvName.setText(cursor.getString(cursor.getColumnIndex("name")));

                        int presence = cursor.getInt(cursor.getColumnIndex("presence"));
                        int days = cursor.getInt(cursor.getColumnIndex("days"));
                        tvAttn.setText(Integer.toString(presence) + " / " + Integer.toString(days));
                        int percentage = cursor.getInt(cursor.getColumnIndex("presence_percentage"));
                        tvPercent.setText(Integer.toString(percentage)+ "%");
                        llDetails.addView(itemView);
                        i++;
                    } while(cursor.moveToNext() && i<recPerPage);

                    // The view is never attached to a window, so it must be measured and laid out
                    // at the page size by hand before it can draw onto the page canvas.
                    view.measure(View.MeasureSpec.makeMeasureSpec(595, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(842, View.MeasureSpec.EXACTLY));
                    view.layout(0, 0, 595, 842);
                    view.draw(page.getCanvas());

                    // finish the page
                    document.finishPage(page);
                }

                // write the document content
                FileOutputStream out = new FileOutputStream(file);
                document.writeTo(out);
                out.close();
                document.close();

                if (progress.isShowing()) {
                    DialogUtils.closeProgressDialog(progress);
                }

                // The authority is the package name plus ".fileprovider", which must match a
                // FileProvider declared for the app whose paths cover the export folder, or
                // getUriForFile throws IllegalArgumentException.
                Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
                core.openPdfFile(fileUri);

            } catch (IOException e) {
                // Errors here only log the trace and close the dialog; unlike the Excel export, no
                // toast is shown.
                e.printStackTrace();
                if (progress.isShowing()) {
                    DialogUtils.closeProgressDialog(progress);
                }
            }
        } else {
            Toasty.info(this, getString(R.string.msg_no_record_found)).show();
        }
    }
}
