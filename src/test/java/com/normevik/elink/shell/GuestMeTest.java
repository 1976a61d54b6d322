/*
 * Checks the guest "Me" tab of the shell. With no account the name line invites the user to log
 * in, the data row opens the login screen flagged FROM_GUEST, and the help, settings and about
 * rows open their own screens directly. Rows that need an account show a dialog tagged
 * "GuestLoginDialog" instead. Its cancel button dismisses it without navigating, and its login
 * button opens the same flagged login screen. A second test checks the version line on the about
 * screen.
 */
package com.normevik.elink.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevik.elink.AboutActivity;
import com.normevik.elink.GuestModeMainActivity;
import com.normevik.elink.R;
import com.normevik.elink.activity.user.MeHelpActivity;
import com.normevik.elink.activity.user.MeSettingActivity;
import com.normevik.elink.activity.user.SelectLoginRegisteredActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Guest "Me", login prompt. */
@RunWith(RobolectricTestRunner.class)
public class GuestMeTest {

    /**
     * Lets main-looper work posted up to 300 ms ahead run, so dialog commits and dismissals are
     * visible to the asserts that follow.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Pops the next recorded launch from the activity's shadow; if nothing was started,
     * getNextStartedActivity returns null and this fails with a NullPointerException, so each call
     * expects one pending launch.
     */
    private static String next(GuestModeMainActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensOrTheLoginPrompt() {
        GuestModeMainActivity a = Robolectric.buildActivity(GuestModeMainActivity.class).setup().get();
        // Idles first so the startup work has run; otherwise the permission request could be
        // recorded after the clear and be read as a row's launch.
        idle();
        shadowOf(a).clearNextStartedActivities(); // the notification permission request
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.me_menu);
        assertEquals(a.getString(R.string.frame_guest_login_now), ((TextView) a.findViewById(R.id.tv_me_name)).getText().toString());

        a.findViewById(R.id.ll_me_data).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectLoginRegisteredActivity.class.getName(), login.getComponent().getClassName());
        // The extra is read with a default of false, so a login intent without the FROM_GUEST flag
        // fails this assert.
        assertTrue(login.getBooleanExtra("FROM_GUEST", false));
        a.findViewById(R.id.ll_me_setting_help).performClick();
        assertEquals(MeHelpActivity.class.getName(), next(a));
        a.findViewById(R.id.ll_me_setting_set).performClick();
        assertEquals(MeSettingActivity.class.getName(), next(a));
        a.findViewById(R.id.ll_me_setting_about).performClick();
        assertEquals(AboutActivity.class.getName(), next(a));

        // account-only row: the prompt; cancel closes it, log in opens the login screen
        FragmentManager fm = a.getSupportFragmentManager();
        a.findViewById(R.id.ll_me_family_people).performClick();
        idle();
        // The prompt is looked up by its tag, which ties the activity and the test to this exact
        // string.
        DialogFragment prompt = (DialogFragment) fm.findFragmentByTag("GuestLoginDialog");
        assertEquals(a.getString(R.string.guest_login_tips), ((TextView) prompt.requireView().findViewById(R.id.tv_content)).getText().toString());
        prompt.requireView().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertNull(fm.findFragmentByTag("GuestLoginDialog"));
        // The earlier launches were all drained by the getNextStartedActivity and next calls, so
        // an empty queue here proves that cancel started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        // A second account-only row checks that the prompt appears again after a cancel and that
        // its login button routes like the data row.
        a.findViewById(R.id.ll_me_setting_device).performClick();
        idle();
        fm.findFragmentByTag("GuestLoginDialog").requireView().findViewById(R.id.tv_login).performClick();
        idle();
        login = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectLoginRegisteredActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("FROM_GUEST", false));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The text is compared as a whole string, so both the "Version " prefix and the number
        // must match.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }
}
