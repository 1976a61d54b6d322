/*
 * Feeds hand-built hot-wire frames to AneDataConverter and checks the decoded reading, the frames
 * it drops, the air-volume arithmetic and one chart conversion. Every test shares the
 * SettingsStore singleton, wired in setUp to real shared preferences. Device 7's stored outlet
 * area of 2.5 is what computeAirVolume multiplies by. Readings and areas are integers in
 * thousandths or hundredths, so expected values are divided and truncated before comparison.
 */
package com.solretro.module0072anemometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.normevik.greendaolib.bean.Table0072RenmerenRecord;
import com.solretro.module0072anemometer.ble.AneDataBean;
import com.solretro.module0072anemometer.view.AneAirVolumeLineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ble.AneDataConverter;
import renmeren.util.SettingsStore;

/**
 * The hot-wire frames and the unit rules the readings rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HotlineFrameTest {
    private final AneDataConverter converter = new AneDataConverter();

    @Before
    public void setUp() {
        // The store is pointed at the preferences file the module reads; keys carry the device id
        // as a prefix, hence "7AIR_AREA" for DEVICE_ID 7.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp_0072_renmeren", 0);
        SettingsStore.INSTANCE.setInstance(SettingsStore.INSTANCE);
        SettingsStore.INSTANCE.setPrefs(sp);
        SettingsStore.INSTANCE.setEditor(sp.edit());
        // commit writes synchronously, so the area is in place before any test runs.
        sp.edit().putLong("DEVICE_ID", 7).putString("7AIR_AREA", "2.5").putInt("7AIR_AREA_UNIT", 0).commit();
    }

    /** A frame of the given type and payload bytes 2..9 with its checksum in 10..11. */
    private static byte[] frame(int type, int... payload) {
        byte[] f = new byte[12];
        f[0] = (byte) 0xA5;
        f[1] = (byte) type;
        // The checksum covers the type byte and all eight payload bytes; for frame(1, 0, 3, 0, 0,
        // 0, 0, 0x09, 0xC4) it is 1+3+9+196 = 209, giving f[10] = 0 and f[11] = 209.
        int sum = type;
        for (int i = 0; i < 8; i++) {
            f[2 + i] = (byte) payload[i];
            // Masking with 0xFF makes payload values above 127 add as unsigned rather than
            // negative.
            sum += payload[i] & 0xFF;
        }
        f[10] = (byte) (sum % 65535 >> 8);
        f[11] = (byte) (sum % 65535);
        return f;
    }

    @Test
    public void readingFramesAreParsed() {
        // Byte 3 is expected to decode to wind level 3, and bytes 7..9 (0x0009C4) to 2500, the
        // area in thousandths.
        converter.parseData(frame(1, 0x00, 0x03, 0, 0, 0, 0x00, 0x09, 0xC4), null);
        // 0x00FD = 253 is the temperature in tenths, 0x00020D = 525 the wind speed in hundredths,
        // 0x0A = 10 the auto-shutdown time, and 0x05 is expected to yield mode 1 and error mode 1.
        converter.parseData(frame(2, 0x00, 0x00, 0xFD, 0x00, 0x02, 0x0D, 0x05, 0x0A), null);
        AneDataBean b = converter.getCurrentData();
        assertEquals(3, b.getMWindLv());
        assertEquals(2500, b.getMArea());
        assertEquals(253, b.getMTemp());
        assertEquals(525, b.getMWindSpeed());
        assertEquals(1, b.getMMode());
        assertEquals(1, b.getMErrMode());
        assertEquals(10, b.getMAutoShutdownTime());
        // 0xFF97 read as a signed 16-bit value is -105, so a negative temperature must come
        // through with its sign.
        converter.parseData(frame(2, 0x01, 0xFF, 0x97, 0, 0, 0, 0, 0), null);
        assertEquals(-105, converter.getCurrentData().getMTemp());
    }

    @Test
    public void badChecksumAndUnstartedReadingsAreDropped() {
        byte[] bad = frame(1, 0x00, 0x03, 0, 0, 0, 0, 0, 0);
        // Bumping the last checksum byte makes the frame fail its check.
        bad[11]++;
        converter.parseData(bad, null);
        // A valid type 2 frame before any accepted type 1 frame is expected to be ignored as well.
        converter.parseData(frame(2, 0, 0, 0xFD, 0, 0x02, 0x0D, 0, 0), null);
        // Three bytes are far short of the 12 a frame needs.
        converter.parseData(new byte[]{(byte) 0xA5, 1, 0}, null);
        assertNull(converter.getCurrentData());
    }

    private int airVolume(int windUnit, int windSpeed, int volumeUnit, int areaUnit) {
        AneDataBean b = new AneDataBean();
        b.setMWindSpeedUnit(windUnit);
        b.setMWindSpeed(windSpeed);
        b.setMAirVolumeUnit(volumeUnit);
        b.setMAreaUnit(areaUnit);
        converter.setCurrentData(b);
        converter.computeAirVolume(b);
        // The air volume is held in thousandths; integer division truncates, so 787.5 m³/min comes
        // back as 787.
        return b.getMAirVolume() / 1000;
    }

    /** 5.25 m/s through 2.5 m² is 787.5 m³/min, 13.125 m³/s or 27810 ft³/min, from every speed unit (given to 0.01). */
    @Test
    public void airVolumeIsWindTimesAreaInTheDisplayedUnits() {
        assertEquals(787, airVolume(0, 525, 0, 0));
        // Volume unit 1 gives 13.125, truncated to 13.
        assertEquals(13, airVolume(0, 525, 1, 0));
        assertEquals(27810, airVolume(0, 525, 2, 1), 3);
        // 1890, 1021 and 1174 are 5.25 m/s restated in other speed units at hundredths; their
        // rounded last digit is why the deltas widen to 30 and 1.
        assertEquals(27810, airVolume(1, 1890, 2, 1), 3);
        assertEquals(27810, airVolume(3, 1021, 2, 1), 30);
        assertEquals(787, airVolume(4, 1174, 0, 0), 1);
        assertEquals(27810, airVolume(4, 1174, 2, 1), 30);
    }

    /** Before any area is stored (the first reading), the reading's own area is used. */
    @Test
    public void firstReadingUsesItsOwnArea() {
        // Removing both keys leaves no stored area, so the 2500 carried by the type 1 frame below
        // must be used.
        SettingsStore.INSTANCE.getEditor().remove("7AIR_AREA").remove("7AIR_AREA_UNIT").commit();
        converter.parseData(frame(1, 0, 0, 0, 0, 0, 0x00, 0x09, 0xC4), null);
        converter.parseData(frame(2, 0, 0, 0xFD, 0x00, 0x02, 0x0D, 0, 0), null);
        converter.computeAirVolume(converter.getCurrentData());
        assertEquals(787, converter.getCurrentData().getMAirVolume() / 1000);
    }

    /** The live chart plots in m³/s and labels its top in the record's unit. */
    @Test
    public void chartNormalisesCubicMetresPerMinute() {
        AneAirVolumeLineView chart = new AneAirVolumeLineView(RuntimeEnvironment.getApplication());
        Table0072RenmerenRecord r = new Table0072RenmerenRecord();
        // 60000 thousandths is 60 m³/min, which divided by 60 is the 1 m³/s plotted; the top label
        // keeps the record's own unit as "60".
        r.setAirVolume(60000);
        r.setAirVolumeUnit(0);
        r.setTemp(253);
        r.setUnitTemp(0);
        r.setEndTime(1000L);
        chart.addAirVolumeRecord(r);
        assertEquals(1f, chart.getMShowList().get(0).getValue(), 1e-4);
        assertEquals("60", chart.getMShowTopValue());
    }
}
