/*
 * Callback for a listener to be told when a file download finishes.
 */
package com.cynovel.hjrp_eng.dropbox;

public interface IDropboxManagerCallbacks {
    void onFileDownloaded();
}
