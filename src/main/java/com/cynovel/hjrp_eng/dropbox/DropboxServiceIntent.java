/*
 * Takes queued sync intents one at a time on the IntentService worker thread, which is why the
 * blocking DropboxHelper.upload can be called directly. Both file names arrive as string extras.
 * An IOException from the upload goes to ExceptionHandler instead of ending the service.
 */
package com.cynovel.hjrp_eng.dropbox;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.ExceptionHandler;

import java.io.File;
import java.io.IOException;

/**
 * Uploads the database file to the linked Dropbox file, as DropboxStartServiceReceiver asks, and
 * stops when done. From Android O it runs in the foreground, as startForegroundService requires.
 */
public class DropboxServiceIntent extends IntentService {
    public static final String ACTION_SYNC = "com.cynovel.hjrp_eng.custom.intent.action.DROPBOX_SYNC";
    private static final String CHANNEL_ID = "dropbox_sync";
    private static final int NOTIFICATION_ID = 1;

    public DropboxServiceIntent() {
        super("DropboxServiceIntent");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before a notification that names it is posted. Doing both in
        // onCreate puts the service in the foreground before the first intent is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.dropbox_channel_name), NotificationManager.IMPORTANCE_LOW));
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_upload)
                    .setContentTitle(getString(R.string.msg_backup_started))
                    .build());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one with any other action, is dropped without doing any work.
        if (intent == null || !ACTION_SYNC.equals(intent.getAction())) {
            return;
        }
        // The sender must put both extras under exactly these keys.
        String localFile = intent.getStringExtra("DropboxServiceIntent:LocalFile");
        String remoteFile = intent.getStringExtra("DropboxServiceIntent:RemoteFile");
        try {
            DropboxHelper.getInstance(this).upload(new File(localFile), remoteFile);
        } catch (IOException e) {
            new ExceptionHandler(this, this).handle(e, "uploading " + remoteFile);
        }
    }
}
