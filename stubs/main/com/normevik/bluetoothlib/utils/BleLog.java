// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): its log.
package com.normevik.bluetoothlib.utils;

import android.util.Log;

public class BleLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
