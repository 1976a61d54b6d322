// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): a device the server reconnects after a link loss.
package com.normevik.bluetoothlib.bean;

public class AutoConnectBean {
    private final long mTime;
    private final BleValueBean mBleValueBean;

    /** @param time ms between reconnect attempts */
    public AutoConnectBean(long time, BleValueBean bleValueBean) {
        mTime = time;
        mBleValueBean = bleValueBean;
    }

    public long getTime() {
        return mTime;
    }

    public BleValueBean getBleValueBean() {
        return mBleValueBean;
    }
}
