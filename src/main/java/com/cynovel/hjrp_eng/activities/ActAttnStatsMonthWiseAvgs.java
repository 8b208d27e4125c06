/*
 * Shows a classroom's overall daily attendance averages and a per-month breakdown by gender, all
 * computed in SQLite from the attendance, days and students tables. onCreate reads the Classroom
 * extra, binds the views and sets up the toolbar. It then runs fetchData once, which issues two
 * raw queries. The first fills the header text views from a single aggregate row. The second
 * returns one row per year and month, and each row is inflated into a list item and appended to
 * the linear layout.
 */
package com.cynovel.hjrp_eng.activities;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.common.Core;
import com.cynovel.hjrp_eng.database.HpDatabaseHelper;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.util.DateUtils;

import java.util.Calendar;

public class ActAttnStatsMonthWiseAvgs extends BaseActivity {
    /**
     * Taken from the "Classroom" extra and left null when the intent has no extras; the toolbar
     * and both queries dereference it, so the extra must be supplied.
     */
    private QryClassrooms classroom;
    private Core core;

    @BindView(R.id.tv_attn) TextView tvAttn;
    @BindView(R.id.tv_percent) TextView tvPercent;
    @BindView(R.id.ll_monthly_attn) LinearLayout llMonthWiseAttn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attn_stats_month_wise_avgs);
        // Binding has to happen before fetchData, which writes into tvAttn, tvPercent and
        // llMonthWiseAttn.
        ButterKnife.bind(this);
        loadAdBanner();
        core = new Core(this);

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            classroom = (QryClassrooms) extras.getSerializable("Classroom");
        }

        // The toolbar subtitle and both queries read classroom, so the extras must be read before
        // these calls.
        initToolbar();
        initContent();
        fetchData();
        showIntAd();
    }

    private void fetchData(){
        HpDatabaseHelper dbHelper = HpDatabaseHelper.getInstance(this);

        // The inner query yields one row per day with the number of attendance records and the sum
        // of present; the outer query averages those daily figures. Two days with 30 records each
        // and 27 and 24 present give avgTot 30, avgAttn 25.5 and percent 85. AVG yields a real
        // value, so the percentage is not truncated, and COALESCE turns a NULL result (no days, or
        // a zero divisor) into 0.
        String avgAttn = "SELECT AVG(totAttn) AS avgTot, AVG(attn) AS avgAttn, COALESCE((AVG(attn) * 100 / AVG(totAttn)),0) AS percent\n" +
                "FROM \n" +
                "(SELECT COUNT(a.[attn_id]) AS totAttn, COALESCE(SUM(a.[present]),0) AS attn \n" +
                "FROM attendance a\n" +
                "LEFT OUTER JOIN students s ON a.student_id = s.student_id\n" +
                "WHERE s.class_id = %1$d\n" +
                "GROUP BY a.day_id)";

        // Core.format fills the %1$d placeholder with the class id.
        avgAttn = Core.format(avgAttn, classroom.getClassId());

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(avgAttn, null);
        // The outer aggregate has no GROUP BY, so SQLite returns one row even for a class with no
        // attendance.
        if(cursor.moveToFirst()){
            String attn = Core.format("%.2f", cursor.getDouble(cursor.getColumnIndex("avgAttn"))) + " / " +
                    Core.format("%.2f", cursor.getDouble(cursor.getColumnIndex("avgTot")));

            tvAttn.setText(attn);

            double pc = cursor.getDouble(cursor.getColumnIndex("percent"));
            String per = Core.format("%.2f", pc) + " %";
            tvPercent.setText(per);
        }
        cursor.close();

        // Per day, reg_boys and reg_girls count attendance records for gender 0 and 1, boys and
        // girls count those marked present, and registered and presence cover every record; the
        // outer level averages these per calendar month. The class id is joined into the string
        // rather than passed through Core.format, since the strftime patterns contain percent
        // signs that a format call would read as specifiers.
        String avgMthly = "SELECT month, year, AVG(reg_boys) AS avgRegBoys, AVG(reg_girls) AS avgRegGirls, AVG(boys) AS avgBoys, AVG(girls) AS avgGirls , \n" +
                "  COALESCE((AVG(boys)*100.00/AVG(reg_boys)),0) AS pcBoys, \n" +
                "  COALESCE((AVG(girls)*100.00/AVG(reg_girls)),0) AS pcGirls, \n" +
                "  COALESCE((AVG(presence)*100.00/AVG(registered)),0) AS pcTot \n" +
                "FROM (SELECT d.[day_date], \n" +
                "          round( strftime( '%d', d.day_date )  ) AS day,\n" +
                "          round( strftime( '%m', d.day_date )  ) AS month,\n" +
                "          round( strftime( '%Y', d.day_date )  ) AS year,\n" +
                "         SUM(CASE WHEN s.gender=0 THEN 1 ELSE 0 END) AS reg_boys,             \n" +
                "         SUM(CASE WHEN s.gender=1 THEN 1 ELSE 0 END) AS reg_girls,  \n" +
                "         COUNT(a.[attn_id]) AS registered , \n" +
                "          SUM(CASE WHEN s.gender=0  AND a.present THEN 1 ELSE 0 END) AS boys, \n" +
                "          SUM(CASE WHEN s.gender=1 AND a.present THEN 1 ELSE 0 END) AS girls, \n" +
                "          SUM(a.present) AS presence             \n" +
                "     FROM attendance a\n" +
                "     LEFT JOIN days d ON d.[day_id] = a.[day_id]\n" +
                "     LEFT JOIN students s ON s.[student_id] = a.[student_id]     \n" +
                "     WHERE s.[class_id] = " + classroom.getClassId() + "\n" +
                "     GROUP BY d.[day_id])     \n" +
                "GROUP BY year,month";

        cursor = dbHelper.getReadableDatabase().rawQuery(avgMthly, null);

        // Clears earlier rows so each run of fetchData starts from an empty list.
        llMonthWiseAttn.removeAllViews();

        View itemView;
        TextView tvMonth;
        TextView tvBoyReg;
        TextView tvGirlReg;
        TextView tvTotReg;
        TextView tvBoyAttn;
        TextView tvGirlAttn;
        TextView tvTotAttn;
        TextView tvBoyPC;
        TextView tvGirlPC;
        TextView tvTotPC;
        String str;

        try{
            while (cursor.moveToNext()) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // strftime gives a 1-based month while Calendar months start at 0, so the query's
                // 3 becomes 2, which Calendar treats as March.
                int month = cursor.getInt(cursor.getColumnIndex("month"))-1;
                int year = cursor.getInt(cursor.getColumnIndex("year"));

                Calendar mthDate = Calendar.getInstance();
                // Day 1 is fixed so only month and year matter for the MMMM-yyyy label.
                mthDate.set(year, month, 1);
                String monthYrStr = DateUtils.getStringFromDate(this, mthDate.getTime(), "MMMM-yyyy");

                itemView = inflater.inflate(R.layout.item_attn_month_wise_avg_list, null);

                tvMonth = itemView.findViewById(R.id.text);
                tvBoyReg = itemView.findViewById(R.id.tvBoyReg);
                tvGirlReg = itemView.findViewById(R.id.tvGirlReg);
                tvTotReg = itemView.findViewById(R.id.tvTotReg);
                tvBoyAttn = itemView.findViewById(R.id.tvBoyAttn);
                tvGirlAttn = itemView.findViewById(R.id.tvGirlAttn);
                tvTotAttn = itemView.findViewById(R.id.tvTotAttn);
                tvBoyPC = itemView.findViewById(R.id.tvBoyPC);
                tvGirlPC = itemView.findViewById(R.id.tvGirlPC);
                tvTotPC = itemView.findViewById(R.id.tvTotPC);

                tvMonth.setText(monthYrStr);

                double value = cursor.getDouble(cursor.getColumnIndex("avgRegBoys"));
                str = Core.format("%.2f",value);
                tvBoyReg.setText(str);

                value = cursor.getDouble(cursor.getColumnIndex("avgRegGirls"));
                str = Core.format("%.2f",value);
                tvGirlReg.setText(str);

                // Total registered is the sum of the two gender averages, so a record whose gender
                // is neither 0 nor 1 is left out here, while pcTot below counts every record.
                double tot = cursor.getDouble(cursor.getColumnIndex("avgRegBoys")) + cursor.getDouble(cursor.getColumnIndex("avgRegGirls"));
                str = Core.format("%.2f", tot);
                tvTotReg.setText(str);

                value = cursor.getDouble(cursor.getColumnIndex("avgBoys"));
                str = Core.format("%.2f", value);
                tvBoyAttn.setText(str);

                value = cursor.getDouble(cursor.getColumnIndex("avgGirls"));
                str = Core.format("%.2f", value);
                tvGirlAttn.setText(str);

                // Same sum for present counts; 12.5 boys and 13.0 girls show as 25.50.
                tot = cursor.getDouble(cursor.getColumnIndex("avgBoys")) + cursor.getDouble(cursor.getColumnIndex("avgGirls"));
                str = Core.format("%.2f",tot);
                tvTotAttn.setText(str);

                value = cursor.getDouble(cursor.getColumnIndex("pcBoys"));
                str = Core.format("%.2f", value) + " %";
                tvBoyPC.setText(str);

                value = cursor.getDouble(cursor.getColumnIndex("pcGirls"));
                str = Core.format("%.2f", value) + " %";
                tvGirlPC.setText(str);

                // pcTot divides the month's average presence by its average number of records.
                value = cursor.getDouble(cursor.getColumnIndex("pcTot"));
                str = Core.format("%.2f", value) + " %";
                tvTotPC.setText(str);

                llMonthWiseAttn.addView(itemView);
            }
        }finally {
            // The finally block closes the cursor even if inflating or filling a row throws.
            cursor.close();
        }
    }

    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if(ab != null){
            ab.setDisplayHomeAsUpEnabled(true);
            // The subtitle is set only when a support action bar exists.
            toolbar.setSubtitle(classroom.getClassName());
        }
        String title = getString(R.string.lbl_monthly_avgs);
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up arrow just finishes the activity, returning to whichever screen started it.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initContent(){
    }
}
