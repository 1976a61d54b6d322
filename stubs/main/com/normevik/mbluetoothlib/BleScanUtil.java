// Stand-in for com.normevik.mbluetoothlib (AiLink BLE helpers): starts a scan on the service.
package com.normevik.mbluetoothlib;

import com.normevik.bluetoothlib.server.ELinkBleServer;

public class BleScanUtil {
    public static void scanLeDevice(ELinkBleServer server, long timeOutMs) {
        if (server != null) {
            server.scanLeDevice(timeOutMs);
        }
    }
}
