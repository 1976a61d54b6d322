// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): base of a module's device class.
package com.normevik.bluetoothlib.device;

public class BaseBleDeviceData {
    private final BleDevice mBleDevice;

    public BaseBleDeviceData(BleDevice bleDevice) {
        mBleDevice = bleDevice;
    }

    public BleDevice getBleDevice() {
        return mBleDevice;
    }

    public void sendData(SendDataBean bean) {
        mBleDevice.sendData(bean);
    }
}
