/*
 * Tests the splash screen on Robolectric. On first run it shows a privacy consent dialog whose two
 * links open the web screen and whose buttons either store consent and open the guest shell or
 * close the app. Once consent is stored the dialog is skipped and the guest shell opens between
 * 1.9 and 2.1 seconds after start.
 */
package com.normevik.elink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.normevik.elink.activity.SplashActivity;
import com.normevik.elink.activity.WebViewActivity;
import com.normevik.modulebase.utils.SP;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Open the app, first-run privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Builds the splash and moves the main looper two seconds on, so the dialog or the delayed
     * start has run.
     */
    private SplashActivity open() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return a;
    }

    @Test
    public void firstRunAsksConsentWithWorkingLinksThenAgreeOpensGuestShell() {
        SplashActivity a = open();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView text = d.findViewById(R.id.tv_text);
        Spanned s = (Spanned) text.getText();
        // Collects every clickable span across the whole text; exactly two are expected.
        ClickableSpan[] links = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each link is clicked and its intent popped at once, so every link is checked on its
            // own: WebViewActivity, jsCode 1 and a url ending in .html.
            link.onClick(text);
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(1, web.getIntExtra("jsCode", 0));
            assertTrue(web.getStringExtra("url").endsWith(".html"));
        }
        // Agreeing stores the consent, starts the guest shell and finishes the splash.
        d.findViewById(R.id.tv_confirm).performClick();
        assertTrue(SP.getInstance().isAgreePolicy());
        assertEquals(GuestModeMainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity a = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        assertFalse(SP.getInstance().isAgreePolicy());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsTheDialogAfterTwoSeconds() {
        // Consent stored beforehand takes the path without the dialog.
        SP.getInstance().setIsAgreePolicy(true);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1.9 s nothing has started; 0.2 s more crosses the delay, which puts the start between
        // 1.9 and 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GuestModeMainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
