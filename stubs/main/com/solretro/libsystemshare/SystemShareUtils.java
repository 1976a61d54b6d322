// Stand-in for com.solretro.libsystemshare.SystemShareUtils (the folder for files to share, and the system share sheet for one file).
package com.solretro.libsystemshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Files to share live in files/share/, which the app's FileProvider (authority
 * "&lt;package&gt;.shareprovider") hands to the receiving app.
 */
public class SystemShareUtils {

    /** The share folder, created if needed, with a trailing separator. */
    public static String getShareFilesDir(Context context) {
        File dir = new File(context.getFilesDir(), "share");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** A chooser over ACTION_SEND of the file, typed by its extension. */
    public static Intent getSystemShare(Context context, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".shareprovider", file);
        String name = file.getName().toLowerCase();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(name.endsWith(".png") ? "image/png" : name.endsWith(".xls") ? "application/vnd.ms-excel" : "*/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, file.getName());
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return chooser;
    }
}
