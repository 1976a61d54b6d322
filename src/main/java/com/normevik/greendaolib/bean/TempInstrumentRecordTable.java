/*
 * Stores one TEMP_INSTRUMENT_RECORD_TABLE row: a primitive long createTime, and Long appUserId,
 * tempId and deviceId. It also holds the temperature as a String with a String tempName, and
 * Integer tempUnit, tempPoint and tempType. Values are stored as given, with no parsing or
 * conversion.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "TEMP_INSTRUMENT_RECORD_TABLE".
 */
public class TempInstrumentRecordTable {

    /**
     * A primitive long is never null and is 0 after the no-argument constructor; a null Long
     * passed in throws on unboxing.
     */
    private long createTime;
    private Long appUserId;
    private Long tempId;
    private Long deviceId;
    /**
     * temp is a String, so any arithmetic or numeric comparison needs parsing first. tempPoint is
     * a separate Integer, and nothing here applies it to temp.
     */
    private String temp;
    private String tempName;
    private Integer tempUnit;
    private Integer tempPoint;
    private Integer tempType;

    public TempInstrumentRecordTable() {
    }

    /**
     * appUserId, tempId and deviceId are three adjacent Long parameters, and tempUnit, tempPoint
     * and tempType are three adjacent Integers, so a swap within either run compiles.
     */
    public TempInstrumentRecordTable(long createTime, Long appUserId, Long tempId, Long deviceId, String temp, String tempName, Integer tempUnit, Integer tempPoint, Integer tempType) {
        this.createTime = createTime;
        this.appUserId = appUserId;
        this.tempId = tempId;
        this.deviceId = deviceId;
        this.temp = temp;
        this.tempName = tempName;
        this.tempUnit = tempUnit;
        this.tempPoint = tempPoint;
        this.tempType = tempType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(Long appUserId) {
        this.appUserId = appUserId;
    }

    public Long getTempId() {
        return tempId;
    }

    public void setTempId(Long tempId) {
        this.tempId = tempId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public Integer getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(Integer tempUnit) {
        this.tempUnit = tempUnit;
    }

    public Integer getTempPoint() {
        return tempPoint;
    }

    public void setTempPoint(Integer tempPoint) {
        this.tempPoint = tempPoint;
    }

    public Integer getTempType() {
        return tempType;
    }

    public void setTempType(Integer tempType) {
        this.tempType = tempType;
    }
}
