/*
 * Carries one HP_INFRARED_TEMP row as ten nullable fields: a Long id, Long deviceId and appUserId,
 * a Long createTime, Float readings, an Integer tempUnit and a String tempStatus. No conversion or
 * check happens here; setters store exactly what they are given.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "HP_INFRARED_TEMP".
 */
public class HpInfraredTemp {

    private Long id;
    private Long deviceId;
    private Long appUserId;
    /**
     * createTime is a Long, unlike the String createTime of Device.
     */
    private Long createTime;
    /**
     * temp, dewTemp, envTemp and humidity are Float, so readings keep single-precision fractions.
     * tempUnit sits beside temp, but nothing here rescales temp when it changes.
     */
    private Float temp;
    private Integer tempUnit;
    private String tempStatus;
    private Float dewTemp;
    private Float envTemp;
    private Float humidity;

    public HpInfraredTemp() {
    }

    /**
     * dewTemp, envTemp and humidity are three adjacent Float parameters, so a caller can swap them
     * without a compile error.
     */
    public HpInfraredTemp(Long id, Long deviceId, Long appUserId, Long createTime, Float temp, Integer tempUnit, String tempStatus, Float dewTemp, Float envTemp, Float humidity) {
        this.id = id;
        this.deviceId = deviceId;
        this.appUserId = appUserId;
        this.createTime = createTime;
        this.temp = temp;
        this.tempUnit = tempUnit;
        this.tempStatus = tempStatus;
        this.dewTemp = dewTemp;
        this.envTemp = envTemp;
        this.humidity = humidity;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(Long appUserId) {
        this.appUserId = appUserId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Float getTemp() {
        return temp;
    }

    public void setTemp(Float temp) {
        this.temp = temp;
    }

    public Integer getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(Integer tempUnit) {
        this.tempUnit = tempUnit;
    }

    public String getTempStatus() {
        return tempStatus;
    }

    public void setTempStatus(String tempStatus) {
        this.tempStatus = tempStatus;
    }

    public Float getDewTemp() {
        return dewTemp;
    }

    public void setDewTemp(Float dewTemp) {
        this.dewTemp = dewTemp;
    }

    public Float getEnvTemp() {
        return envTemp;
    }

    public void setEnvTemp(Float envTemp) {
        this.envTemp = envTemp;
    }

    public Float getHumidity() {
        return humidity;
    }

    public void setHumidity(Float humidity) {
        this.humidity = humidity;
    }
}
