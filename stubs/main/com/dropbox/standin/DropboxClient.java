package com.dropbox.standin;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Dropbox, the outside cloud and sign-in service (account link, file upload and
 * download), which can't be reached from this build. Linking asks for no password: it hands out
 * an access token at once. The "remote" files are kept in a local folder named by the shared
 * preferences key {@link #PREF_FOLDER} (by default "dropbox" in the app's files folder); a remote
 * path such as "/HajriData.hpd" is a file in that folder.
 */
public class DropboxClient {

    public static final String PREF_FOLDER = "dropbox_standin_folder";
    private static final String TOKEN_PREFIX = "standin:";

    private final File mFolder;

    /**
     * Links the account and returns the access token that the client takes.
     */
    public static String link(Context context) {
        return TOKEN_PREFIX + context.getPackageName();
    }

    /**
     * Refuses a token that link() did not give.
     */
    public DropboxClient(Context context, String accessToken) throws IOException {
        if (accessToken == null || !accessToken.startsWith(TOKEN_PREFIX)) {
            throw new IOException("Not linked to Dropbox");
        }
        String folder = PreferenceManager.getDefaultSharedPreferences(context).getString(
                PREF_FOLDER, new File(context.getFilesDir(), "dropbox").getPath());
        mFolder = new File(folder);
    }

    /**
     * Uploads the local file to the remote path, replacing what is there.
     */
    public void upload(File localFile, String remotePath) throws IOException {
        File remote = remoteFile(remotePath);
        remote.getParentFile().mkdirs();
        copy(localFile, remote);
    }

    /**
     * Downloads the remote path into the local file; FileNotFoundException when it is not there.
     */
    public void download(String remotePath, File localFile) throws IOException {
        copy(remoteFile(remotePath), localFile);
    }

    private File remoteFile(String remotePath) {
        return new File(mFolder, remotePath.startsWith("/") ? remotePath.substring(1) : remotePath);
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
