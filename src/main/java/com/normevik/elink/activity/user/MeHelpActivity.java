package com.normevik.elink.activity.user;

import com.normevik.elink.R;
import com.normevik.elink.activity.WebViewActivity;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;

/**
 * Help: the help page in the web screen, in the app's language.
 */
public class MeHelpActivity extends WebViewActivity {

    @Override
    protected void initData() {
        getIntent().putExtra("title", getString(R.string.help_txt));
        getIntent().putExtra("url", "http://help.example/help/index.html?lang=" + LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId()));
        super.initData();
    }
}
