package com.normevik.modulebase.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * A long toast with a warning's title and text; one instance is reused for later warnings.
 */
public class WarmNotificationToast {
    private final Context mContext;
    private String mTitle;
    private String mContent;

    public WarmNotificationToast(Context context) {
        mContext = context;
    }

    public void setContent(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    public void show() {
        Toast.makeText(mContext, mTitle + "\n" + mContent, Toast.LENGTH_LONG).show();
    }
}
