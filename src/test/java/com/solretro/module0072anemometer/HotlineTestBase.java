package com.solretro.module0072anemometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normevik.elink.FreshState;
import com.normevik.bluetoothlib.sim.HotWireFrames;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ble.AneDeviceData;
import phone.BleRadio;

/**
 * A stored type-114 device bound to the radio's simulated hot-wire anemometer, opened in its module.
 */
public abstract class HotlineTestBase {
    protected static final String MAC = "A4:C1:38:00:01:14";
    protected static final long DEVICE_ID = 114001L;
    protected Application app;
    protected Device device;
    protected long deviceId = DEVICE_ID;

    @Before
    public void setUpDevice() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // process singletons: a fresh database, device link and simulated device for each test
        FreshState.database(app, true);
        FreshState.shareFolders();
        AneDeviceData.Companion.setCurrent(null);
        FreshState.device(MAC, new HotWireFrames());
        BleRadio.install();
        storeDevice();
    }

    /** The device under deviceId in the database of the current mode. */
    protected void storeDevice() {
        device = new Device();
        device.setDeviceId(deviceId);
        device.setMac(MAC);
        device.setType(114);
        device.setVid(1);
        device.setPid(1);
        device.setRoomId(0L);
        device.setDeviceName("Hot-wire");
        device.setVersion("1.0");
        DBHelper.getInstance().addDevice(device);
    }

    protected AneHotlineMainActivity openModule() {
        Intent intent = new Intent(app, AneHotlineMainActivity.class).putExtra("device_id", deviceId);
        AneHotlineMainActivity activity = Robolectric.buildActivity(AneHotlineMainActivity.class, intent).setup().get();
        idle(3000);
        return activity;
    }

    /**
     * Readings every simulated second, a little real time apart: the module stamps readings with
     * the wall clock, and with 6000 samples a minute every one 10 ms apart counts as sampled.
     */
    protected void measure(int readings) throws InterruptedException {
        for (int i = 0; i < readings; i++) {
            Thread.sleep(15);
            idle(1000);
        }
    }

    protected void sampleEvery10Ms() {
        app.getSharedPreferences("sp_0072_renmeren", 0).edit().putInt(deviceId + "SAMPLING", 6000).commit();
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(1500);
    }

    /** The fragment of the given type among the activity's (and their children's) fragments. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return type.cast(c);
            }
        }
        return null;
    }

    /** Waits for the work the screens hand to background threads (saving, sharing). */
    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(10);
        }
    }
}
