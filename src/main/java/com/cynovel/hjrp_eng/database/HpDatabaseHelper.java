/*
 * Opens and maintains the app's SQLite attendance database through one shared helper. On first
 * creation it builds the schema from a raw SQL script, and on upgrade it runs numbered raw scripts
 * for each version step. checkDbIsValid applies the same upgrade path to an outside database file,
 * then confirms that the students, classrooms, days and attendance tables hold every column their
 * table classes list. Database open failures are passed to ExceptionHandler and return null
 * instead of throwing, and journal mode is set off when a connection is configured and again after
 * each writable open.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.ExceptionHandler;
import com.cynovel.hjrp_eng.util.RawFileUtils;

import java.io.File;

public class HpDatabaseHelper extends SQLiteOpenHelper {

    private static final String LOGCAT = "HpDatabaseHelper";
    public static final String DATABASE_NAME = "HajriData.hpd";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs; it is also
     * the target version checkDbIsValid upgrades imported files to.
     */
    private static final int DATABASE_VERSION = 11;
    /**
     * Shared instance handed out by getInstance; close sets it back to null so the next
     * getInstance builds a new helper.
     */
    private static HpDatabaseHelper mInstance=null;
    private final Context mContext;

    private static final String ALTER_TABLE = "ALTER TABLE ";
    private static final String ADD = " ADD ";

    public HpDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    // This creates initial database. Pre-defined tables may get created here
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The create script is split on semicolons and run statement by statement; a statement
        // that fails is logged and the remaining ones still run.
        executeRawSql(db, R.raw.create_db);
    }

    /**
     * Synchronized so concurrent first calls create only one helper; the context from the first
     * call is kept and later contexts are ignored until close clears the instance.
     */
    public static synchronized HpDatabaseHelper getInstance(Context context){
        if(mInstance==null){
            Log.v(LOGCAT, "DatabaseHelper.getInstance()");
            mInstance=new HpDatabaseHelper(context);
        }

        return mInstance;
    }

    public static File getDatabasePath(Context ctx){
        return ctx.getDatabasePath(DATABASE_NAME);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        Log.v(LOGCAT, "event onConfigure( )");
        db.rawQuery("PRAGMA journal_mode=OFF",null).close();
    }

    @Override
    public synchronized void close() {
        super.close();
        // Clearing the shared reference after closing lets later getInstance calls get a fresh
        // helper.
        mInstance=null;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Stays null if opening fails, after ExceptionHandler has handled the error, so callers
        // must check for null.
        SQLiteDatabase result = null;
        try {
            result = super.getReadableDatabase();
        } catch (Exception ex) {
            ExceptionHandler oEh = new ExceptionHandler(mContext, this);
            oEh.handle(ex, "opening readable database");
        }
        return result;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return getWritableDatabase_Internal();
        } catch (Exception ex) {
            ExceptionHandler oEh = new ExceptionHandler(mContext, this);
            oEh.handle(ex, "opening writable database");
            // Same null-on-failure rule as getReadableDatabase.
            return null;
        }
    }


    private SQLiteDatabase getWritableDatabase_Internal() {
        SQLiteDatabase result =super.getWritableDatabase();

        if(result!=null){
            // Journal mode is requested again on the writable connection, in addition to
            // onConfigure.
            result.rawQuery("PRAGMA journal_mode=OFF",null).close();
        }

        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades to be performed as required so far
        updateDatabase(db, oldVersion, newVersion);
    }

    /**
     * Runs the update script for each version after oldVersion up to newVersion in order; for
     * example, oldVersion 8 and newVersion 11 look up database_update_version_9, _10 and _11.
     * getIdentifier returns 0 for a missing resource, so versions without a script are skipped,
     * and nothing runs when oldVersion is already at or above newVersion.
     */
    private void updateDatabase(SQLiteDatabase db, int oldVersion, int newVersion){
        int resourceId;
        // execute scripts as per version
        for( int i=oldVersion+1; i<=newVersion; i++){
            // load file
            resourceId=mContext.getResources().getIdentifier("database_update_version_" +
                    Integer.toString(i), "raw", mContext.getPackageName());
            // execute if resource exists
            if(resourceId>0){
                executeRawSql(db, resourceId);
            }
        }
        // Runs after the scripts, so attn_status must exist by then; each attendance row gets 'P'
        // when present is 1 and 'A' for any other value, null included.
        if(oldVersion<10){
            String updateSql="UPDATE attendance SET attn_status = CASE WHEN present = 1 THEN 'P' ELSE 'A' END";
            db.execSQL(updateSql);
        }
    }

    /**
     * Statements are separated by splitting the raw text at every semicolon.
     */
    private void executeRawSql(SQLiteDatabase db, int resourceId){
        String[] sqls = RawFileUtils.getRawAsString(mContext, resourceId)
                .split(";");
        for (String s : sqls) {
            try {
                db.execSQL(s);
            }
            catch (SQLException e) {
                Log.e(LOGCAT, "Error in executeRawSql: " + e.getMessage());
            }
        }
    }

    // Checks for database validity and performs necessary update
    public boolean checkDbIsValid(File databaseFile) {
        // Starts true and turns false only in a catch, so any exception while opening, upgrading
        // or probing the file marks it invalid.
        boolean isValid = true;
        try {
            // Opened read-write because the file is upgraded in place to DATABASE_VERSION before
            // its columns are checked, so this call changes the file on disk.
            SQLiteDatabase imported = SQLiteDatabase.openDatabase(
                    databaseFile.getPath(), null,
                    SQLiteDatabase.OPEN_READWRITE);
            int version = imported.getVersion();
            // update database to current state
            updateDatabase(imported, version, DATABASE_VERSION);

            // Check all the columns existing in all tables and views
            // Students table
            TblStudents tblStud = new TblStudents();
            String[] studCols = tblStud.getAllColumns();
            Cursor cur = imported.query(true, "students", null, null, null, null,
                    null, null, null);
            for(String s : studCols){
                // The aliased ROWID entry is not a column name in a select-all, so it is skipped;
                // any other listed column that is absent makes getColumnIndexOrThrow throw
                // IllegalArgumentException, which returns false.
                if(!s.contains("AS _id")){
                    cur.getColumnIndexOrThrow(s);
                }
            }
            // Classrooms table
            TblClassrooms tblClsr = new TblClassrooms();
            String[] clsrCols = tblClsr.getAllColumns();
            cur.close();
            cur = imported.query(true, "classrooms", null, null, null, null, null, null,
                    null);
            for(String s : clsrCols){
                if(!s.contains("AS _id")){
                    cur.getColumnIndexOrThrow(s);
                }
            }
            // Days table
            TblDays tblDays = new TblDays();
            String[] daysCols = tblDays.getAllColumns();
            cur.close();
            cur = imported.query(true, "days", null, null, null, null, null, null, null);
            for(String s : daysCols){
                if(!s.contains("AS _id")){
                    cur.getColumnIndexOrThrow(s);
                }
            }
            // Attendance table
            TblAttendance tblAttn = new TblAttendance();
            String[] attnCols = tblAttn.getAllColumns();
            cur.close();
            cur = imported.query(true, "attendance", null, null, null, null, null, null,
                    null);
            for(String s : attnCols){
                if(!s.contains("AS _id")){
                    cur.getColumnIndexOrThrow(s);
                }
            }

            imported.close();
            cur.close();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            isValid = false;
        } catch (SQLiteException sqlx) {
            sqlx.printStackTrace();
            isValid = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            isValid = false;
        }

        return isValid;
    }
}
