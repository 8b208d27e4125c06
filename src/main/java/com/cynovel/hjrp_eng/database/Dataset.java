/*
 * Describes where a table or query class reads from: its source text, its kind, and the path
 * segment of its content Uri. Subclasses override getAllColumns and setValueFromCursor, which here
 * return null and do nothing. Being Serializable lets subclasses travel in intent extras.
 */
package com.cynovel.hjrp_eng.database;

import android.database.Cursor;
import android.net.Uri;

import java.io.Serializable;

/**
 * Base of every table and query class. Its source is a table name or the SQL of a query, and its
 * basename names it in the content provider's Uri.
 */
public class Dataset implements Serializable {

    private final String source;
    private final DatasetType type;
    private final String basename;

    public Dataset(String source, DatasetType type, String basename) {
        this.source = source;
        this.type = type;
        this.basename = basename;
    }

    public String getSource() {
        return source;
    }

    public DatasetType getType() {
        return type;
    }

    public Uri getUri() {
        return Uri.parse("content://" + HpContentProvider.AUTHORITY + "/" + basename);
    }

    /**
     * Projection used when none is given: null selects every column.
     */
    public String[] getAllColumns() {
        return null;
    }

    public void setValueFromCursor(Cursor cursor) {
    }
}
