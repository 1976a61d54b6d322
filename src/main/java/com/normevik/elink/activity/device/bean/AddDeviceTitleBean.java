package com.normevik.elink.activity.device.bean;

/**
 * One tab of the add-device screen.
 */
public class AddDeviceTitleBean {
    private String title;

    /** @param num count shown on the tab; the scan tab passes 0 (none) and no tab shows one */
    public AddDeviceTitleBean(String title, int num) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
