/*
 * Shows a web page named by the intent's url extra, with the title from its title extra. For pages
 * opened with PRIVACY_CODE, it calls page functions that pass in the app's language, name, company
 * names and email after each page finishes loading. initView must find the WebView before
 * initListener attaches the clients. initData configures the settings and loads the first URL, and
 * onNewIntent repeats the URL and title step for a reused instance.
 */
package com.normevik.elink.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;

public class WebViewActivity extends AppBaseActivity {
    public static final int PRIVACY_CODE = 1;
    private WebView mWebView;
    /**
     * Set from each incoming intent; 0 means no script runs after a page loads.
     */
    private int mJsCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_web;
    }

    @Override
    protected void initListener() {
        mWebView.setWebViewClient(new PublicWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.i(TAG, "加载进度:" + newProgress + "%");
            }
        });
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //启动模式为单一模式而收到新意图时调用
        initUrlTitle(intent);
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");//用于设置页面中文本的默认编码方式
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setBuiltInZoomControls(false);//是否显示缩放按钮
        webSettings.setSupportZoom(true);//是否可以缩放

        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        // JavaScript and DOM storage are enabled because initJs calls functions in the page. Local
        // file access stays off.
        webSettings.setAllowFileAccess(false);
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //https 页面不加载 http 内容（混合模式）
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        initUrlTitle(getIntent());

    }

    /**
     * 初始化 url 和 标题
     */
    private void initUrlTitle(Intent intent) {
        // onNewIntent also calls this, so jsCode is reread every time. An intent without the extra
        // resets it to 0 and stops script injection.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            mJsCode = intent.getIntExtra("jsCode", 0);
            if (mTvTopTitle != null && title != null) {
                mTvTopTitle.setText(title);
            }
            if (url == null || url.equals("")) {
                L.e(TAG, "访问的URL为空");
                return;
            }
            if (url.startsWith("http")) {
                mWebView.loadUrl(url);
            } else {
                mWebView.loadUrl("http://" + url);
            }
        }
    }


    /**
     * 加载JS
     */
    private void initJs() {
        if (WebViewActivity.PRIVACY_CODE == mJsCode) {
            String appName = mContext.getString(R.string.app_name);
            String webLanguage = LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId());
            String companySimple = mContext.getString(R.string.companySimple);
            // All five setters go into one javascript: string, separated by commas.
            // evaluateJavascript runs them in the loaded page, and the callback only logs the
            // returned value.
            String javascript = "javascript:setLanguage('" + webLanguage + "'),setAppName('" + appName + "'),setCompanyAll('" + mContext.getString(R.string.companyAll) + "'),setCompanySimple('" + companySimple + "'),setEmail('" + mContext.getString(R.string.companyEmail) + "')";
            try {
                mWebView.evaluateJavascript(javascript, value -> L.i(TAG, "此处为 js 返回的结果:" + value));
            } catch (Exception e) {
                L.e(TAG, "JS调用异常");
            }
        }
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_public_web);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // super.onDestroy runs first. The WebView is then paused to stop page activity before
            // it is destroyed.
            mWebView.onPause();
            mWebView.destroy();
        }
    }

    private class PublicWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The hit test reports what the user last touched. Link taps are loaded here and
            // marked as handled, while every other navigation returns false so the WebView loads
            // it itself.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            switch (hitTestResult.getType()) {
                case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                    view.loadUrl(url);
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including pages reached through links, so the
            // injection repeats whenever mJsCode equals PRIVACY_CODE.
            initJs();

        }
    }
}
