/*
 * Drives the signed-in side of the app through Robolectric against the AppServer test server,
 * which is reset before each test. The tests cover logging in from the login screen, binding a
 * device, starting from the splash with a stored or expired token, opening the main shell with a
 * linked device, and delivering push messages. Most tests begin with logIn, which fills the
 * account form, taps log in and drains the main looper so the server replies and the database
 * writes land before the asserts. Results are read back from the started intents, the DBHelper
 * database, the SP preferences and the views.
 */
package com.normevik.elink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.normevik.elink.activity.SplashActivity;
import com.normevik.elink.activity.device.BindDeviceOkActivity;
import com.normevik.elink.activity.user.SelectLoginRegisteredActivity;
import com.normevik.elink.activity.user.http.LoginDataUtils;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.app.bean.ListFamilyBean;
import com.normevik.modulebase.guest.GuestModeConfig;
import com.normevik.modulebase.utils.SP;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.appserver.AppServer;
import zalvotia.net.ailipushlibrary.AliPushUtils;

/** Log in, signed-in start, signed-in shell, push; against the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignedInTest {
    private static final long DEVICE_ID = 10005L; // the server's first account holds it

    @Before
    public void freshServer() {
        // Tests below expire tokens and change feedback counts on the server reached through
        // AppServer.get(), so it is reset first to keep one test's changes from reaching the next.
        AppServer.reset();
    }

    /**
     * The module main activity that the shell and push tests expect to be started for DEVICE_ID.
     */
    private static final String MODULE = "com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity";

    /**
     * Pops the next intent the activity started and returns its target class; with nothing started
     * this throws a NullPointerException, so call it only where a start is expected.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Idling the main looper after the click runs the queued server reply and its callbacks, so
     * the caller sees the outcome at once.
     */
    private SelectLoginRegisteredActivity logIn(String password) {
        SelectLoginRegisteredActivity a = Robolectric.buildActivity(SelectLoginRegisteredActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_account)).setText("demo@example.com");
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.tv_login_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void logInStoresTheAccountAndOpensTheSignedInShell() {
        SelectLoginRegisteredActivity a = logIn("123456");
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(GuestModeConfig.isGuestMode());
        // The account's device comes back with the login and is written to the local database, so
        // it is found there by DEVICE_ID.
        assertEquals("Hot-wire anemometer", DBHelper.getInstance().findDevice(DEVICE_ID).getDeviceName());
        assertEquals("demo@example.com", DBHelper.getInstance().findUserMain().getNickname());
    }

    @Test
    public void familyListErrorOrNoHomesStillEndsTheLogin() {
        SelectLoginRegisteredActivity a = Robolectric.buildActivity(SelectLoginRegisteredActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_account)).setText("demo@example.com");
        ((EditText) a.findViewById(R.id.et_password)).setText("123456");
        a.findViewById(R.id.tv_login_ok).performClick();
        AppServer.get().expireToken("demo@example.com"); // the family list that follows answers 20999
        shadowOf(Looper.getMainLooper()).idle();
        // Even with the family list failing, the login still ends on the main shell.
        assertEquals(MainActivity.class.getName(), started(a));

        // The no-homes branch is driven directly: a family-list reply with code 200 and no data
        // must still call the listener, and the one-element array is how the lambda records that
        // call.
        boolean[] told = {false};
        LoginDataUtils utils = new LoginDataUtils();
        utils.setListener(() -> told[0] = true);
        utils.saveFamily(new Gson().fromJson("{\"code\":200}", ListFamilyBean.class));
        assertTrue(told[0]);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        SelectLoginRegisteredActivity a = logIn("654321");
        // The message shown is the server's error text, and on failure no activity is started.
        assertEquals("Wrong password", ((TextView) a.findViewById(R.id.tv_login_msg)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bindOkBindsTheDeviceOnTheServerAndStoresItUnderTheServersId() {
        logIn("123456");
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), BindDeviceOkActivity.class).putExtra("deviceType", 32)
                .putExtra("deviceVid", 1).putExtra("devicePid", 1).putExtra("deviceMac", "C0:32:00:00:00:09").putExtra("device_name", "IR");
        BindDeviceOkActivity b = Robolectric.buildActivity(BindDeviceOkActivity.class, bind).setup().get();
        b.findViewById(R.id.tv_add_device_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new device is expected second in the first room of the first home, after the device
        // the account already holds; its server-assigned deviceId is then the key in the local
        // database.
        AppServer.Dev bound = AppServer.get().find("demo@example.com").homes.get(0).roomList.get(0).deviceList.get(1);
        assertEquals("C0:32:00:00:00:09", bound.mac);
        assertEquals("IR", DBHelper.getInstance().findDevice(bound.deviceId).getDeviceName());
    }

    @Test
    public void storedAccountStartsSignedInAndAnExpiredTokenLeadsToLogin() {
        logIn("123456");
        // Kept to show that the splash replaces the stored token with a new one.
        String token = SP.getInstance().getToken();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time lets the splash's delay pass and its token call complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNotEquals(token, SP.getInstance().getToken());
        assertEquals(MainActivity.class.getName(), started(s));

        // Once the token is expired, the splash clears the stored user and token and sends to
        // login instead of the shell.
        AppServer.get().expireToken("demo@example.com");
        s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(SelectLoginRegisteredActivity.class.getName(), started(s));
        assertNull(DBHelper.getInstance().findUserMain());
        assertEquals("", SP.getInstance().getToken());
    }

    @Test
    public void signedInShellShowsFeedbackAndDevicesAndOpensTheLinkedDevice() {
        logIn("123456");
        // Set before the shell opens, so the feedback check it runs on start sees two and lights
        // the red dot.
        AppServer.get().setFeedbackCount("demo@example.com", 2);
        // A device_id in the start intent makes the shell open that device's module right away.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("device_id", DEVICE_ID);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MODULE, started(m));
        assertTrue(SP.getInstance().getFeedBackStatus());
        assertEquals(View.VISIBLE, m.findViewById(R.id.img_me_user_red).getVisibility());
        // One device: the one the account already holds.
        assertEquals("1 devices", ((TextView) m.findViewById(R.id.tv_me_device)).getText().toString());
        assertNotNull(((NotificationManager) m.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("temp"));
        // Feeds a result for request code 101 back to the shell; the test only needs this not to
        // throw.
        m.onActivityResult(101, Activity.RESULT_OK, null);
    }

    @Test
    public void pushOpensTheDevicesModuleAndWarnsForAHumitureDevice() {
        logIn("123456");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The payload carries deviceId as a JSON number here and as a string in the second push,
        // and both are resolved; with the last flag true the device's module is started.
        AliPushUtils.getInstance().deliver("Push", "{\"deviceId\":" + DEVICE_ID + "}", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MODULE, started(m));

        // Added to the local database only, under id 77 with type 54, for the second push to find;
        // with the flag false it gives a toast beginning with the push title.
        Device humiture = new Device();
        humiture.setDeviceId(77L);
        humiture.setType(54);
        DBHelper.getInstance().addDevice(humiture);
        AliPushUtils.getInstance().deliver("Too warm", "{\"deviceId\":\"77\"}", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Too warm"));
    }
}
