/*
 * Starts the guest shell as the splash does, then checks its tabs, its home tab with the guest
 * family and device list, and the ways out of it. Every test begins with an emptied device
 * database and goes through start, which idles past startup and drops the permission launch, so
 * later asserts see only the launches they cause. Devices are written directly through DBHelper
 * and reach the list through local broadcasts or a pause and resume. The list is read only after a
 * forced layout. Extras such as show_main_fragment and device_id reach the running activity
 * through newIntent.
 */
package com.normevik.elink.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.normevik.elink.GuestModeMainActivity;
import com.normevik.elink.R;
import com.normevik.elink.guestmode.GuestAddDeviceActivity;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.config.BroadcastConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Guest shell, guest home, device list, as the splash starts the shell. */
@RunWith(RobolectricTestRunner.class)
public class GuestShellTest {
    /**
     * Kept so that tests can deliver new intents, pause and resume, or recreate the same activity
     * after start.
     */
    private ActivityController<GuestModeMainActivity> controller;

    @Before
    public void noDevices() {
        DBHelper.getInstance().clean(); // the database helper outlives each test's app
    }

    private GuestModeMainActivity start(Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // fragments and views exist before the idle.
        controller = Robolectric.buildActivity(GuestModeMainActivity.class, intent).setup();
        // The 500 ms idle lets work posted during startup run before the startup launch is cleared
        // and the asserts begin.
        idle(500);
        shadowOf(controller.get()).clearNextStartedActivities(); // the notification permission request
        return controller.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Each device is type 114, vid 1 and pid 1, and its MAC ends in the id: id 7 gives
     * "AA:BB:CC:DD:EE:07". Ids above 9 would add a digit to the last MAC group.
     */
    private static Device device(long id, String name) {
        Device d = new Device();
        d.setDeviceId(id);
        d.setType(114);
        d.setVid(1);
        d.setPid(1);
        d.setMac("AA:BB:CC:DD:EE:0" + id);
        d.setDeviceName(name);
        d.setRoomId(0L);
        return d;
    }

    private static Fragment fragment(GuestModeMainActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Looks up the list inside the "home" fragment's view and forces a 720 by 1280 layout; without
     * it Robolectric leaves the list with no child rows to read.
     */
    private static RecyclerView list(GuestModeMainActivity a) {
        RecyclerView rv = fragment(a, "home").requireView().findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    @Test
    public void shellShowsHomeAndMeTabsAndEmptyDeviceList() {
        GuestModeMainActivity a = start(new Intent());
        BottomNavigationView nav = a.findViewById(R.id.bottomNavigationView);
        assertEquals(R.id.home_menu, nav.getMenu().getItem(0).getItemId());
        // The notification channel "temp" must exist once the shell has started.
        assertNotNull(a.getSystemService(NotificationManager.class).getNotificationChannel("temp"));
        assertFalse(fragment(a, "home").isHidden());
        assertTrue(fragment(a, "me").isHidden());

        // Home 0 and the guest user, one "all" page
        assertNotNull(DBHelper.getInstance().findFamily(0L));
        // getAppUserId returns a boxed value, so it is cast before being compared with the long
        // literal.
        assertEquals(52941089476L, (long) DBHelper.getInstance().findUserMain().getAppUserId());
        ViewPager pager = fragment(a, "home").requireView().findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(a.getString(R.string.all), pager.getAdapter().getPageTitle(0));
        // Empty state, its button opens the add screen
        a.findViewById(R.id.btn_add_device).performClick();
        assertEquals(GuestAddDeviceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Two entry points are checked here: the empty-state button and the add_device control
        // must both open the guest add screen.
        a.findViewById(R.id.add_device).performClick();
        assertEquals(GuestAddDeviceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        nav.setSelectedItemId(R.id.me_menu);
        idle(100);
        assertTrue(fragment(a, "home").isHidden());
        assertFalse(fragment(a, "me").isHidden());
        // show_main_fragment 1 (data) shows the home tab rather than nothing
        Intent data = new Intent(a, GuestModeMainActivity.class).putExtra("show_main_fragment", 1);
        // newIntent hands the extra to the running activity instead of building a new one, so the
        // same fragments are checked again afterwards.
        controller.newIntent(data);
        idle(100);
        assertFalse(fragment(a, "home").isHidden());
    }

    @Test
    public void recreateKeepsOneCopyOfEachTab() {
        // The activity is built directly rather than through start, since no launches are read in
        // this test.
        controller = Robolectric.buildActivity(GuestModeMainActivity.class).setup();
        idle(500);
        // recreate destroys the activity and rebuilds it from its saved state, which restores the
        // old fragments; a single "home" afterwards shows that the shell reuses them rather than
        // adding copies.
        controller.recreate();
        idle(500);
        long homes = controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> "home".equals(f.getTag())).count();
        assertEquals(1, homes);
    }

    @Test
    public void storedDevicesShowWithRecordAndOpenTheirModule() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        GuestModeMainActivity a = start(new Intent());
        // a device bound elsewhere: REFRESH_DEVICE_LIST, seen when the shell comes back
        DBHelper.getInstance().addDevice(device(1, "Lab"));
        // The home data for device 1 is stored as "23.5" with unit 0, and the row must show it as
        // "23.5℃".
        DBHelper.getInstance().saveDeviceHomeData(1, "23.5", 0);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(BroadcastConfig.REFRESH_DEVICE_LIST));
        idle(10);
        controller.pause().resume();
        idle(500);
        RecyclerView rv = list(a);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("Lab", ((TextView) row.findViewById(R.id.tv_item_device_name)).getText().toString());
        assertEquals("23.5℃", ((TextView) row.findViewById(R.id.tv_item_device_data)).getText().toString());
        // REFRESH_DEVICE_DATA now reloads at once
        DBHelper.getInstance().addDevice(device(2, "Duct"));
        Intent now = new Intent(BroadcastConfig.REFRESH_DEVICE_DATA).putExtra(BroadcastConfig.REFRESH_DEVICE_KEY, BroadcastConfig.REFRESH_NOW);
        LocalBroadcastManager.getInstance(app).sendBroadcast(now);
        // The 400 ms idle lets the posted reload finish before the list is read again.
        idle(400);
        // list is called again to lay out the new rows; the earlier layout held only one child.
        rv = list(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 is device 1, so the module launched from it must carry device_id 1.
        rv.getChildAt(0).performClick();
        Intent module = shadowOf(a).getNextStartedActivity();
        assertEquals("com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity", module.getComponent().getClassName());
        // The extra is read with a default of 0, so a launch without device_id fails against 1.
        assertEquals(1L, module.getLongExtra("device_id", 0));
    }

    @Test
    public void deviceIdExtraOpensThatModule() {
        GuestModeMainActivity shell = start(new Intent());
        DBHelper.getInstance().addDevice(device(7, "Fan"));
        // There is no idle after newIntent, so the module launch must be recorded during the
        // newIntent call itself.
        controller.newIntent(new Intent().putExtra("device_id", 7L));
        Intent module = shadowOf(shell).getNextStartedActivity();
        assertEquals("com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity", module.getComponent().getClassName());
        // The name "Fan" exists only in the stored row, so the launch must carry the device name
        // read from the database.
        assertEquals("Fan", module.getStringExtra("device_name"));
    }

    @Test
    public void homeNameListsHomesAndCreateAsksToLogIn() {
        GuestModeMainActivity a = start(new Intent());
        fragment(a, "home").requireView().findViewById(R.id.family_ll).performClick();
        idle(100);
        // The homes dialog is attached to the home fragment's child fragment manager, so the
        // search looks there rather than in the activity's manager.
        DialogFragment homes = (DialogFragment) fragment(a, "home").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        RecyclerView rv = homes.requireView().findViewById(R.id.recyclerView);
        // There is a single entry, for the one family that guest mode holds.
        assertEquals(1, rv.getAdapter().getItemCount());
        homes.requireView().findViewById(R.id.create_family).performClick();
        idle(100);
        // The login prompt is attached to the activity's fragment manager, not to the fragment
        // that holds the homes dialog.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("GuestLoginDialog"));
    }
}
