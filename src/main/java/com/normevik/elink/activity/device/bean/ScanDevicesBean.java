/*
 * Mutable fields set one at a time through setters. The MAC, type, pid and vid can be read back;
 * the name and bleDB have setters only.
 */
package com.normevik.elink.activity.device.bean;

/**
 * A device found by the scan.
 */
public class ScanDevicesBean {
    private String deviceName;
    private String mac;
    /**
     * The int fields stay 0 until they are set.
     */
    private int type;
    private int pid;
    private int vid;
    private int bleDB;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setBleDB(int bleDB) {
        this.bleDB = bleDB;
    }
}
