/*
 * Runs the infrared thermometer module's main activity under Robolectric against a simulated
 * thermometer at a fixed MAC. fresh resets the database, share folders and simulated device before
 * each test. open installs the simulated radio, stores a type-32 device under the given id and
 * starts the activity with that id, then idles 2 s so that connecting completes. tap clicks a view
 * and idles 1.1 s, and rows counts a RecyclerView's items, giving 0 when it has no adapter. The
 * tests cover the alarm toggle, a manual reading kept across a restart, continuous mode and
 * sharing history as an xls file.
 */
package zalvotia.net.moduleinfraredtemp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.FreshState;
import com.google.android.material.tabs.TabLayout;
import com.normevik.bluetoothlib.sim.InfraredThermometerFrames;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.solretro.libsystemshare.SystemShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import phone.BleRadio;
import zalvotia.net.moduleinfraredtemp.Activity.InfraredMainActivity;
import zalvotia.net.moduleinfraredtemp.Fragment.InfraredDataFragmentNew;
import zalvotia.net.moduleinfraredtemp.Utils.SPInfraredTemp;

/** Open and connect, keys, readings, share: the type-32 module against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InfraredThermometerTest {

    /** Process singletons: a fresh database, simulated device and share-folder roots for each test. */
    @Before
    public void fresh() throws ReflectiveOperationException {
        FreshState.database(RuntimeEnvironment.getApplication(), true);
        FreshState.shareFolders();
        FreshState.device("A4:C1:38:00:00:32", new InfraredThermometerFrames());
    }

    private ActivityController<InfraredMainActivity> open(long deviceId) {
        BleRadio.install();
        Device d = new Device();
        d.setDeviceId(deviceId);
        d.setMac("A4:C1:38:00:00:32");
        d.setType(32);
        DBHelper.getInstance().addDevice(d);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InfraredMainActivity.class).putExtra("device_id", deviceId);
        ActivityController<InfraredMainActivity> c = Robolectric.buildActivity(InfraredMainActivity.class, i).setup();
        // The first test expects the connected text right after this idle, so 2 s must be enough
        // for the simulated link to come up.
        idle(2000);
        return c;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tap(InfraredMainActivity a, int id) {
        a.findViewById(id).performClick();
        idle(1100);
    }

    private static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void opensConnectsAndTheRightIconTogglesTheAlarm() {
        InfraredMainActivity a = open(3201).get();
        assertEquals(a.getString(R.string.infrared_connected), ((TextView) a.findViewById(R.id.infrared_tv_reading)).getText().toString());
        boolean before = SPInfraredTemp.INSTANCE.isOpenWarmStatus();
        // The toolbar's right icon is clicked as a menu item and flips the stored warm-alarm flag,
        // so the test compares against the value read beforehand.
        shadowOf(a).clickMenuItem(R.id.img_public_right);
        assertEquals(!before, SPInfraredTemp.INSTANCE.isOpenWarmStatus());
    }

    @Test
    public void measureGivesAManualReadingThatStaysAfterARestart() {
        ActivityController<InfraredMainActivity> c = open(3202);
        InfraredMainActivity a = c.get();
        // tv_c is tapped before measuring, and the reading is then expected to end in ℃.
        tap(a, R.id.tv_c);
        tap(a, R.id.tv_measure);
        assertTrue(((TextView) a.findViewById(R.id.infrared_tv_reading)).getText().toString().endsWith("℃"));
        assertEquals(1, rows(a.findViewById(R.id.rl_history)));
        // Destroying the activity and opening the same id again must still show one row, so the
        // manual reading was stored rather than only held in memory.
        c.pause().stop().destroy();
        InfraredMainActivity again = open(3202).get();
        assertEquals(1, rows(again.findViewById(R.id.rl_history)));
    }

    @Test
    public void modeKeySwitchesToTheContinuousList() {
        InfraredMainActivity a = open(3203).get();
        tap(a, R.id.iv_mode);
        // The extra 2 s lets continuous readings arrive, so that at least two rows exist while the
        // manual fragment's view is hidden.
        idle(2000);
        InfraredDataFragmentNew data = (InfraredDataFragmentNew) a.getSupportFragmentManager()
                .findFragmentById(R.id.infrared_data_container);
        assertTrue(rows(data.getInfraredDataContinueFragment().binding.rlHistory) >= 2);
        assertEquals(View.GONE, data.getInfraredDataManualFragment().getView().getVisibility());
    }

    @Test
    public void shareOnTheHistoryPageWritesTheXlsOrSaysThereIsNothing() throws Exception {
        InfraredMainActivity a = open(3204).get();
        TabLayout tabs = a.findViewById(R.id.infrared_tabs);
        tabs.getTabAt(1).select();
        // With nothing measured, share on the history tab only shows a toast; after one
        // measurement it starts a chooser whose wrapped intent carries the Excel type.
        shadowOf(a).clickMenuItem(R.id.img_public_right);
        assertEquals(a.getString(R.string.hp_infrared_temp_no_history_share), ShadowToast.getTextOfLatestToast());
        tabs.getTabAt(0).select();
        tap(a, R.id.tv_measure);
        tabs.getTabAt(1).select();
        shadowOf(a).clickMenuItem(R.id.img_public_right);
        Intent share = null;
        // The xls is written off the main thread, so the loop sleeps and idles up to 150 times,
        // about 3 s of real time, until a started activity is recorded.
        for (int i = 0; i < 150 && share == null; i++) {
            Thread.sleep(20);
            idle(10);
            share = shadowOf(a).getNextStartedActivity();
        }
        assertEquals("application/vnd.ms-excel", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Assumes the xls is the first file listed, which depends on FreshState.shareFolders
        // having emptied the folder.
        assertTrue(new File(SystemShareUtils.getShareFilesDir(a)).list()[0].endsWith(".xls"));
    }
}
