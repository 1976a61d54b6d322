/*
 * Checks the routing table and the guest helpers. Every route in the app group must open its own
 * destination class. jumpToMain must open the guest shell while guest mode is on, and the normal
 * main screen after initGuest(false). The second test checks which device types count as
 * guest-supported, and that the guest device name follows the stored language id.
 */
package com.normevik.elink.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.normevik.elink.GuestModeDevices;
import com.normevik.elink.GuestModeMainActivity;
import com.normevik.elink.MainActivity;
import com.normevik.elink.guestmode.GuestInfoUtils;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.guest.MainJumpUtilsKt;
import com.normevik.modulebase.utils.SP;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Routes and the way back to the right shell, guest helpers. */
@RunWith(RobolectricTestRunner.class)
public class GuestRoutesTest {

    /**
     * Reads the next launch recorded on the application rather than on an activity, since these
     * navigation calls are made without any activity in hand.
     */
    private static String next() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void everyRouteOpensItsScreenAndJumpToMainFollowsTheMode() {
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$app().loadInto(routes);
        // The route count is fixed at 7, so adding or removing a route in the app group must also
        // change this number.
        assertEquals(7, routes.size());
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            ARouter.getInstance().build(route.getKey()).navigation();
            // The route path serves as the failure message, naming the route that opened the wrong
            // class.
            assertEquals(route.getKey(), route.getValue().getDestination().getName(), next());
        }
        // This call runs before initGuest(false), so it sees the guest mode the test starts in.
        MainJumpUtilsKt.jumpToMain();
        assertEquals(GuestModeMainActivity.class.getName(), next());
        GuestModeConfig.initGuest(false);
        MainJumpUtilsKt.jumpToMain();
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void guestHelpersSupportListAndNameByLanguage() {
        assertTrue(GuestModeDevices.INSTANCE.isSupportGuestDevice(114));
        assertTrue(GuestModeDevices.INSTANCE.isSupportGuestDevice(257));
        assertFalse(GuestModeDevices.INSTANCE.isSupportGuestDevice(1));
        // The callback may run after a posted step, so the name goes into a one-slot array that
        // the lambda can write and the test can read after idling.
        String[] name = new String[1];
        Application app = RuntimeEnvironment.getApplication();
        GuestInfoUtils.getInstance(app).getGuestCustomizeInfo(GuestModeConfig.getIcon(114, 1, 1), n -> name[0] = n);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Hot-wire anemometer", name[0]);
        // With language id 2 stored, the same lookup must now return the Chinese name.
        SP.getInstance().putLanguageId(2);
        GuestInfoUtils.getInstance(app).getGuestCustomizeInfo(GuestModeConfig.getIcon(114, 1, 1), n -> name[0] = n);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("热线风速仪", name[0]);
    }
}
