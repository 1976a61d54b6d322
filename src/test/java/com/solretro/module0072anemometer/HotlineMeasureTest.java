package com.solretro.module0072anemometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solretro.module0072anemometer.activity.main.AneHotlineMainActivity;
import com.solretro.module0072anemometer.view.AneDialHotlineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.renmeren.RenmerenData;

/**
 * Issue 7 (H1-H6): the module finds and connects the simulated anemometer and its tabs show and
 * drive what the device sends.
 */
@RunWith(RobolectricTestRunner.class)
public class HotlineMeasureTest extends HotlineTestBase {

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
        assertTrue(item(dial, 0).getShowText(), item(dial, 0).getShowText().matches("5\\.[2-9]|6\\.0"));
        assertTrue(item(dial, 4).getBright());
        assertEquals("Temp 25.3 ℃", dial.getMBottomText());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cons_has_data).getVisibility());
    }
}
