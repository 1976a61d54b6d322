// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): one advertisement of a simulated device.
package com.normevik.bluetoothlib.bean;

import java.util.Objects;

public class BleValueBean {
    private final String mName;
    private final String mMac;
    private final int mRssi;
    private final int mCid;
    private final int mVid;
    private final int mPid;
    private final boolean mBroadcastModule;
    private final byte[] mManufacturerData;

    public BleValueBean(String name, String mac, int rssi, int cid, int vid, int pid, boolean broadcastModule, byte[] manufacturerData) {
        mName = name;
        mMac = mac;
        mRssi = rssi;
        mCid = cid;
        mVid = vid;
        mPid = pid;
        mBroadcastModule = broadcastModule;
        mManufacturerData = manufacturerData;
    }

    public String getName() {
        return mName;
    }

    public String getMac() {
        return mMac;
    }

    public int getRssi() {
        return mRssi;
    }

    public int getCid() {
        return mCid;
    }

    public int getVid() {
        return mVid;
    }

    public int getPid() {
        return mPid;
    }

    public boolean isBroadcastModule() {
        return mBroadcastModule;
    }

    public byte[] getManufacturerData() {
        return mManufacturerData;
    }

    /** One device is one MAC: repeated adverts of a device are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof BleValueBean && Objects.equals(mMac, ((BleValueBean) o).mMac);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mMac);
    }
}
