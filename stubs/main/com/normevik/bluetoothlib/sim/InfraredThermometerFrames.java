// Stand-in for the type-32 infrared thermometer's wire format, shared with zalvotia.net.moduleinfraredtemp.Ble.BleDataCmdUtils.
package com.normevik.bluetoothlib.sim;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The type-32 wire format is not in the app's code: this class and the module's BleDataCmdUtils
 * share the plainest frames that carry the HpInfraredTemp fields. Keys 0x20 nn: 01 wake, 02
 * measure, 03 stop, 04 reset, 05 laser, 06 mode, 07 emissivity, 08 backlight, 09 flashlight, 0A up,
 * 0B down, 0C ℉, 0D ℃. Frames to the app: 0x20 mode (after the mode key, and on the first poll of
 * a connection), and readings 0x20 mode unit then temp, dew point, ambient, humidity as signed
 * 16-bit big-endian tenths: one per measure key in manual mode, one a second in continuous mode
 * from measure (or the mode key) until stop. The emissivity (up/down after the emissivity key)
 * shifts the object temperature; after a minute without keys or readings it sleeps until wake.
 */
public class InfraredThermometerFrames implements FrameHandler {
    private final List<byte[]> mQueue = new ArrayList<>();
    private int mMode, mUnit, mEmissivity = 95, mTick, mIdle;
    private boolean mStreaming, mEmissivitySelected, mLaser, mBackLamp, mFlashlight, mAwake = true;
    private long mLastPoll;

    @Override
    public List<byte[]> nextFrames() {
        long now = SystemClock.uptimeMillis();
        if (now - mLastPoll > 1500) {
            mQueue.add(0, new byte[]{0x20, (byte) mMode});
        }
        mLastPoll = now;
        if (mStreaming) {
            mQueue.add(reading());
        } else if (++mIdle > 60) {
            mAwake = false;
        }
        List<byte[]> out = new ArrayList<>(mQueue);
        mQueue.clear();
        return out;
    }

    private byte[] reading() {
        mTick++;
        double[] c = {36.2 + (mTick % 5) * 0.1 + (95 - mEmissivity) * 0.1, 12.3, 24.1};
        ByteBuffer b = ByteBuffer.allocate(11).put((byte) 0x20).put((byte) mMode).put((byte) mUnit);
        for (double v : c) {
            b.putShort((short) Math.round((mUnit == 1 ? v * 9 / 5 + 32 : v) * 10));
        }
        return b.putShort((short) 456).array();
    }

    @Override
    public void onWrite(byte[] d) {
        if (d.length < 2 || d[0] != 0x20 || (!mAwake && d[1] != 1)) {
            return;
        }
        mIdle = 0;
        switch (d[1]) {
            case 1: mAwake = true; break;
            case 2: if (mMode == 1) mStreaming = true; else mQueue.add(reading()); break;
            case 3: mStreaming = false; break;
            case 4: mEmissivity = 95; mEmissivitySelected = false; mStreaming = false; break;
            case 5: mLaser = !mLaser; break;
            case 6: mMode ^= 1; mStreaming = mMode == 1; mQueue.add(new byte[]{0x20, (byte) mMode}); break;
            case 7: mEmissivitySelected = !mEmissivitySelected; break;
            case 8: mBackLamp = !mBackLamp; break;
            case 9: mFlashlight = !mFlashlight; break;
            case 10: if (mEmissivitySelected) mEmissivity = Math.min(100, mEmissivity + 1); break;
            case 11: if (mEmissivitySelected) mEmissivity = Math.max(10, mEmissivity - 1); break;
            case 12: mUnit = 1; break;
            case 13: mUnit = 0; break;
            default: break;
        }
    }
}
