// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): raw notifications of a connected device.
package com.normevik.bluetoothlib.listener;

public interface OnBleOtherDataListener {
    void onNotifyOtherData(String uuid, byte[] data);
}
