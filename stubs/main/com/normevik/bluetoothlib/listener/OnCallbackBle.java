// Stand-in for com.normevik.bluetoothlib (AiLink BLE library): scan, connection and adapter events (main thread).
package com.normevik.bluetoothlib.listener;

import com.normevik.bluetoothlib.bean.BleValueBean;

public interface OnCallbackBle {
    default void onStartScan() {
    }

    default void onScanning(BleValueBean bleValueBean) {
    }

    default void onScanTimeOut() {
    }

    default void onConnecting(String mac) {
    }

    default void onServicesDiscovered(String mac) {
    }

    /** A link loss or a failed connection; not sent for disconnect()/disconnectAll(). */
    default void onDisConnected(String mac, int status) {
    }

    default void bleOpen() {
    }

    default void bleClose() {
    }
}
