package com.normevik.modulebase.utils;

import android.util.Log;

/**
 * Log wrapper.
 */
public class L {
    private static final String TAG = "elink";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
