package com.normevik.greendaolib.utils;

import android.util.Log;

/**
 * Logging of the database library, which does not depend on modulebase's L.
 */
public class DbLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
