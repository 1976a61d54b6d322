/*
 * Process-wide handler for server answer codes; init stores the application context, and onCode
 * only logs the code.
 */
package com.normevik.modulebase.listener;

import android.content.Context;

import com.normevik.modulebase.utils.L;

/**
 * Handles server answer codes that no caller handles itself.
 */
public class HttpCodeIm {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final HttpCodeIm instance = new HttpCodeIm();
    private Context mContext;

    public static void init(Context context) {
        instance.mContext = context.getApplicationContext();
    }

    public static HttpCodeIm getInstance() {
        return instance;
    }

    public void onCode(Integer code) {
        L.e("HttpCodeIm", "server code " + code);
    }
}
