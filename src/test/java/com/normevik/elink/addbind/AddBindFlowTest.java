/*
 * Walks the guest-mode add and bind flow on Robolectric with a simulated Bluetooth radio: a scan
 * lists the radio's devices, a picked device or a device type selects a bind screen, the ok screen
 * renames and stores the device, and AppStart opens a module or add screen by type. setUp installs
 * the radio before each test, and the tests then move main-looper time on with idle so scans,
 * dialogs and posted steps finish. A stored device is looked up in the local database by the id
 * GuestDeviceIdGenerator derives from MAC, type, vid and pid.
 */
package com.normevik.elink.addbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.normevik.bluetoothlib.sim.Radio;
import com.normevik.elink.R;
import com.normevik.elink.activity.device.AddDeviceNextActivity;
import com.normevik.elink.activity.device.BindDeviceNewActivity;
import com.normevik.elink.activity.device.BindDeviceTempHumidityActivity;
import com.normevik.elink.activity.device.ScanDeviceActivity;
import com.normevik.elink.activity.device.bean.ScanDevicesBean;
import com.normevik.elink.guestmode.GuestAddDeviceActivity;
import com.normevik.elink.guestmode.GuestBindDeviceOkActivity;
import com.normevik.elink.guestmode.GuestBindDeviceWayUtil;
import com.normevik.elink.guestmode.GuestDeviceIdGenerator;
import com.normevik.elink.utils.AppStart;
import com.normevik.elink.views.ScanDeviceView;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.dialog.HintDataDialog;
import com.normevik.modulebase.dialog.MoveDataDialogFragment;
import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import phone.BleRadio;

@RunWith(RobolectricTestRunner.class)
public class AddBindFlowTest {
    /**
     * The simulated device the scan test expects as the first entry in the list, with type 114.
     */
    private static final String HOT_WIRE = "A4:C1:38:00:01:14";

    @Before
    public void setUp() {
        // Installed before each test so the scans below find the simulated devices.
        BleRadio.install();
    }

    /**
     * Moves the main looper's clock on by whole seconds, running every task that falls due in that
     * span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The scan lists the simulated devices; picking the anemometer opens its bind screen. */
    @Test
    public void scanListsNearbyDevicesAndOpensTheBindScreen() {
        Activity activity = Robolectric.buildActivity(GuestAddDeviceActivity.class).setup().get();
        // Three seconds lets the scan run and fill the list.
        idle(3);
        ScanDeviceView list = activity.findViewById(R.id.scan_device_view);
        // One child view per simulated device.
        assertEquals(Radio.devices().size(), list.getChildCount());
        list.getChildAt(0).performClick();
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindDeviceNewActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(HOT_WIRE, bind.getStringExtra("deviceMac"));
        assertEquals(114, bind.getIntExtra("deviceType", 0));
    }

    @Test
    public void bluetoothOffShowsThePrompt() {
        // With the radio disabled, opening the add screen is expected to show a HintDataDialog.
        Radio.setEnabled(false);
        Robolectric.buildActivity(GuestAddDeviceActivity.class).setup();
        idle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HintDataDialog && dialog.isShowing());
    }

    /** The bind screens carry the scan on; the ok screen renames, stores with the id rule and closes. */
    @Test
    public void bindRenamesAndStoresTheDevice() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent carries the type, MAC, vid, pid and name that the bind screen passes on to
        // the ok screen.
        Intent scan = new Intent(context, BindDeviceNewActivity.class).putExtra("deviceType", 114)
                .putExtra("deviceMac", HOT_WIRE).putExtra("deviceVid", 1).putExtra("devicePid", 1)
                .putExtra("device_name", "Hot-wire anemometer");
        Activity bind = Robolectric.buildActivity(BindDeviceNewActivity.class, scan).setup().get();
        bind.findViewById(R.id.tv_add_device_next).performClick();
        Intent ok = shadowOf(bind).getNextStartedActivity();
        assertEquals(GuestBindDeviceOkActivity.class.getName(), ok.getComponent().getClassName());
        // The ok screen is built from the very intent the bind screen started, so it gets the same
        // extras.
        FragmentActivity okScreen = Robolectric.buildActivity(GuestBindDeviceOkActivity.class, ok).setup().get();
        okScreen.findViewById(R.id.ll_bind_device_name).performClick();
        // One second of idle lets the rename dialog's fragment transaction run, so its view exists
        // and is found by its tag.
        idle(1);
        MoveDataDialogFragment rename = (MoveDataDialogFragment) okScreen.getSupportFragmentManager()
                .findFragmentByTag("MoveDataDialogFragment");
        ((EditText) rename.requireView().findViewById(R.id.et_content)).setText("Lab fan");
        rename.requireView().findViewById(R.id.tv_ok).performClick();
        // Confirming stores the device under its derived id and, after the idle, finishes both the
        // ok screen and the bind screen.
        okScreen.findViewById(R.id.tv_add_device_next).performClick();
        idle(1);
        // The lookup uses the same id rule as the guest store: the MAC, type 114, vid 1 and pid 1
        // from the intent above.
        Device device = DBHelper.getInstance().findDevice(GuestDeviceIdGenerator.generateDeviceId(HOT_WIRE, 114, 1, 1));
        assertEquals("Lab fan", device.getDeviceName());
        assertTrue(okScreen.isFinishing() && bind.isFinishing());
    }

    @Test
    public void bindScreenByType() {
        Context context = RuntimeEnvironment.getApplication();
        ScanDevicesBean bean = new ScanDevicesBean();
        bean.setType(1);
        // Type 1 has no bind screen and yields null, while types 46 and 114 each map to their own
        // bind activity.
        assertNull(GuestBindDeviceWayUtil.getConnectWay(context, bean));
        bean.setType(46);
        assertEquals(BindDeviceTempHumidityActivity.class.getName(),
                GuestBindDeviceWayUtil.getConnectWay(context, bean).getComponent().getClassName());
        bean.setType(114);
        assertEquals(BindDeviceNewActivity.class.getName(),
                GuestBindDeviceWayUtil.getConnectWay(context, bean).getComponent().getClassName());
    }

    /** A module in the app opens with device_id/device_name; one that isn't gives the toast. */
    @Test
    public void moduleOpensByTypeOrToasts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 114 maps to the anemometer module, which gets the id and name as the device_id and
        // device_name extras.
        AppStart.startModuleActivity(host, 114, 7L, "Fan", HOT_WIRE);
        Intent module = shadowOf(host).getNextStartedActivity();
        assertEquals(AneHotlineMainActivity.class.getName(), module.getComponent().getClassName());
        assertEquals(7L, module.getLongExtra("device_id", 0));
        assertEquals("Fan", module.getStringExtra("device_name"));
        // Type 1 has no module in the app, so nothing is started and the cant_find_module toast is
        // shown.
        AppStart.startModuleActivity(host, 1, 8L, "BP", "A4:C1:38:00:00:01");
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.cant_find_module), ShadowToast.getTextOfLatestToast());
    }

    /** The add screen of a type opens with deviceType and leads to the scan for it. */
    @Test
    public void addFlowForATypeOpensWithDeviceType() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the add screen for type 3; its next button then leads to the scan, which is
        // expected to carry the same deviceType.
        AppStart.startAddModuleActivity(host, 3);
        Intent add = shadowOf(host).getNextStartedActivity();
        assertEquals(AddDeviceNextActivity.class.getName(), add.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(AddDeviceNextActivity.class, add).setup().get();
        next.findViewById(R.id.tv_add_device_next).performClick();
        Intent scan = shadowOf(next).getNextStartedActivity();
        assertEquals(ScanDeviceActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(3, scan.getIntExtra("deviceType", 0));
    }
}
