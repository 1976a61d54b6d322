/*
 * Helpers that build and show a toast in one call; a null context shows nothing.
 */
package com.normevik.modulebase.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast that shows itself as soon as it is made.
 */
public class MyToast {

    public static void makeText(Context context, String text, int duration) {
        if (context != null) {
            // The application context keeps the toast from holding on to an activity.
            Toast.makeText(context.getApplicationContext(), text, duration).show();
        }
    }

    public static void makeText(Context context, int resId, int duration) {
        if (context != null) {
            // Resolves the string, then uses the text overload.
            makeText(context, context.getString(resId), duration);
        }
    }

    public static void makeText(Context context, String text) {
        makeText(context, text, Toast.LENGTH_SHORT);
    }
}
