/*
 * Starts a Dropbox sync whenever this receiver gets a broadcast, regardless of the intent's
 * action. It builds a sync intent for DropboxServiceIntent carrying the local database path and
 * the linked remote file, then starts that service.
 */
package com.cynovel.hjrp_eng.dropbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.cynovel.hjrp_eng.database.HpDatabaseHelper;

public class DropboxStartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final DropboxHelper dropboxHelper = DropboxHelper.getInstance(context);

        Intent serviceIntent = new Intent(context, DropboxServiceIntent.class);
        serviceIntent.setAction(DropboxServiceIntent.ACTION_SYNC);
        serviceIntent.putExtra("DropboxServiceIntent:LocalFile", HpDatabaseHelper.getDatabasePath(context).toString());
        serviceIntent.putExtra("DropboxServiceIntent:RemoteFile", dropboxHelper.getLinkedRemoteFile());

        // From Android O onward, background apps cannot start ordinary services, so a foreground
        // start is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
