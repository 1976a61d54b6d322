package com.normevik.elink;

/**
 * Which scanned device types the BLE add screen lists. Types added by scanning a code
 * (AppStart.startAddModuleActivity: 25 friend's scale, 44/48 4G devices) are not listed.
 */
public class DeviceGroupUtils {

    public boolean isShowScanDevice(int type) {
        return type != 25 && type != 44 && type != 48;
    }
}
