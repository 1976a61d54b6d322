package com.normevik.elink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.normevik.elink.activity.device.BindDeviceOkActivity;
import com.normevik.elink.activity.user.SelectLoginRegisteredActivity;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.guest.GuestModeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.appserver.AppServer;

/** E11 log in, E1 signed-in start, E12 signed-in shell, E13 push; against the app server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignedInTest {
    private static final long DEVICE_ID = 10005L; // the server's first account holds it

    @Before
    public void freshServer() {
        AppServer.reset();
    }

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
        assertEquals("Hot-wire anemometer", DBHelper.getInstance().findDevice(DEVICE_ID).getDeviceName());
        assertEquals("demo@example.com", DBHelper.getInstance().findUserMain().getNickname());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        SelectLoginRegisteredActivity a = logIn("654321");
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
        AppServer.Dev bound = AppServer.get().find("demo@example.com").homes.get(0).roomList.get(0).deviceList.get(1);
        assertEquals("C0:32:00:00:00:09", bound.mac);
        assertEquals("IR", DBHelper.getInstance().findDevice(bound.deviceId).getDeviceName());
    }
}
