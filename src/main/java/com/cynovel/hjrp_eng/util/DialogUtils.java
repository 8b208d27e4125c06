/*
 * Dismisses a progress dialog only when it exists and is showing, so callers need no checks of
 * their own.
 */
package com.cynovel.hjrp_eng.util;

import android.app.ProgressDialog;

public class DialogUtils {

    public static void closeProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
