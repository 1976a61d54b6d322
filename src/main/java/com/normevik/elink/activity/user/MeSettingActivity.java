/*
 * A single-row settings page. The row reuses a shared item layout, and initView sets its title and
 * icon on that layout's own views. A tap opens SetLanguageActivity.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;

/**
 * Settings: the language.
 */
public class MeSettingActivity extends AppBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_setting;
    }

    @Override
    protected void initView() {
        // mTvTopTitle comes from AppBaseActivity; the row's text and icon are set through the
        // row's child ids.
        mTvTopTitle.setText(R.string.setting_txt);
        ((TextView) findViewById(R.id.ll_setting_language).findViewById(R.id.tv_item_me_title)).setText(R.string.language_txt);
        ((ImageView) findViewById(R.id.ll_setting_language).findViewById(R.id.img_item_me_logo)).setImageResource(R.drawable.me_setting_ic);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Only the language row responds to taps.
        findViewById(R.id.ll_setting_language).setOnClickListener(v -> startActivity(new Intent(mContext, SetLanguageActivity.class)));
    }

    @Override
    protected void uiHandlerMessage(Message msg) {
    }
}
