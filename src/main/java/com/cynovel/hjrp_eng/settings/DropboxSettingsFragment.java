/*
 * Builds the Dropbox screen from R.xml.dropbox_prefs and wires each entry. Link toggles the stored
 * token, the file-name entry shows its value as its summary, backup sends a broadcast to
 * DropboxStartServiceReceiver, and restore downloads into the cache folder. showLinkState runs
 * after every link toggle and enables backup and restore only while linked. When a download
 * completes, onFileDownloaded checks the file before it takes the database's place.
 */
package com.cynovel.hjrp_eng.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.database.HpContentProvider;
import com.cynovel.hjrp_eng.database.HpDatabaseHelper;
import com.cynovel.hjrp_eng.dropbox.DropboxHelper;
import com.cynovel.hjrp_eng.dropbox.DropboxStartServiceReceiver;
import com.cynovel.hjrp_eng.dropbox.IDropboxManagerCallbacks;

import java.io.File;

import es.dmoral.toasty.Toasty;

/**
 * Dropbox backup of the database: link or unlink the account, name the backup file, back up now
 * (through DropboxStartServiceReceiver and its service) and restore.
 */
public class DropboxSettingsFragment extends PreferenceFragment implements IDropboxManagerCallbacks {

    private DropboxHelper mDropboxHelper;
    private Preference mLink;
    private Preference mBackup;
    private Preference mRestore;
    /**
     * Set on each restore click and read in onFileDownloaded. Every click points it at the same
     * cache path.
     */
    private File mRestoreFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.dropbox_prefs);
        mDropboxHelper = DropboxHelper.getInstance(getActivity());

        // The keys here must match those in dropbox_prefs, since findPreference returns null for
        // any other key.
        mLink = findPreference("dropbox_link");
        mLink.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // One entry both links and unlinks. Its title and summary are refreshed right
                // after, to show the new state.
                if (mDropboxHelper.isLinked()) {
                    mDropboxHelper.unlink();
                } else {
                    mDropboxHelper.link();
                }
                showLinkState();
                return true;
            }
        });

        // Its key is PREF_REMOTE_FILE, so the preference framework saves the typed name exactly
        // where getLinkedRemoteFile reads it.
        Preference remoteFile = findPreference(DropboxHelper.PREF_REMOTE_FILE);
        remoteFile.setSummary(mDropboxHelper.getLinkedRemoteFile());
        remoteFile.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // This listener runs before the new value is saved, so the summary takes the value
                // from the argument. Returning true lets the save go ahead.
                preference.setSummary(String.valueOf(o));
                return true;
            }
        });

        mBackup = findPreference("dropbox_backup");
        mBackup.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The toast appears at once. Any later upload error is reported by the service
                // through ExceptionHandler.
                getActivity().sendBroadcast(new Intent(getActivity(), DropboxStartServiceReceiver.class));
                Toasty.info(getActivity(), getString(R.string.msg_backup_started)).show();
                return true;
            }
        });

        mRestore = findPreference("dropbox_restore");
        mRestore.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Downloading to a cache file first leaves the live database untouched if the
                // download fails or the file proves invalid.
                mRestoreFile = new File(getActivity().getCacheDir(), "restore.hpd");
                mDropboxHelper.download(mDropboxHelper.getLinkedRemoteFile(), mRestoreFile,
                        DropboxSettingsFragment.this);
                return true;
            }
        });

        showLinkState();
    }

    private void showLinkState() {
        boolean linked = mDropboxHelper.isLinked();
        mLink.setTitle(linked ? R.string.pref_dropbox_unlink : R.string.pref_dropbox_link);
        mLink.setSummary(linked ? R.string.pref_dropbox_unlink_summary : R.string.pref_dropbox_link_summary);
        mBackup.setEnabled(linked);
        mRestore.setEnabled(linked);
    }

    /**
     * The downloaded file replaces the database only when it is a valid one; the database helper
     * is closed first, so the next use opens the restored file, and the open lists reload.
     */
    @Override
    public void onFileDownloaded() {
        Context ctx = getActivity();
        // The screen may have closed while the download ran. The file is then discarded and
        // nothing is restored.
        if (ctx == null) {
            mRestoreFile.delete();
            return;
        }
        HpDatabaseHelper dbHelper = HpDatabaseHelper.getInstance(ctx);
        if (!dbHelper.checkDbIsValid(mRestoreFile)) {
            mRestoreFile.delete();
            Toasty.error(ctx, getString(R.string.msg_restore_invalid), Toast.LENGTH_LONG).show();
            return;
        }
        dbHelper.close();
        if (mRestoreFile.renameTo(HpDatabaseHelper.getDatabasePath(ctx))) {
            // ROOT is the Uri every HpContentProvider cursor listens on.
            ctx.getContentResolver().notifyChange(HpContentProvider.ROOT, null);
            Toasty.success(ctx, getString(R.string.msg_restore_done), Toast.LENGTH_LONG).show();
        } else {
            // When the rename fails, the downloaded copy is deleted and the database file stays in
            // place.
            mRestoreFile.delete();
            Toasty.error(ctx, getString(R.string.msg_restore_failed), Toast.LENGTH_LONG).show();
        }
    }
}
