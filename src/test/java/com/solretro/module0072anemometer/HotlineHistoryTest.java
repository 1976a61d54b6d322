/*
 * Runs the anemometer module end to end through the HotlineTestBase helpers. Two tests are
 * measured and saved from the main screen, and the history row for one is opened. Its table,
 * chart, .xls export and picture export are checked against the rows stored in the database. Both
 * shares go through a chooser intent, which sharedFile unwraps to the exported file. A second test
 * checks that detaching and re-attaching the history list page leaves the activity's lifecycle
 * observer count unchanged.
 */
package com.solretro.module0072anemometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.normevik.greendaolib.db.DBHelper;
import com.solretro.module0072anemometer.activity.history.AneHistoryActivity;
import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity;
import com.solretro.module0072anemometer.view.AneAirVolumeLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import renmeren.history.HistoryChartFragment;
import renmeren.history.HistoryDataFragment;
import renmeren.history.HistoryListFragment;

/**
 * Saved tests are listed by day, open as a table and a chart, and are shared as an
 * .xls file and a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class HotlineHistoryTest extends HotlineTestBase {

    private File sharedFile(AneHistoryActivity activity) throws InterruptedException {
        // A one-slot array lets the waitFor lambda store the started intent, because captured
        // locals must be effectively final.
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // If the wait ends with nothing started, this fails with a clear assertion instead of a
        // NullPointerException on the next line.
        assertNotNull(chooser[0]);
        // The chooser carries the real share intent as EXTRA_INTENT, and that intent's
        // EXTRA_STREAM URI ends with the exported file's name under filesDir/share.
        Uri uri = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        return new File(new File(activity.getFilesDir(), "share"), uri.getLastPathSegment());
    }

    @Test
    public void savedTestsAreListedOpenedAndShared() throws Exception {
        sampleEvery10Ms();
        AneHotlineMainActivity main = openModule();
        View root = main.getWindow().getDecorView();
        for (int test = 1; test <= 2; test++) {
            measure(4);
            root.findViewById(R.id.tv_start).performClick();
            int saved = test;
            // The copy into saved gives the lambda an effectively final count; the loop moves on
            // only once this test's start time is in the database.
            waitFor(() -> DBHelper.getInstance().getDb0072RenmerenHelper().getStartTimeList(DEVICE_ID).size() == saved);
            // The short pause keeps the next test's start time apart from this one's.
            Thread.sleep(20);
        }
        idle(100);
        HistoryListFragment list = fragment(main, HistoryListFragment.class);
        waitFor(() -> list.getHistoryList().size() == 2);
        assertEquals(2, list.getHistoryList().size());
        assertTrue(list.getHistoryList().get(0).getMaxWind().endsWith("km/h"));
        RecyclerView rows = list.getView().findViewById(R.id.rv_data);
        // The RecyclerView is measured and laid out by hand at 1000 by 2000 pixels so that its
        // rows exist for findViewHolderForAdapterPosition.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        // Clicking the second row is expected to start the history screen with that test's start
        // time as the startTime extra.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cons_data).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        long startTime = open.getLongExtra("startTime", -1);
        List<?> records = DBHelper.getInstance().getDb0072RenmerenHelper().getListByStartTimeAsc(startTime, DEVICE_ID);
        // At least three stored readings give the table, chart and sheet counts below something
        // real to match.
        assertTrue(records.size() >= 3);

        // The history screen is built from the exact intent the row started, so it opens the same
        // test.
        ActivityController<AneHistoryActivity> screen = Robolectric.buildActivity(AneHistoryActivity.class, open).setup();
        AneHistoryActivity history = screen.get();
        idle(500);
        HistoryDataFragment data = fragment(history, HistoryDataFragment.class);
        assertEquals(records.size(), data.getDataList().size());
        assertTrue(data.getDataList().get(0).getWind().endsWith("m/s"));
        HistoryChartFragment chart = fragment(history, HistoryChartFragment.class);
        AneAirVolumeLineView wind = chart.getView().findViewById(R.id.aneLineView);
        assertEquals(records.size(), wind.getMShowList().size());
        assertTrue(chart.getLengthText().endsWith("s"));

        history.findViewById(R.id.iv_share).performClick();
        File xls = sharedFile(history);
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // The sheet has one header row above one row per stored record; cell (2, 1), column 2 of
        // the first data row, must equal the table's first wind text.
        assertEquals(records.size() + 1, sheet.getRows());
        assertEquals(data.getDataList().get(0).getWind(), sheet.getCell(2, 1).getContents());

        ((ViewPager) history.findViewById(R.id.view_pager)).setCurrentItem(1);
        // With page 1 showing, the same share button exports a picture instead of the sheet.
        history.findViewById(R.id.iv_share).performClick();
        File png = sharedFile(history);
        Bitmap picture = BitmapFactory.decodeFile(png.getPath());
        // The picture's height must be the chart panel plus the top bar, the title row and the end
        // row stacked, so nothing is cropped or padded.
        assertEquals(chart.getChartBinding().panel.getHeight() + history.findViewById(R.id.cons_top).getHeight()
                + history.findViewById(R.id.ane_history_ll_title).getHeight()
                + history.findViewById(R.id.ane_history_ll_end).getHeight(), picture.getHeight());

        // turned, the screen gets its pages back and still shares the whole test
        ((ViewPager) history.findViewById(R.id.view_pager)).setCurrentItem(0);
        // recreate rebuilds the activity as on a rotation; the restored pages must still export
        // every record.
        history = screen.recreate().get();
        idle(500);
        history.findViewById(R.id.iv_share).performClick();
        assertEquals(records.size() + 1, Workbook.getWorkbook(sharedFile(history)).getSheet(0).getRows());
    }

    @Test
    public void theListWatchesSavesOncePerView() {
        AneHotlineMainActivity main = openModule();
        HistoryListFragment list = fragment(main, HistoryListFragment.class);
        LifecycleRegistry lifecycle = (LifecycleRegistry) main.getLifecycle();
        // The count is taken before the page's view is torn down and rebuilt.
        int observers = lifecycle.getObserverCount();
        // the page's view is made anew, as on a re-attach
        main.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        // An equal count shows the rebuilt view left no extra observer on the activity's
        // lifecycle.
        assertEquals(observers, lifecycle.getObserverCount());
    }
}
