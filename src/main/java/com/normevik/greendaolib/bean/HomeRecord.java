/*
 * Stores one HOME_RECORD row: a String deviceId, a String data and an Integer unit, all nullable.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "HOME_RECORD".
 */
public class HomeRecord {

    /**
     * deviceId is a String here, while the other beans hold deviceId as Long, so comparing the two
     * needs a conversion.
     */
    private String deviceId;
    private String data;
    private Integer unit;

    public HomeRecord() {
    }

    public HomeRecord(String deviceId, String data, Integer unit) {
        this.deviceId = deviceId;
        this.data = data;
        this.unit = unit;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getUnit() {
        return unit;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }
}
