/*
 * Keeps the Dropbox access token and the backup file name in the default shared preferences, and
 * builds a DropboxClient from the stored token for each transfer. link stores whatever token
 * DropboxClient.link returns, and isLinked only checks that one is stored. upload blocks the
 * caller's thread, while download runs in an AsyncTask and reports to an IDropboxManagerCallbacks.
 * An instance holds nothing beyond its context and the preferences, so any number may exist at
 * once.
 */
package com.cynovel.hjrp_eng.dropbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.ExceptionHandler;
import com.dropbox.standin.DropboxClient;

import java.io.File;
import java.io.IOException;

/**
 * The Dropbox link and the backup file, both kept in the default shared preferences (the remote
 * file name is set on the Dropbox settings screen).
 */
public class DropboxHelper {

    public static final String PREF_ACCESS_TOKEN = "dropbox_access_token";
    public static final String PREF_REMOTE_FILE = "dropbox_remote_file";

    private final Context mContext;
    private final SharedPreferences mPrefs;

    private DropboxHelper(Context context) {
        mContext = context;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static DropboxHelper getInstance(Context context) {
        // A new helper is made on each call. It keeps the application context, so a download task
        // that outlives the calling screen holds no activity.
        return new DropboxHelper(context.getApplicationContext());
    }

    public boolean isLinked() {
        // Writing a null token through putString removes the key, so isLinked stays false after a
        // link that returned null.
        return mPrefs.getString(PREF_ACCESS_TOKEN, null) != null;
    }

    public void link() {
        mPrefs.edit().putString(PREF_ACCESS_TOKEN, DropboxClient.link(mContext)).apply();
    }

    public void unlink() {
        mPrefs.edit().remove(PREF_ACCESS_TOKEN).apply();
    }

    /**
     * The backup file's name in the linked account.
     */
    public String getLinkedRemoteFile() {
        // Falls back to the default name from resources until the settings screen has saved a name
        // under PREF_REMOTE_FILE.
        return mPrefs.getString(PREF_REMOTE_FILE, mContext.getString(R.string.dropbox_default_remote_file));
    }

    /**
     * Runs on the caller's thread, which must not be the main one.
     */
    public void upload(File localFile, String remoteFile) throws IOException {
        // Remote names are rooted at the top of the account: a name x.hpd becomes /x.hpd.
        client().upload(localFile, "/" + remoteFile);
    }

    /**
     * Downloads in the background; callbacks hear of it on the main thread once localFile is
     * complete. A failure is reported to the user and callbacks are not called.
     */
    public void download(final String remoteFile, final File localFile, final IDropboxManagerCallbacks callbacks) {
        new AsyncTask<Void, Void, IOException>() {
            @Override
            protected IOException doInBackground(Void... params) {
                try {
                    client().download("/" + remoteFile, localFile);
                    return null;
                } catch (IOException e) {
                    // The partial file is deleted on failure, so no truncated copy is left for a
                    // restore to pick up.
                    localFile.delete();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(IOException e) {
                // Runs on the main thread, so callbacks may update the UI directly.
                if (e == null) {
                    callbacks.onFileDownloaded();
                } else {
                    new ExceptionHandler(mContext, DropboxHelper.this).handle(e, "downloading " + remoteFile);
                }
            }
        }.execute();
    }

    private DropboxClient client() throws IOException {
        // The token is read at each call, so after an unlink the next transfer no longer uses the
        // old token.
        return new DropboxClient(mContext, mPrefs.getString(PREF_ACCESS_TOKEN, null));
    }
}
