/*
 * Passes its arguments unchanged to CursorLoader; the cursor it loads comes from HpContentProvider
 * and reloads when the provider notifies ROOT after a write.
 */
package com.cynovel.hjrp_eng.database;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/**
 * Loads a Dataset's rows from the content provider in the background.
 */
public class HpCursorLoader extends CursorLoader {

    public HpCursorLoader(Context context, Uri uri, String[] projection, String selection,
                          String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
