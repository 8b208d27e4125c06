/*
 * Routes every content Uri to a Dataset chosen by its first path segment and serves it from the
 * shared HpDatabaseHelper database. Table datasets take reads and all writes. Query datasets can
 * only be read: they are wrapped as a subselect, and any write to them fails in table(). Every
 * cursor listens on ROOT and every successful write notifies ROOT, so one notification reloads all
 * open cursors, whatever Uri they came from.
 */
package com.cynovel.hjrp_eng.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Serves every Dataset by the last segment of its Uri. Tables are read and written directly;
 * queries are read as SELECT projection FROM (query SQL) WHERE selection ORDER BY sort.
 */
public class HpContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.cynovel.hjrp_eng.provider";
    /**
     * Cursors listen on this one Uri, and writes notify it, rather than each dataset's own Uri, so
     * a write to any table also refreshes the joined query datasets.
     */
    public static final Uri ROOT = Uri.parse("content://" + AUTHORITY);

    @Override
    public boolean onCreate() {
        // Nothing is opened here; each operation fetches the database from HpDatabaseHelper when
        // it runs.
        return true;
    }

    private Dataset dataset(Uri uri) {
        // Only segment 0 is read, so a Uri with an id appended, as insert returns, still names its
        // dataset. A Uri with no path segment throws IndexOutOfBoundsException.
        String name = uri.getPathSegments().get(0);
        // A new Dataset is built on every call, and the query datasets need the provider's context
        // to read their SQL from raw resources.
        switch (name) {
            case TblClassrooms.TABLE_NAME: return new TblClassrooms();
            case TblStudents.TABLE_NAME: return new TblStudents();
            case TblDays.TABLE_NAME: return new TblDays();
            case TblAttendance.TABLE_NAME: return new TblAttendance();
            case TblParinam.TABLE_NAME: return new TblParinam();
            case "query_classrooms": return new QryClassrooms(getContext());
            case "query_days": return new QryDays(getContext());
            case "query_attendance": return new QryAttendance(getContext());
            case "query_attn_stats_cat_wise": return new QryAttnStatCatWise(getContext());
            case "query_parinam": return new QryParinam(getContext());
            default: throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    private String table(Uri uri) {
        Dataset ds = dataset(uri);
        // Query datasets cannot be written, so insert, bulkInsert, update and delete all stop here
        // with UnsupportedOperationException before touching the database.
        if (ds.getType() != DatasetType.TABLE) {
            throw new UnsupportedOperationException("Read-only query " + uri);
        }
        return ds.getSource();
    }

    private SQLiteDatabase db() {
        return HpDatabaseHelper.getInstance(getContext()).getWritableDatabase();
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(ROOT, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Dataset ds = dataset(uri);
        SQLiteDatabase db = HpDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        Cursor cursor;
        if (ds.getType() == DatasetType.TABLE) {
            // Plain tables go straight to SQLiteDatabase.query with the caller's arguments
            // unchanged.
            cursor = db.query(ds.getSource(), projection, selection, selectionArgs, null, null, sortOrder);
        } else {
            // Example: projection {"day_id", "presence"}, selection "class_id=?" and sort
            // "day_date" give SELECT day_id, presence FROM (query SQL) WHERE class_id=? ORDER BY
            // day_date. The selectionArgs then bind the ? marks in order.
            String sql = "SELECT " + (projection == null ? "*" : TextUtils.join(", ", projection))
                    + " FROM (" + ds.getSource() + ")"
                    + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
                    + (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
            cursor = db.rawQuery(sql, selectionArgs);
        }
        // This must be set before the cursor is returned, so that a CursorLoader reloads when
        // notifyChange(ROOT) fires after any write.
        cursor.setNotificationUri(getContext().getContentResolver(), ROOT);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 when the row is not inserted. In that case no change is
        // announced, and the caller gets null instead of an id Uri.
        if (id < 0) {
            return null;
        }
        notifyChange();
        // For example, the students table Uri with new row id 7 comes back as that Uri ending in
        // /7.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = table(uri);
        SQLiteDatabase db = db();
        int count = 0;
        // All rows go in one transaction. A row whose insert returns -1 is skipped and not
        // counted, while the rest commit together. An exception rolls back every row and skips the
        // notification.
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (db.insert(table, null, v) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // This notifies even when count is 0, unlike update and delete.
        notifyChange();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db().update(table(uri), values, selection, selectionArgs);
        // Notifying only when rows changed avoids requerying every open cursor for a no-op write.
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db().delete(table(uri), selection, selectionArgs);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }
}
