/*
 * Static fields carry the chosen video from the list adapters to VideoPlay across activities.
 * Folder only builds the download path and leaves creating it to whoever writes there.
 */
package com.dorraro.My.hindivideostatus;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The video that VideoPlay plays next. The adapters set these before they start it.
 */
public class Utils {
    public static String Name, VideoUri;
    public static boolean IsOnline;

    // <external storage>/<app_name>, where downloaded videos are kept
    public static File Folder(Context context) {
        return new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
    }
}
