/*
 * Reads a raw resource fully into memory and decodes it as UTF-8. A read failure becomes an
 * unchecked IllegalStateException, so callers such as the query dataset constructors need no
 * throws clause.
 */
package com.cynovel.hjrp_eng.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RawFileUtils {

    /**
     * The whole raw resource as UTF-8 text.
     */
    public static String getRawAsString(Context ctx, int resourceId) {
        try (InputStream in = ctx.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after every byte is read, keeps a multi-byte character from being
            // split at a buffer boundary.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read raw resource " + resourceId, e);
        }
    }
}
