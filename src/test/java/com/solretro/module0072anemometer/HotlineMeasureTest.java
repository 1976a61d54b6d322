/*
 * Opens AneHotlineMainActivity against a simulated anemometer through HotlineTestBase and checks
 * what the device's readings do to the screen. The tests cover the connection state, the dial, the
 * charts and alerts, the outlet-area dialog, saving and resetting a test, chart touch marking and
 * a rebuilt measuring page. Simulated time is advanced with idle. waitFor is used where work
 * finishes off the main thread, such as database writes. Stored settings, the device record and
 * the frame source are changed before openModule so the module picks them up on start. Dial
 * elements are read through item, which finds them by sensor id, so a test can check which are lit
 * after a key press.
 */
package com.solretro.module0072anemometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.EditText;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.normevik.elink.FreshState;
import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity;
import com.normevik.bluetoothlib.sim.HotWireFrames;
import com.normevik.bluetoothlib.sim.Radio;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.solretro.module0072anemometer.view.AneAirVolumeLineView;
import com.solretro.module0072anemometer.view.AneDialHotlineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.renmeren.RenmerenData;
import app.renmeren.state.AirVolumeViewModel;
import area.AreaDialogFragment;
import renmeren.AneMeasureFragment;
import renmeren.WindSpeedFragment;
import renmeren.history.HistoryListFragment;

/**
 * The module finds and connects the simulated anemometer and its tabs show and
 * drive what the device sends.
 */
@RunWith(RobolectricTestRunner.class)
public class HotlineMeasureTest extends HotlineTestBase {

    /**
     * Scans the dial's items for the first with this sensor id, and fails with that id when there
     * is none, so a missing element reports clearly rather than as a null.
     */
    private static RenmerenData item(AneDialHotlineView dial, int sensorId) {
        for (RenmerenData d : dial.getMList()) {
            if (d.getSensorId() == sensorId) return d;
        }
        throw new AssertionError("no dial item " + sensorId);
    }

    @Test
    public void opensConnectsAndShowsTheReading() {
        AneHotlineMainActivity activity = openModule();
        View root = activity.getWindow().getDecorView();
        assertEquals("Connected", ((TextView) root.findViewById(R.id.tv_connect_state)).getText().toString());
        AneDialHotlineView dial = root.findViewById(R.id.ane_dial_view);
        // The speed text may be anywhere from 5.2 to 6.0 as the simulated reading varies; the text
        // itself is the message shown on failure.
        assertTrue(item(dial, 0).getShowText(), item(dial, 0).getShowText().matches("5\\.[2-9]|6\\.0"));
        assertTrue(item(dial, 4).getBright());
        // 25.3 ℃ is the temperature the device sends in tenths as 253.
        assertEquals("Temp 25.3 ℃", dial.getMBottomText());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cons_has_data).getVisibility());
        // Bluetooth going off while connected prompts once; back on, the module connects again
        Radio.setEnabled(false);
        idle(1000);
        assertTrue(fragment(activity, HintDataDialogFragment.class).isAdded());
        Radio.setEnabled(true);
        // Four seconds of simulated time are allowed for the module to find and reconnect the
        // device.
        idle(4000);
        assertEquals("Connected", ((TextView) root.findViewById(R.id.tv_connect_state)).getText().toString());
    }

    /** A stored address in lower case is the same device: it connects and its readings arrive. */
    @Test
    public void storedAddressInLowerCaseConnectsAndReads() {
        // Only the letter case of the stored MAC differs from the address the simulator uses.
        device.setMac(MAC.toLowerCase());
        DBHelper.getInstance().updateDevice(device);
        View root = openModule().getWindow().getDecorView();
        assertEquals("Connected", ((TextView) root.findViewById(R.id.tv_connect_state)).getText().toString());
        assertEquals("Temp 25.3 ℃", ((AneDialHotlineView) root.findViewById(R.id.ane_dial_view)).getMBottomText());
    }

    /** Without a device id, or with one that is not stored, the module closes and is destroyed quietly. */
    @Test
    public void unknownDeviceClosesTheModule() {
        // -1 stands for no id and 999 for an id not in the database; each module is destroyed
        // inside the loop, so neither outlives its own check.
        for (long id : new long[]{-1L, 999L}) {
            Intent intent = new Intent(app, AneHotlineMainActivity.class).putExtra("device_id", id);
            ActivityController<AneHotlineMainActivity> module = Robolectric.buildActivity(AneHotlineMainActivity.class, intent).setup();
            idle(1000);
            assertTrue(module.get().isFinishing());
            module.destroy();
        }
    }

    @Test
    public void keysChangeWhatTheDeviceSends() {
        View root = openModule().getWindow().getDecorView();
        AneDialHotlineView dial = root.findViewById(R.id.ane_dial_view);
        // Each key tap goes to the device, and the dial follows what the device then sends, so lit
        // items are checked straight after each click.
        click(root, R.id.tvUnit);
        assertTrue(item(dial, 5).getBright());
        assertFalse(item(dial, 4).getBright());
        click(root, R.id.tvTemp);
        assertTrue(item(dial, 29).getBright());
        // 25.3 ℃ is 25.3 × 1.8 + 32 = 77.54 ℉, shown as 77.5.
        assertEquals("Temp 77.5 ℉", dial.getMBottomText());
        click(root, R.id.tvMaxMin);
        assertTrue(item(dial, 1).getBright());
        click(root, R.id.tvHoldLight);
        assertTrue(item(dial, 12).getBright());
        // performLongClick returns true only when a long-click listener consumed the event.
        assertTrue(root.findViewById(R.id.tvHoldLight).performLongClick());
        click(root, R.id.tvMode);
        assertTrue(item(dial, 9).getBright());
        assertTrue(item(dial, 21).getBright());
        assertEquals("Air Volume Value", item(dial, -1).getShowText());
        click(root, R.id.tvSet);
        assertTrue(item(dial, 15).getBright());
    }

    @Test
    public void chartsFillAndALimitRaisesTheAlertOncePerTest() {
        SharedPreferences.Editor sp = app.getSharedPreferences("sp_0072_renmeren", 0).edit();
        // The alert and its wind switch are stored before the module opens; a lower limit of 20
        // sits well above the simulated speed of about 5, so the alert must fire.
        sp.putBoolean(DEVICE_ID + "ALERT_ENABLE", true).putBoolean(DEVICE_ID + "ALERT_WIND_ENABLE", true)
                .putInt(DEVICE_ID + "ALERT_WIND_MIN", 20).commit();
        AneHotlineMainActivity activity = openModule();
        // Three seconds of readings must give at least four chart points and the alert.
        idle(3000);
        WindSpeedFragment wind = fragment(activity, WindSpeedFragment.class);
        AneAirVolumeLineView chart = wind.getView().findViewById(R.id.aneLineView);
        assertTrue(chart.getMShowList().size() >= 4);
        HintDataDialogFragment alert = wind.getAlertDialog();
        assertNotNull(alert);
        TextView content = alert.getView().findViewById(R.id.tv_content);
        assertEquals("Wind speed is below the lower limit\n", content.getText().toString());
        // After OK, three more seconds of readings still below the limit must not raise the alert
        // again within the same test.
        alert.getView().findViewById(R.id.tv_ok).performClick();
        idle(3000);
        assertFalse(alert.isAdded());
    }

    @Test
    public void outletAreaIsCheckedConvertedSentAndTheTestSaved() throws InterruptedException {
        AneHotlineMainActivity activity = openModule();
        View root = activity.getWindow().getDecorView();
        click(root, R.id.ivAirVolume);
        AreaDialogFragment dialog = fragment(activity, AreaDialogFragment.class);
        View v = dialog.getView();
        EditText value = v.findViewById(R.id.etValue);
        value.performClick();
        // 99999 exceeds the allowed maximum, so OK must keep the dialog open and show the 9999㎡
        // limit.
        value.setText("99999");
        v.findViewById(R.id.ivOk).performClick();
        assertTrue(dialog.isAdded());
        assertEquals("9999㎡", ((TextView) v.findViewById(R.id.tvAreaMaxMin)).getText().toString());
        // A lone decimal point shows the lower limit, 0.001㎡.
        value.setText(".");
        assertEquals("0.001㎡", ((TextView) v.findViewById(R.id.tvAreaMaxMin)).getText().toString());
        value.setText("3");
        // Switching to ft² converts the entered 3 m²: 3 × 10.7639 = 32.2917, shown to three
        // decimals as 32.292.
        click(v, R.id.tvUnitFt2);
        assertEquals("32.292", value.getText().toString());
        // Switching back to m² before OK makes the stored area 3 again, as checked below.
        click(v, R.id.tvUnitM2);
        click(v, R.id.ivOk);
        assertFalse(dialog.isAdded());
        AneMeasureFragment measure = fragment(activity, AneMeasureFragment.class);
        // The area is held in thousandths, so 3000 / 1000.0 prints as "3.0".
        assertEquals("3.0", measure.getAneData().getMArea() / 1000.0 + "");
        HintDataDialogFragment prompt = null;
        // Confirming the area is expected to open a HintDataDialogFragment as a child of the
        // measuring page, found here by type; its OK saves the test.
        for (androidx.fragment.app.Fragment f : measure.getChildFragmentManager().getFragments()) {
            if (f instanceof HintDataDialogFragment) prompt = (HintDataDialogFragment) f;
        }
        prompt.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("Test saved", ShadowToast.getTextOfLatestToast());
        // The save lands in the database off the main thread, so the count is polled before it is
        // asserted.
        waitFor(() -> DBHelper.getInstance().getDb0072RenmerenHelper().getStartTimeList(DEVICE_ID).size() == 1);
        assertEquals(1, DBHelper.getInstance().getDb0072RenmerenHelper().getStartTimeList(DEVICE_ID).size());
    }

    @Test
    public void saveTestStoresTheTestAndStartsANewOne() throws InterruptedException {
        // Sampling every 10 ms gives measure(4) several readings, so the saved test can hold at
        // least two.
        sampleEvery10Ms();
        AneHotlineMainActivity activity = openModule();
        measure(4);
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.tv_start).performClick();
        // "Test saved" shows once the test is stored
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(1, DBHelper.getInstance().getDb0072RenmerenHelper().getStartTimeList(DEVICE_ID).size());
        long start = DBHelper.getInstance().getDb0072RenmerenHelper().getStartTimeList(DEVICE_ID).get(0);
        assertTrue(DBHelper.getInstance().getDb0072RenmerenHelper().getListByStartTimeAsc(start, DEVICE_ID).size() >= 2);
        AneAirVolumeLineView chart = fragment(activity, WindSpeedFragment.class).getView().findViewById(R.id.aneLineView);
        // Saving starts a new test, so the wind chart is emptied.
        assertEquals(0, chart.getMShowList().size());
        HistoryListFragment history = fragment(activity, HistoryListFragment.class);
        // The history list refreshes asynchronously and must end with exactly one entry.
        waitFor(() -> history.getHistoryList().size() == 1);
        assertEquals(1, history.getHistoryList().size());
    }

    /** Reset starts a new test: a new start time and empty charts that scale afresh. */
    @Test
    public void resetStartsANewTestOnEmptyCharts() {
        AneHotlineMainActivity activity = openModule();
        AirVolumeViewModel vm = new ViewModelProvider(activity).get(AirVolumeViewModel.class);
        // lastTimestamp is the current test's start time, read before the reset.
        long start = vm.lastTimestamp;
        AneAirVolumeLineView chart = fragment(activity, WindSpeedFragment.class).getView().findViewById(R.id.aneLineView);
        // A maximum above 5 shows the chart had scaled to the readings of about 5 m/s before the
        // reset.
        assertTrue(chart.getMMaxValue() > 5);
        activity.findViewById(R.id.tv_reset).performClick();
        assertTrue(vm.lastTimestamp > start);
        assertEquals(0, chart.getMShowList().size());
        // The maximum returns to zero so that the next readings set the scale afresh.
        assertEquals(0f, chart.getMMaxValue(), 0f);
    }

    /** In still air (0 m/s) a touch on the chart marks the reading there, on the axis' bottom. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void touchingTheChartMarksTheReadingAlsoInStillAir() throws ReflectiveOperationException {
        // The frame source for MAC is replaced before the module opens, so every reading it sends
        // has zero wind speed.
        FreshState.device(MAC, new HotWireFrames() {
            @Override
            public List<byte[]> nextFrames() {
                List<byte[]> frames = super.nextFrames();
                // A5 02 with its wind speed (bytes 5..7) at 0 and the checksum (10..11) to match
                byte[] f = frames.get(1);
                // Subtracting the three old speed bytes from the sent checksum gives the checksum
                // of the zeroed frame, so the converter still accepts it.
                int sum = ((f[10] & 0xFF) << 8 | (f[11] & 0xFF)) - (f[5] & 0xFF) - (f[6] & 0xFF) - (f[7] & 0xFF);
                f[5] = f[6] = f[7] = 0;
                f[10] = (byte) (sum >> 8);
                f[11] = (byte) sum;
                return frames;
            }
        });
        AneHotlineMainActivity activity = openModule();
        AneAirVolumeLineView chart = fragment(activity, WindSpeedFragment.class).getView().findViewById(R.id.aneLineView);
        // The @Config qualifiers give the chart a laid-out width and height, which this touch
        // point and the bitmap below depend on.
        float x = chart.getWidth() - chart.dpToPx(40f);
        // Clearing the flag first means the check below sees only an invalidate caused by the
        // touch.
        shadowOf(chart).clearWasInvalidated();
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
        assertTrue(shadowOf(chart).wasInvalidated());
        // Drawing once computes the marker's text and position, which are read back below.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("0.0 m/s", chart.getMAneLineBean().getShowValueW());
        // At 0 m/s the marker must sit 30 dp above the chart's bottom edge, on the axis.
        assertEquals(chart.getHeight() - chart.dpToPx(30f), chart.getMAneLineBean().getYWind(), 0.01f);
    }

    /** A measuring page whose view is rebuilt takes each reading once. */
    @Test
    public void aRebuiltMeasurePageTakesEachReadingOnce() {
        AneHotlineMainActivity activity = openModule();
        AneMeasureFragment measure = fragment(activity, AneMeasureFragment.class);
        // Detach then attach destroys and recreates the measuring page's view while keeping the
        // same fragment.
        activity.getSupportFragmentManager().beginTransaction().detach(measure).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(measure).commitNow();
        idle(1000);
        List<?> records = new ViewModelProvider(activity).get(AirVolumeViewModel.class).recordListLazy.getValue();
        AneAirVolumeLineView chart = fragment(activity, WindSpeedFragment.class).getView().findViewById(R.id.aneLineView);
        // taken is the gap between stored records and chart points once the rebuilt page has
        // settled.
        int taken = records.size() - chart.getMShowList().size();
        idle(3000);
        // The gap stays the same only if records and chart points grew by the same count over
        // three seconds, so the rebuilt page did not handle any reading twice.
        assertEquals(taken, records.size() - chart.getMShowList().size());
    }
}
