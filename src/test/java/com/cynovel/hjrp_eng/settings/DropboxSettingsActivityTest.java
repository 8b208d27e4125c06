/*
 * Tests the cloud backup settings screen: each test opens the screen with one class stored and
 * triggers its preferences through their click listeners. A backup starts an intent service, which
 * the test runs by hand; its file then lies under the app's files directory. A restore replaces
 * the current data with that file, and the start screen's list updates to match. A file that is
 * not a database is refused, and the stored data is left unchanged.
 */
package com.cynovel.hjrp_eng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.support.v7.widget.RecyclerView;

import com.cynovel.hjrp_eng.MainActivity;
import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.database.TblClassrooms;
import com.cynovel.hjrp_eng.dropbox.DropboxServiceIntent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class DropboxSettingsActivityTest extends ScreenTestBase {

    /**
     * The settings fragment shown by the activity; click() and the preference lookups all go
     * through it.
     */
    private DropboxSettingsFragment fragment;

    @Before
    public void openScreen() {
        // The download runs at once; its result still comes back through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        addClass("6A", "2025-06-01", "2026-04-30");
        DropboxSettingsActivity activity = Robolectric.buildActivity(DropboxSettingsActivity.class).setup().get();
        fragment = (DropboxSettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_content);
        // Clicking the link preference first is part of the setup every test depends on, before
        // any backup or restore is clicked.
        click("dropbox_link");
    }

    private void click(String key) {
        Preference preference = fragment.findPreference(key);
        // The listener is called directly rather than through a view click; idle() then lets
        // posted results reach the main looper.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }

    private static int classCount() {
        try (Cursor c = app().getContentResolver().query(new TblClassrooms().getUri(), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void backUpThenRestoreBringsBackTheBackedUpData() {
        EditTextPreference remoteFile = (EditTextPreference) fragment.findPreference("dropbox_remote_file");
        assertEquals("HajriData.hpd", remoteFile.getSummary());
        // The change listener updates the summary, and setText stores the new name that the backup
        // then uses.
        remoteFile.getOnPreferenceChangeListener().onPreferenceChange(remoteFile, "class6.hpd");
        remoteFile.setText("class6.hpd");
        assertEquals("class6.hpd", remoteFile.getSummary());

        click("dropbox_backup");
        // A backup only starts the service; handleIntent runs its work here, so the file exists by
        // the time of the next check.
        Intent serviceIntent = shadowOf(app()).getNextStartedService();
        DropboxServiceIntent service = Robolectric.buildIntentService(DropboxServiceIntent.class, serviceIntent)
                .create().handleIntent().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(remote("class6.hpd").exists());

        // The start screen, open meanwhile, follows the restored data.
        RecyclerView classes = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.recycler_view);
        // This class is added after the backup, so a correct restore must remove it again.
        addClass("6B", "2025-06-01", "2026-04-30");
        // Waits until the start screen lists both classes, so the later single-row check proves
        // that the list refreshed.
        rows(classes, 2);
        click("dropbox_restore");
        assertEquals("Data restored from the backup", ShadowToast.getTextOfLatestToast());
        assertEquals("6A", text(rows(classes, 1)[0], R.id.tvClassName));
    }

    @Test
    public void restoreRefusesAFileThatIsNotADatabase() throws Exception {
        addClass("6B", "2025-06-01", "2026-04-30");
        File remote = remote("HajriData.hpd");
        remote.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(remote)) {
            out.write("not a database".getBytes(StandardCharsets.UTF_8));
        }

        click("dropbox_restore");
        assertEquals("The backup file is not a valid database: nothing was changed",
                ShadowToast.getTextOfLatestToast());
        // The refused restore leaves both classes, the seeded 6A and the 6B added here, still in
        // the database.
        assertEquals(2, classCount());
    }

    /**
     * Where the Dropbox stand-in keeps a remote file by default.
     */
    private static File remote(String name) {
        // The folder name is fixed, and a file written here is what a restore reads.
        return new File(app().getFilesDir(), "dropbox/" + name);
    }
}
