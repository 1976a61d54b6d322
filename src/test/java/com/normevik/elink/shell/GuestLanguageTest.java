/*
 * Drives the language change flow under Robolectric. A click on the settings row must start the
 * language screen, picking a new entry must raise a confirm dialog, and confirming must store the
 * language id and restart the guest shell as a fresh task. A second test checks that choosing the
 * entry already in use asks nothing and starts nothing. Robolectric does not lay out views by
 * itself, so each test measures and lays out the list before it reads the list's child rows.
 */
package com.normevik.elink.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevik.elink.GuestModeMainActivity;
import com.normevik.elink.R;
import com.normevik.elink.activity.user.MeSettingActivity;
import com.normevik.elink.activity.user.SetLanguageActivity;
import com.normevik.modulebase.utils.SP;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change language, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class GuestLanguageTest {

    /**
     * Advances the paused main looper by 300 ms so that posted work, such as a dialog commit or a
     * delayed click handler, runs before the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void confirmedLanguageIsStoredAndTheShellRestartsInIt() {
        MeSettingActivity settings = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_setting_language).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetLanguageActivity.class.getName(), started.getComponent().getClassName());

        SetLanguageActivity a = Robolectric.buildActivity(SetLanguageActivity.class, started).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_me_message);
        // Without an explicit measure and layout the RecyclerView has no child views, so
        // getChildAt would return null; the 720 by 1280 size must fit all three rows, since row
        // index 2 is clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        assertEquals(3, rv.getAdapter().getItemCount());
        // The third row, index 2, is the one expected to store language id 2 once it is confirmed.
        rv.getChildAt(2).performClick();
        idle();
        // The confirm dialog is taken as the first attached fragment, so this relies on it being
        // the only fragment the activity holds at this point.
        DialogFragment confirm = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(2, SP.getInstance().getLanguageId());
        Intent shell = shadowOf(a).getNextStartedActivity();
        assertEquals(GuestModeMainActivity.class.getName(), shell.getComponent().getClassName());
        // The flags are compared exactly: NEW_TASK together with CLEAR_TASK, and no other flag, so
        // the shell starts with the old back stack gone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shell.getFlags());

        GuestModeMainActivity restarted = Robolectric.buildActivity(GuestModeMainActivity.class, shell).setup().get();
        // Building the shell from the captured intent shows whether the stored language reaches
        // its resources; the title of the me tab must now read in Chinese.
        assertEquals("我的", ((BottomNavigationView) restarted.findViewById(R.id.bottomNavigationView)).getMenu().findItem(R.id.me_menu).getTitle().toString());
    }

    @Test
    public void tappingTheCurrentLanguageAsksNothing() {
        SetLanguageActivity a = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_me_message);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        // Row 0 is the language already in use, so no confirm dialog is attached and no activity
        // is started.
        rv.getChildAt(0).performClick();
        idle();
        assertEquals(0, a.getSupportFragmentManager().getFragments().size());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
