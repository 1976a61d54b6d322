// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): a connected device, linked to its simulated peer.
package com.normevik.bluetoothlib.device;

import com.normevik.bluetoothlib.bean.BleValueBean;
import com.normevik.bluetoothlib.config.BleConfig;
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener;
import com.normevik.bluetoothlib.sim.SimDevice;

public class BleDevice {
    private final BleValueBean mBleValueBean;
    private final SimDevice mSim;
    private OnBleOtherDataListener mOnBleOtherDataListener;

    public BleDevice(BleValueBean bleValueBean, SimDevice sim) {
        mBleValueBean = bleValueBean;
        mSim = sim;
    }

    public BleValueBean getBleValueBean() {
        return mBleValueBean;
    }

    public String getMac() {
        return mBleValueBean.getMac();
    }

    public SimDevice getSim() {
        return mSim;
    }

    public void setOnBleOtherDataListener(OnBleOtherDataListener listener) {
        mOnBleOtherDataListener = listener;
    }

    /** Writes reach the device's write characteristic of the AiLink service. */
    public void sendData(SendDataBean bean) {
        if (bean.getType() == 2 && BleConfig.UUID_WRITE_AILINK.equals(bean.getUuid())) {
            mSim.write(bean.getHex());
        }
    }

    /** A notification of the device. */
    public void notifyData(byte[] data) {
        if (mOnBleOtherDataListener != null) {
            mOnBleOtherDataListener.onNotifyOtherData(BleConfig.UUID_NOTIFY_AILINK.toString(), data);
        }
    }
}
