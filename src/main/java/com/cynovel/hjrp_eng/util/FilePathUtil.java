/*
 * Gives callers a readable path for a picked Uri: either the file itself or a cache copy made from
 * the content resolver's stream.
 */
package com.cynovel.hjrp_eng.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into a path that can be opened as a File.
 */
public class FilePathUtil {

    /**
     * A file Uri gives its own path when that file can be read. A content Uri is copied into the
     * cache folder, since a document provider need not have a path. Null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.canRead() ? file.getPath() : null;
        }
        // Each pick gets a new name from the current time in milliseconds, so it does not
        // overwrite an earlier copy.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            copy.delete();
            return null;
        }
    }
}
