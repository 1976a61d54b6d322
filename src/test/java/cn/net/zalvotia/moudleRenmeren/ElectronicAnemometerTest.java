/*
 * Runs the type 20 anemometer screens against frames registered for MAC. open adds a Device row,
 * installs BleRadio, starts AneMainActivity with device_id, and waits 2.5 s of looper time. Key
 * taps are checked through the dial's text lines and the frames object's state, and Start and
 * Reset add test rows that open AneHistoryActivity. The history screen is filled from two database
 * records and then shared as a sheet and a chart, also after being recreated. Dialog values reach
 * the caller through AneDialogUtil.DialogListener.
 */
package cn.net.zalvotia.moudleRenmeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.normevik.elink.FreshState;
import com.google.android.material.tabs.TabLayout;
import com.normevik.bluetoothlib.sim.ElectronicAnemometerFrames;
import com.normevik.bluetoothlib.sim.Radio;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.RenmerenRecord;
import com.normevik.greendaolib.db.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.net.zalvotia.moudleRenmeren.activity.AneHistoryActivity;
import cn.net.zalvotia.moudleRenmeren.activity.AneMainActivity;
import cn.net.zalvotia.moudleRenmeren.fragment.AneHistoryChartFragment;
import cn.net.zalvotia.moudleRenmeren.util.AneDialogUtil;
import cn.net.zalvotia.moudleRenmeren.util.SPAne;
import phone.BleRadio;

/** Open/connect/live reading, keys, Start and Reset, test history, dialogs: type 20 against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicAnemometerTest {
    /**
     * The Device row and the registered frames share this MAC, which is also the key for
     * Radio.find.
     */
    private static final String MAC = "A4:C1:38:00:00:20";

    /** Process singletons: a fresh database, simulated device and share-folder roots for each test. */
    @Before
    public void fresh() throws ReflectiveOperationException {
        FreshState.database(RuntimeEnvironment.getApplication(), true);
        FreshState.shareFolders();
        // The frames object is later read back through Radio.find(MAC).getFrames().
        FreshState.device(MAC, new ElectronicAnemometerFrames());
    }

    private static void idle(long ms) {
        // idleFor advances the looper clock by ms and runs every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Device device(long id) {
        // A type 20 row with vid and pid 1, stored so the screens can find it by id.
        Device d = new Device();
        d.setDeviceId(id);
        d.setMac(MAC);
        d.setType(20);
        d.setVid(1);
        d.setPid(1);
        DBHelper.getInstance().addDevice(d);
        return d;
    }

    private static AneMainActivity open(long deviceId) {
        // BleRadio is installed before the activity is built, so the screen starts on it.
        BleRadio.install();
        device(deviceId);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AneMainActivity.class).putExtra("device_id", deviceId);
        AneMainActivity a = Robolectric.buildActivity(AneMainActivity.class, i).setup().get();
        // By the end of this wait the screen reports a connection, as the first test asserts.
        idle(2500);
        return a;
    }

    /** The dial's lines: MMA marker, number, unit labels, bottom readout. */
    private static String dial(Activity a, int line) {
        // Lines by index: 0 the MMA marker, 1 the number, 2 the unit labels, 3 the bottom readout.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.ane_dial_view)).getChildAt(line)).getText().toString();
    }

    private static void tap(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            a.findViewById(id).performClick();
        }
        // A single wait after all taps lets the posted work and replies run before the caller
        // asserts.
        idle(1100);
    }

    @Test
    public void opensConnectsAndShowsEachReadingOnTheDial() {
        AneMainActivity a = open(2001);
        assertEquals(a.getString(R.string.renmeren_contion_succeed), ((TextView) a.findViewById(R.id.tv_connect_state)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cons_has_data).getVisibility());
        float wind = Float.parseFloat(dial(a, 1));
        // The wind value varies between readings, so only the range 3 to 4.8 is checked.
        assertTrue(wind >= 3 && wind <= 4.8f);
        assertEquals("m/s  m  hPa  mbar", dial(a, 2));
        assertEquals(a.getString(R.string.renmeren_temp) + " 24.5 ℃", dial(a, 3));
    }

    @Test
    public void keysChangeWhatTheDeviceSendsAndStartSavesATest() {
        AneMainActivity a = open(2002);
        tap(a, R.id.iv_right_top, 1);
        tap(a, R.id.iv_left_top, 1);
        tap(a, R.id.iv_left_bottom, 1);
        // Three key taps change the unit labels from m/s m hPa mbar to km/h ft inHg.
        assertEquals("km/h  ft  inHg", dial(a, 2));
        tap(a, R.id.view_t, 1);
        // Example: 24.5 ℃ times 9/5 is 44.1, plus 32 gives the 76.1 ℉ shown after view_t.
        assertEquals(a.getString(R.string.renmeren_temp) + " 76.1 ℉", dial(a, 3));
        tap(a, R.id.view_rh, 1);
        assertEquals(a.getString(R.string.renmeren_humidity) + " 45.6 %", dial(a, 3));
        tap(a, R.id.iv_right_bottom, 1);
        assertEquals("MMA MAX", dial(a, 0));
        a.findViewById(R.id.iv_right_bottom).performLongClick();
        idle(100);
        // A long press turns the light on, as the frames object reports.
        assertTrue(((ElectronicAnemometerFrames) Radio.find(MAC).getFrames()).isLightOn());

        tap(a, R.id.tv_start, 1);
        assertEquals(a.getString(R.string.renmeren_save_success), ShadowToast.getTextOfLatestToast());
        ((TabLayout) a.findViewById(R.id.ane_main_tabs)).getTabAt(1).select();
        // The second fragment is the tests page, and each saved test is a child of ll_screen.
        ViewGroup tests = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.ll_screen);
        assertEquals(1, tests.getChildCount());
        // Reset closes the running test as well: it joins the list
        ((TabLayout) a.findViewById(R.id.ane_main_tabs)).getTabAt(0).select();
        tap(a, R.id.tv_reset, 1);
        assertEquals(2, tests.getChildCount());
        tests.getChildAt(0).performClick();
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(AneHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The clicked row passes its startTime as a positive extra.
        assertTrue(history.getLongExtra("startTime", -1) > 0);
    }

    @Test
    public void aSavedTestOpensWithDataChartAndShare() throws Exception {
        device(2003);
        SPAne.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The history screen opens with SPAne already holding device 2003.
        SPAne.INSTANCE.saveDeviceId(2003);
        // s takes 0 and 5, so two records of one test are added; the third argument 1000 matches
        // the startTime extra, and the fourth is 1000 and 6000.
        for (int s = 0; s <= 5; s += 5) {
            RenmerenRecord r = new RenmerenRecord(null, 2003L, 1000L, 1000L + s * 1000, 2450, 0, 350, 0, 1013, 1,
                    2200, 123, 120, 0, 456, 3, 0, 0);
            DBHelper.getInstance().getRenmeren().addRecord(r);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AneHistoryActivity.class).putExtra("startTime", 1000L);
        ActivityController<AneHistoryActivity> screen = Robolectric.buildActivity(AneHistoryActivity.class, i).setup();
        AneHistoryActivity a = screen.get();
        idle(100);
        ViewGroup rows = a.findViewById(R.id.ll_screen);
        assertEquals(2, rows.getChildCount());
        // The first row's text is checked against fixed values taken from the records above.
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().contains("12.6 | 24.5 | 29.9 | 45.6 | 12.3 | 22.0 | 120.0"));
        a.findViewById(R.id.iv_share).performClick();
        // Sharing from the first page exports an Excel sheet.
        assertEquals("application/vnd.ms-excel", shared(a).getType());
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle(100);
        a.findViewById(R.id.iv_share).performClick();
        // On the chart page the share is a PNG.
        assertEquals("image/png", shared(a).getType());
        // The title ends with the 5 s span between the two records.
        assertTrue(((TextView) a.findViewById(R.id.ane_history_tv_title)).getText().toString().endsWith("00:00:05"));
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AneHistoryChartFragment) {
                // Only chart fragments are checked, each for a top value of 3.5.
                assertEquals(3.5f, ((AneHistoryChartFragment) f).binding.lineChart.getMTopValue(), 0.01f);
            }
        }
        // turned, the screen gets its pages back and still shares the chart
        a = screen.recreate().get();
        idle(100);
        a.findViewById(R.id.iv_share).performClick();
        assertEquals("image/png", shared(a).getType());
    }

    /** The file the share sheet was opened for, once the export thread is done. */
    private static Intent shared(Activity a) throws InterruptedException {
        // Polls up to 100 times, sleeping 20 ms of real time for the export thread and idling 10
        // ms of looper time, so it gives up after about 2 s.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle(10);
            Intent chooser = shadowOf(a).getNextStartedActivity();
            if (chooser != null) {
                // The chooser wraps the share intent, whose type the callers check.
                return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        throw new AssertionError("no share sheet");
    }

    @Test
    public void renameAndShutdownDialogsHandTheValueToTheCaller() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Records values in the order the dialogs deliver them.
        List<Object> got = new ArrayList<>();
        AneDialogUtil.DialogListener listener = new AneDialogUtil.DialogListener() {
            @Override
            public void onString(String str) {
                got.add(str);
            }

            @Override
            public void onInt(int data) {
                got.add(data);
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        };
        AneDialogUtil.INSTANCE.showRenameDialog(a, "old name", listener);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_text)).setText("Roof");
        // Confirming the rename dialog passes the typed text to onString.
        d.findViewById(R.id.tv_confirm).performClick();
        AneDialogUtil.INSTANCE.showAutoShutdownDialog(a, 10, listener);
        d = ShadowDialog.getLatestDialog();
        // The current value 10 is shown only as the hint.
        assertEquals("10", ((EditText) d.findViewById(R.id.et_text)).getHint().toString());
        ((EditText) d.findViewById(R.id.et_text)).setText("15");
        d.findViewById(R.id.tv_confirm).performClick();
        // The typed 15 arrives through onInt as an int, after the rename text.
        assertEquals(List.of("Roof", 15), got);
        assertNotNull(d);
    }
}
