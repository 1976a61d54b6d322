/*
 * Subclasses supply the layout and the hooks, while the base keeps the shared context, title view
 * and handler that they use.
 */
package com.normevik.elink.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normevik.elink.R;
import com.normevik.modulebase.BaseLanguageActivity;

/**
 * Base of the app's screens: initWindows → setContentView(getLayoutId()) → title → initView →
 * initData → initListener; mHandler hands its messages to uiHandlerMessage.
 */
public abstract class AppBaseActivity extends BaseLanguageActivity {
    /**
     * Taken from the runtime subclass, so each screen logs under its own class name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected TextView mTvTopTitle;
    /**
     * A color resource id; 0 leaves the status bar as it is, and a subclass must set it before
     * onCreate reaches initWindows.
     */
    protected int mStatusBarColor;
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            uiHandlerMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initWindows();
        setContentView(getLayoutId());
        // Null when the layout has no view with this id; subclasses such as AboutActivity use it
        // in initView.
        mTvTopTitle = findViewById(R.id.tv_public_title);
        initView();
        initData();
        initListener();
    }

    protected void initWindows() {
        if (mStatusBarColor != 0) {
            getWindow().setStatusBarColor(getResources().getColor(mStatusBarColor, getTheme()));
        }
    }

    protected void myFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that uiHandlerMessage is not called on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void uiHandlerMessage(Message msg);
}
