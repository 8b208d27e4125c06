package com.cynovel.hjrp_eng.dropbox;

import android.content.Context;

// SCAFFOLD: to be written
public class DropboxHelper {
    public static DropboxHelper getInstance(Context context) {
        return new DropboxHelper();
    }

    public String getLinkedRemoteFile() {
        return null;
    }
}
