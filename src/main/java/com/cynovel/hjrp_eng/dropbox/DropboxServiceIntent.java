package com.cynovel.hjrp_eng.dropbox;

import android.app.IntentService;
import android.content.Intent;

// SCAFFOLD: to be written
public class DropboxServiceIntent extends IntentService {
    public DropboxServiceIntent() {
        super("DropboxServiceIntent");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
