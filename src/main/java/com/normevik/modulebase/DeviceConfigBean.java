package com.normevik.modulebase;

/**
 * A device's configuration as the server stores it in Device.deviceConf (JSON).
 */
public class DeviceConfigBean {
    private boolean supportHistory;

    public boolean isSupportHistory() {
        return supportHistory;
    }
}
