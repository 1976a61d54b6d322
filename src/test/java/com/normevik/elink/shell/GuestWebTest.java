/*
 * Checks the shared web screen. The title and url extras set the header and the loaded page, and
 * http is added to a url given without a scheme. With jsCode 1, the page-finished callback pushes
 * the language, app name, company data and email into the page. A second test checks that the help
 * screen reuses this layout, with the help title and an English help url.
 */
package com.normevik.elink.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.normevik.elink.R;
import com.normevik.elink.activity.WebViewActivity;
import com.normevik.elink.activity.user.MeHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Web page: title, url, and the page calls of jsCode 1. */
@RunWith(RobolectricTestRunner.class)
public class GuestWebTest {

    @Test
    public void pageShowsTitleAndGetsLanguageAndCompanyOnJsCode1() {
        Intent i = new Intent().putExtra("title", "Privacy Policy").putExtra("url", "res.example/p.html").putExtra("jsCode", 1);
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        assertEquals("Privacy Policy", ((TextView) a.findViewById(R.id.tv_public_title)).getText().toString());
        WebView web = a.findViewById(R.id.web_public_web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://res.example/p.html", shadow.getLastLoadedUrl());
        // The page must be set never to load http content inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Robolectric loads no real pages, so the page-finished callback is called by hand with
        // the last loaded url.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        String js = shadow.getLastEvaluatedJavascript();
        // The script is passed as the failure message, so a mismatch prints the whole script; only
        // its start and end are pinned, leaving the company block free.
        assertTrue(js, js.startsWith("javascript:setLanguage('en'),setAppName('eLink'),setCompanyAll("));
        assertTrue(js, js.endsWith("setEmail('" + a.getString(R.string.companyEmail) + "')"));
    }

    @Test
    public void helpIsTheHelpPageInTheWebScreen() {
        MeHelpActivity a = Robolectric.buildActivity(MeHelpActivity.class).setup().get();
        assertEquals(a.getString(R.string.help_txt), ((TextView) a.findViewById(R.id.tv_public_title)).getText().toString());
        // The help url carries lang=en, matching the English language checked on the web screen.
        assertEquals("http://help.example/help/index.html?lang=en", shadowOf((WebView) a.findViewById(R.id.web_public_web)).getLastLoadedUrl());
    }
}
