/*
 * Drives the anemometer module's settings tab and alert screen under Robolectric against the
 * simulated hot-wire device from HotlineTestBase, and checks that each action reaches the screen,
 * the local database, shared preferences or the in-memory AppServer. settingsTab pages to the
 * settings fragment, enter fills and confirms whatever text dialog DialogHelper currently holds,
 * and lastDialog picks the newest HintDataDialogFragment a fragment has shown. The first test
 * signs in and registers the device on the server before opening the module, and the second
 * records readings first so that clearing the cache has data to remove. Each step idles the main
 * looper so that posted work and dialog callbacks have run before the asserts.
 */
package com.solretro.module0072anemometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.HttpCall;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.utils.SP;
import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity;
import com.solretro.module0072anemometer.activity.setting.AneAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import renmeren.AneMeasureFragment;
import renmeren.WindSpeedFragment;
import renmeren.history.HistoryListFragment;
import renmeren.settings.AneSettingFragment;
import renmeren.util.DialogHelper;
import standin.appserver.AppServer;

/**
 * The setup tab's rows and the alert screen take effect.
 */
@RunWith(RobolectricTestRunner.class)
public class HotlineSettingsTest extends HotlineTestBase {

    /**
     * Returns null when the host has shown no such dialog, yet callers dereference the result at
     * once, so a click that opens a dialog must come first.
     */
    private static HintDataDialogFragment lastDialog(Fragment host) {
        HintDataDialogFragment last = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // Keeps overwriting instead of returning the first match, so when several dialogs have
            // been shown the latest one in the manager's list wins.
            if (f instanceof HintDataDialogFragment) last = (HintDataDialogFragment) f;
        }
        return last;
    }

    /**
     * Page index 2 is taken to be the settings page; the 100 ms idle lets the pager attach that
     * fragment before fragment() searches the activity's fragments.
     */
    private AneSettingFragment settingsTab(AneHotlineMainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle(100);
        return fragment(main, AneSettingFragment.class);
    }

    /**
     * Acts on the dialog DialogHelper holds at call time, so it must follow the click that opens
     * it; the 1500 ms idle covers the confirm's work, which for a rename includes the server
     * update.
     */
    private static void enter(String text) {
        Dialog dialog = DialogHelper.INSTANCE.getDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle(1500);
    }

    @Test
    public void signedInRenameShutdownInfoAndDelete() {
        // Logs in to the in-memory AppServer, stores the returned user id and token, and leaves
        // guest mode, so that the module runs as a signed-in account.
        AppServer.reset();
        LoginBean login = new Gson().fromJson(AppServer.request(AppServer.ADDRESS, "/user/login",
                HttpCall.params("username", "demo@example.com", "password", "123456")), LoginBean.class);
        SP.getInstance().putAppUserId(login.getData().getAppUserId());
        SP.getInstance().putToken(login.getToken());
        GuestModeConfig.initGuest(false);
        AppServer.Account account = AppServer.get().find("demo@example.com");
        AppServer.Room room = account.homes.get(0).roomList.get(0);
        AppServer.Dev dev = AppServer.get().addDevice(account, room, "Hot-wire", MAC, 114, 1, 1);
        // deviceId must take the server's id before storeDevice and openModule, because both read
        // that field.
        deviceId = dev.deviceId;
        storeDevice();
        AneHotlineMainActivity main = openModule();
        AneSettingFragment settings = settingsTab(main);
        View v = settings.getView();
        assertEquals(MAC, ((TextView) v.findViewById(R.id.tv_mac)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_feedback_customize).getVisibility());

        // A rename has to show in three places: the settings row, the local database and the
        // server's device record.
        v.findViewById(R.id.cons_device).performClick();
        enter("Duct 1");
        assertEquals("Duct 1", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Duct 1", DBHelper.getInstance().findDevice(deviceId).getDeviceName());
        assertEquals("Duct 1", dev.deviceName);

        // Entering 15 shows "15min" and reaches the measure fragment's data as 15, so the dialog
        // value is taken as minutes.
        v.findViewById(R.id.cons_shutdown).performClick();
        enter("15");
        assertEquals("15min", ((TextView) v.findViewById(R.id.tv_shutdown)).getText().toString());
        assertEquals(15, fragment(main, AneMeasureFragment.class).getAneData().getMAutoShutdownTime());

        // Five taps on the version row open an info dialog whose text starts with the type in hex
        // and decimal; 0x72 is 114.
        for (int i = 0; i < 5; i++) v.findViewById(R.id.cons_version).performClick();
        idle(100);
        String info = ((TextView) lastDialog(settings).getView().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(info, info.startsWith("CID：0x72(114)"));

        v.findViewById(R.id.cons_remove_device).performClick();
        idle(100);
        // the dialog's buttons are swapped: the "OK" slot is its cancel button
        lastDialog(settings).getView().findViewById(R.id.tv_cancel).performClick();
        idle(500);
        // After deletion the device is gone from the database and from the server room, and the
        // app's MainActivity is started.
        assertNull(DBHelper.getInstance().findDevice(deviceId));
        assertTrue(!room.deviceList.contains(dev));
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith(".MainActivity"));
    }

    @Test
    public void samplingClearCacheAndAlertLimits() throws InterruptedException {
        // 6000 samples a minute makes every reading 10 ms apart count (see measure), so the three
        // readings are recorded.
        sampleEvery10Ms();
        AneHotlineMainActivity main = openModule();
        measure(3);
        // Saving the record runs off the main thread, so waitFor polls until one start time is
        // stored.
        main.findViewById(R.id.tv_start).performClick();
        waitFor(() -> DBHelper.getInstance().getDb0072RenmerenHelper().getStartTimeList(DEVICE_ID).size() == 1);
        AneSettingFragment settings = settingsTab(main);
        View v = settings.getView();

        ((SeekBar) v.findViewById(R.id.sb_sampling)).setProgress(20);
        assertEquals("20/min", ((TextView) v.findViewById(R.id.tv_sampling)).getText().toString());
        assertEquals(20, app.getSharedPreferences("sp_0072_renmeren", 0).getInt(DEVICE_ID + "SAMPLING", 0));

        v.findViewById(R.id.cons_clear_data).performClick();
        idle(100);
        // Unlike the remove dialog, tv_ok is the confirming button here; it empties both the
        // stored start times and the history fragment's list.
        lastDialog(settings).getView().findViewById(R.id.tv_ok).performClick();
        idle(100);
        assertEquals("Cached data cleared", ShadowToast.getTextOfLatestToast());
        assertTrue(DBHelper.getInstance().getDb0072RenmerenHelper().getStartTimeList(DEVICE_ID).isEmpty());
        assertTrue(fragment(main, HistoryListFragment.class).getHistoryList().isEmpty());

        v.findViewById(R.id.cons_alert).performClick();
        // Robolectric only records startActivity, so the alert screen is built from the recorded
        // intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        AneAlertActivity alerts = Robolectric.buildActivity(AneAlertActivity.class, open).setup().get();
        // Turns on all alerts, then the first row's own switch, and sets that row's minimum to 20.
        alerts.findViewById(R.id.sw_alert_all).performClick();
        idle(100);
        RecyclerView rows = alerts.findViewById(R.id.rv_alert);
        View wind = rows.findViewHolderForAdapterPosition(0).itemView;
        wind.findViewById(R.id.sw_alert).performClick();
        ((SeekBar) wind.findViewById(R.id.sb_min)).setProgress(20);
        assertEquals("20", ((TextView) wind.findViewById(R.id.tv_min)).getText().toString());
        // After the alert screen finishes and 2 s pass, the wind speed fragment must hold an added
        // alert dialog, which shows that the new limits reached the live screen.
        alerts.finish();
        idle(2000);
        HintDataDialogFragment alert = fragment(main, WindSpeedFragment.class).getAlertDialog();
        assertNotNull(alert);
        assertTrue(alert.isAdded());
    }
}
