package com.normevik.modulebase;

/**
 * A device's configuration, stored as JSON in Device.deviceConf.
 */
public class DeviceConfigBean {
    private boolean supportHistory;

    public boolean isSupportHistory() {
        return supportHistory;
    }
}
