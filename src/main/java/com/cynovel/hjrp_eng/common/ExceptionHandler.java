/*
 * Reports a failure in one place. It builds a message from what was being done and the exception's
 * text, logs it with the stack trace, and shows a toast only when running on the main thread.
 */
package com.cynovel.hjrp_eng.common;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * Logs an exception under the caller's class name and tells the user when on the main thread.
 */
public class ExceptionHandler {

    private final Context mContext;
    private final String mTag;

    public ExceptionHandler(Context context, Object caller) {
        mContext = context;
        // The tag is the caller's simple class name; for example, Core passing itself gives Core.
        mTag = caller.getClass().getSimpleName();
    }

    public void handle(Exception ex, String whileDoing) {
        String message = "Error " + whileDoing + ": " + ex.getMessage();
        Log.e(mTag, message, ex);
        if (mContext != null && Looper.myLooper() == Looper.getMainLooper()) {
            Toasty.error(mContext, message, Toast.LENGTH_LONG).show();
        }
    }
}
