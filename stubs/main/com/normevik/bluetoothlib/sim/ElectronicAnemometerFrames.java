// Stand-in for the type-20 electronic anemometer's wire format, shared with cn.net.zalvotia.moudleRenmeren.ble.AneDevice.
package com.normevik.bluetoothlib.sim;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * The type-20 wire format is not in the app's code: this class and the module's AneDevice share
 * the plainest frames that carry the RenmerenRecord fields. Each second one reading: 0x14, then 14
 * signed 16-bit big-endian values wind, unitWind, windLv, temp, unitTemp, chill, dewTemp,
 * humidity, pressure, unitPressure, altitude, unitAltitude, wsd, mma (m/s wind and ℃ temperatures
 * ×100, other winds and ℉ ×10, dew point and humidity ×10, inHg ×100, hPa and m/ft whole).
 * Commands 0x14 nn: 01 m/ft, 02 next wind unit (m/s, km/h, ft/min, knots, mph), 03 inHg/hPa,
 * 04 next MAX/MIN/AVG mode (off, MAX, MIN, AVG), 05 next bottom readout (wsd 0..6), 06 backlight.
 */
public class ElectronicAnemometerFrames implements FrameHandler {
    private static final double[] WIND_FACTOR = {1, 3.6, 196.85, 1.94384, 2.23694};
    private static final double TEMP_C = 24.5, HUMIDITY = 45.6, HPA = 1013.2, ALT_M = 120;
    private int mWindUnit, mAltUnit, mPressureUnit = 1, mWsd, mMma, mTick, mCount;
    private boolean mLight;
    private double mMax, mMin, mSum;

    @Override
    public List<byte[]> nextFrames() {
        mTick++;
        double ms = 3 + (mTick % 8) * 0.25;
        mMax = mCount == 0 ? ms : Math.max(mMax, ms);
        mMin = mCount == 0 ? ms : Math.min(mMin, ms);
        mSum += ms;
        mCount++;
        double shown = mMma == 1 ? mMax : mMma == 2 ? mMin : mMma == 3 ? mSum / mCount : ms;
        boolean f = mWsd == 1 || mWsd == 4 || mWsd == 6;
        double kmh = ms * 3.6;
        double chill = 13.12 + 0.6215 * TEMP_C - 11.37 * Math.pow(kmh, 0.16) + 0.3965 * TEMP_C * Math.pow(kmh, 0.16);
        double g = Math.log(HUMIDITY / 100) + 17.62 * TEMP_C / (243.12 + TEMP_C);
        double dew = 243.12 * g / (17.62 - g);
        ByteBuffer b = ByteBuffer.allocate(29).put((byte) 0x14);
        b.putShort((short) Math.round(shown * WIND_FACTOR[mWindUnit] * (mWindUnit == 0 ? 100 : 10)));
        b.putShort((short) mWindUnit).putShort((short) Math.min(12, (int) shown));
        b.putShort((short) Math.round(f ? fahrenheit(TEMP_C) * 10 : TEMP_C * 100)).putShort((short) (f ? 1 : 0));
        b.putShort((short) Math.round(f ? fahrenheit(chill) * 10 : chill * 100));
        b.putShort((short) Math.round((f ? fahrenheit(dew) : dew) * 10)).putShort((short) Math.round(HUMIDITY * 10));
        b.putShort((short) Math.round(mPressureUnit == 0 ? HPA / 33.8639 * 100 : HPA)).putShort((short) mPressureUnit);
        b.putShort((short) Math.round(mAltUnit == 0 ? ALT_M : ALT_M / 0.3048)).putShort((short) mAltUnit);
        b.putShort((short) mWsd).putShort((short) mMma);
        return Collections.singletonList(b.array());
    }

    private static double fahrenheit(double c) {
        return c * 9 / 5 + 32;
    }

    @Override
    public void onWrite(byte[] d) {
        if (d.length < 2 || d[0] != 0x14) {
            return;
        }
        switch (d[1]) {
            case 1: mAltUnit ^= 1; break;
            case 2: mWindUnit = (mWindUnit + 1) % WIND_FACTOR.length; break;
            case 3: mPressureUnit ^= 1; break;
            case 4: mMma = (mMma + 1) % 4; mCount = 0; mSum = 0; break;
            case 5: mWsd = (mWsd + 1) % 7; break;
            case 6: mLight = !mLight; break;
            default: break;
        }
    }

    /** The backlight, which the readings do not carry. */
    public boolean isLightOn() {
        return mLight;
    }
}
