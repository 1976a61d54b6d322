/*
 * Shows the about screen with a fixed title and the installed version name inserted into the
 * about_version text.
 */
package com.normevik.elink;

import android.content.pm.PackageManager;
import android.os.Message;
import android.widget.TextView;

import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.modulebase.utils.L;

/**
 * About us: the app's name and version.
 */
public class AboutActivity extends AppBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // mTvTopTitle is looked up by the base class before initView runs.
        mTvTopTitle.setText(R.string.about_us_txt);
    }

    @Override
    protected void initData() {
        // Stays empty if the package lookup fails, so the version text is still set, with an empty
        // version.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.e(TAG, e.toString());
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, version));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
    }
}
