// Stand-in for the Bluetooth hardware: one simulated device of the in-process radio (see Radio).
package com.normevik.bluetoothlib.sim;

import com.normevik.bluetoothlib.bean.BleValueBean;

import java.util.Collections;
import java.util.List;

public class SimDevice {
    private final String mName;
    private final String mMac;
    private final int mCid, mVid, mPid, mRssi;
    private final FrameHandler mFrames;
    private boolean mVisible = true;

    /** @param frames the device's wire format, null for a device that only advertises */
    public SimDevice(String name, String mac, int cid, int vid, int pid, int rssi, FrameHandler frames) {
        mName = name;
        mMac = mac;
        mCid = cid;
        mVid = vid;
        mPid = pid;
        mRssi = rssi;
        mFrames = frames;
    }

    public BleValueBean advert() {
        // This stub's adverts always carry the RSSI fixed at construction and no manufacturer
        // data, whereas the signal strength of real adverts varies from one to the next.
        return new BleValueBean(mName, mMac, mRssi, mCid, mVid, mPid, false, null);
    }

    public String getMac() {
        return mMac;
    }

    public int getCid() {
        return mCid;
    }

    public FrameHandler getFrames() {
        return mFrames;
    }

    public boolean isVisible() {
        return mVisible;
    }

    void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void write(byte[] data) {
        if (mFrames != null) {
            mFrames.onWrite(data);
        }
    }

    public List<byte[]> nextFrames() {
        return mFrames == null ? Collections.emptyList() : mFrames.nextFrames();
    }
}
