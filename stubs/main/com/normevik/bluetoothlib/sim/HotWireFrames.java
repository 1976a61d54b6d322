// Stand-in for the type-114 hot-wire anemometer: the A5 01/A5 02 reading frames and F5 commands.
package com.normevik.bluetoothlib.sim;

import java.util.Arrays;
import java.util.List;

/**
 * Each second one reading: A5 01 (power, multiplier, hold, display, level, air volume, area) then
 * A5 02 (units, temperature, wind speed, MAX/MIN/AVG, auto-off), 12 bytes each, checksum = sum of
 * bytes 1..9 % 65535 big-endian in 10..11. Keys: F5 01 wind/air-volume display, F5 03 unit of
 * that display, F5 04 (SET) area unit, F5 05 MAX/MIN/AVG, F5 06 00 hold, F5 06 01 backlight,
 * F5 07 temperature unit; F5 F0/F1 b2 b1 b0 area ×1000 in m²/ft²; F5 E0 00 mm auto-off minutes.
 */
public class HotWireFrames implements FrameHandler {
    private static final double[] WIND_FACTOR = {1, 3.6, 196.85, 1.94384, 2.23694};
    private static final double[] VOLUME_FACTOR = {1, 1 / 60.0, 35.3147};
    private int mDisplay, mWindUnit, mVolumeUnit, mAreaUnit, mTempUnit, mMode, mAutoOff = 10;
    private int mArea = 2500;
    private boolean mHold;
    private int mTick;
    /** m/s ×100 */
    private int mWind = 525;

    @Override
    public List<byte[]> nextFrames() {
        if (!mHold) {
            mTick++;
            mWind = 525 + (mTick % 7) * 12;
        }
        double ms = mWind / 100.0;
        double areaM2 = mArea / 1000.0 * (mAreaUnit == 1 ? 0.092903 : 1);
        long volume = Math.round(ms * areaM2 * 60 * VOLUME_FACTOR[mVolumeUnit] * 1000);
        int multiplier = 0;
        while (volume > 0xFFFFFF && multiplier < 3) {
            volume /= 10;
            multiplier++;
        }
        int level = Math.min(12, (int) ms);
        int b2 = (mHold ? 0x20 : 0) | (mDisplay << 6) | (multiplier << 3);
        byte[] first = frame(1, b2, level, (int) (volume >> 16), (int) (volume >> 8), (int) volume,
                mArea >> 16, mArea >> 8, mArea);
        int temp = mTempUnit == 0 ? 253 : 775;
        int wind = (int) Math.round(mWind * WIND_FACTOR[mWindUnit]);
        int units = mTempUnit | (mAreaUnit << 1) | (mVolumeUnit << 2) | (mWindUnit << 4);
        byte[] second = frame(2, units, temp >> 8, temp, wind >> 16, wind >> 8, wind, mMode, mAutoOff);
        return Arrays.asList(first, second);
    }

    @Override
    public void onWrite(byte[] d) {
        if (d.length < 5 || (d[0] & 0xFF) != 0xF5) {
            return;
        }
        switch (d[1] & 0xFF) {
            case 0x01:
                mDisplay ^= 1;
                break;
            case 0x03:
                if (mDisplay == 0) {
                    mWindUnit = (mWindUnit + 1) % WIND_FACTOR.length;
                } else {
                    mVolumeUnit = (mVolumeUnit + 1) % VOLUME_FACTOR.length;
                }
                break;
            case 0x04:
                mAreaUnit ^= 1;
                break;
            case 0x05:
                mMode = (mMode + 1) % 4;
                break;
            case 0x06:
                // 06 01 is the backlight: it lights the LCD and shows in no frame
                if (d[2] == 0) {
                    mHold = !mHold;
                }
                break;
            case 0x07:
                mTempUnit ^= 1;
                break;
            case 0xF0:
            case 0xF1:
                mAreaUnit = d[1] & 1;
                mArea = (d[2] & 0xFF) << 16 | (d[3] & 0xFF) << 8 | (d[4] & 0xFF);
                break;
            case 0xE0:
                mAutoOff = d[3] & 0xFF;
                break;
            default:
                break;
        }
    }

    private static byte[] frame(int type, int... payload) {
        byte[] f = new byte[12];
        f[0] = (byte) 0xA5;
        f[1] = (byte) type;
        int sum = type;
        for (int i = 0; i < 8; i++) {
            f[2 + i] = (byte) payload[i];
            sum += payload[i] & 0xFF;
        }
        sum %= 65535;
        f[10] = (byte) (sum >> 8);
        f[11] = (byte) sum;
        return f;
    }
}
