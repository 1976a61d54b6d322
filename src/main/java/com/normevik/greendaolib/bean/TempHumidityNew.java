/*
 * Carries one TEMP_HUMIDITY_NEW row: a primitive long createTime plus a nullable Long deviceId,
 * Float tempC, Integer humidity, Long myKey and Long timeHour.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "TEMP_HUMIDITY_NEW".
 */
public class TempHumidityNew {

    /**
     * createTime is a primitive long, so it cannot hold null and is 0 after the no-argument
     * constructor. Passing a null Long to the full constructor or the setter throws
     * NullPointerException on unboxing.
     */
    private long createTime;
    private Long deviceId;
    /**
     * tempC is a Float and humidity an Integer, so the two readings keep different precision.
     */
    private Float tempC;
    private Integer humidity;
    /**
     * myKey and timeHour are both Long and adjacent, so the constructor accepts them swapped.
     */
    private Long myKey;
    private Long timeHour;

    public TempHumidityNew() {
    }

    public TempHumidityNew(long createTime, Long deviceId, Float tempC, Integer humidity, Long myKey, Long timeHour) {
        this.createTime = createTime;
        this.deviceId = deviceId;
        this.tempC = tempC;
        this.humidity = humidity;
        this.myKey = myKey;
        this.timeHour = timeHour;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Float getTempC() {
        return tempC;
    }

    public void setTempC(Float tempC) {
        this.tempC = tempC;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public Long getMyKey() {
        return myKey;
    }

    public void setMyKey(Long myKey) {
        this.myKey = myKey;
    }

    public Long getTimeHour() {
        return timeHour;
    }

    public void setTimeHour(Long timeHour) {
        this.timeHour = timeHour;
    }
}
