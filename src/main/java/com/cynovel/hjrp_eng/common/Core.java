/*
 * Gathers helpers the screens share: number formatting that does not depend on the locale, a plain
 * OK alert, the folder for exported files, opening a PDF in another app, and writing a POI
 * workbook to a file. The instance methods use the context given to the constructor. showAlert
 * takes its own context, since a dialog needs a screen to show on.
 */
package com.cynovel.hjrp_eng.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.cynovel.hjrp_eng.R;

import es.dmoral.toasty.Toasty;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Shared helpers of the screens: formatting, alerts and the export folder.
 */
public class Core {

    private final Context mContext;

    public Core(Context context) {
        mContext = context;
    }

    /**
     * Formats with English digits whatever the app's language, since the text also goes into SQL.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    public void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The folder where exported PDF and Excel files are written; made on first use.
     */
    public File getExportFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Hajripatrak");
        // mkdirs returns false when the folder already exists, so its result is ignored and the
        // folder is returned either way.
        folder.mkdirs();
        return folder;
    }

    public void openPdfFile(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read grant lets the viewer open a content Uri owned by this app; NEW_TASK allows
        // starting from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toasty.error(mContext, mContext.getString(R.string.msg_no_pdf_viewer), Toast.LENGTH_LONG).show();
        }
    }

    public void writeIntoFile(HSSFWorkbook workbook, File file) {
        // try-with-resources closes the stream on both paths, whether the write succeeds or fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
            Toasty.success(mContext, mContext.getString(R.string.msg_file_exported, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // Failures go to the handler, which logs them and shows a toast only when on the main
            // thread.
            new ExceptionHandler(mContext, this).handle(e, "writing " + file.getName());
        }
    }
}
