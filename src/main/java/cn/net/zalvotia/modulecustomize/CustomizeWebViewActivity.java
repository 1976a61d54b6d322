/*
 * Shows one page in an in-app WebView with JavaScript on, titled from the launching intent.
 * Without a url extra the view stays blank.
 */
package cn.net.zalvotia.modulecustomize;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.normevik.modulebase.BaseLanguageActivity;

/**
 * Web page of a device model (its help page), started with the String extras "url" and "title".
 */
public class CustomizeWebViewActivity extends BaseLanguageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_web_view);
        TextView title = findViewById(R.id.tv_public_title);
        // A missing title extra gives null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.wv_customize);
        // A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
        // them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
