/*
 * Thin wrapper over android.util.Log that adds the default tag elink and turns a null message into
 * the text null through String.valueOf.
 */
package com.normevik.modulebase.utils;

import android.util.Log;

import com.google.gson.Gson;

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

    /** A long message, logged whole. */
    public static void iw(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * Serializes with a new Gson against the given type, then logs the JSON at info level.
     */
    public static void iwJson(String tag, Object object, Class<?> type) {
        i(tag, new Gson().toJson(object, type));
    }
}
