/*
 * Carries one TABLE0072_RENMEREN_RECORD row as nineteen nullable fields. These are a Long id and
 * deviceId, Integer cid, vid and pid, Long startTime and endTime, a Boolean valid, and Integer
 * readings with their unit fields, plus area held as a String. Setters and the constructor only
 * store values; nothing is derived, converted or checked.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "TABLE0072_RENMEREN_RECORD".
 */
public class Table0072RenmerenRecord {

    private Long id;
    private Long deviceId;
    /**
     * cid, vid and pid have the same Integer type as the CustomizeInfo columns of those names.
     */
    private Integer cid;
    private Integer vid;
    private Integer pid;
    /**
     * startTime and endTime are separate Longs, and nothing here checks that endTime is not before
     * startTime.
     */
    private Long startTime;
    private Long endTime;
    /**
     * valid is a Boolean, not a boolean, so it has three states. A test written as if (getValid())
     * throws NullPointerException when it is null.
     */
    private Boolean valid;
    private Integer power;
    private Integer mma;
    private Integer windLv;
    private Integer airVolume;
    /**
     * area is a String while areaUnit is an Integer, so area must be parsed before any numeric
     * use.
     */
    private String area;
    private Integer areaUnit;
    private Integer wind;
    private Integer unitWind;
    /**
     * airVolumeUnit is declared apart from airVolume, after unitWind. Unit field names here mix
     * two patterns: areaUnit and airVolumeUnit against unitWind and unitTemp.
     */
    private Integer airVolumeUnit;
    private Integer temp;
    private Integer unitTemp;

    public Table0072RenmerenRecord() {
    }

    /**
     * Apart from the Boolean valid and the String area, every parameter is Long or Integer, so
     * most misplaced arguments still compile.
     */
    public Table0072RenmerenRecord(Long id, Long deviceId, Integer cid, Integer vid, Integer pid, Long startTime, Long endTime, Boolean valid, Integer power, Integer mma, Integer windLv, Integer airVolume, String area, Integer areaUnit, Integer wind, Integer unitWind, Integer airVolumeUnit, Integer temp, Integer unitTemp) {
        this.id = id;
        this.deviceId = deviceId;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.valid = valid;
        this.power = power;
        this.mma = mma;
        this.windLv = windLv;
        this.airVolume = airVolume;
        this.area = area;
        this.areaUnit = areaUnit;
        this.wind = wind;
        this.unitWind = unitWind;
        this.airVolumeUnit = airVolumeUnit;
        this.temp = temp;
        this.unitTemp = unitTemp;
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

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getVid() {
        return vid;
    }

    public void setVid(Integer vid) {
        this.vid = vid;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Integer getPower() {
        return power;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public Integer getMma() {
        return mma;
    }

    public void setMma(Integer mma) {
        this.mma = mma;
    }

    public Integer getWindLv() {
        return windLv;
    }

    public void setWindLv(Integer windLv) {
        this.windLv = windLv;
    }

    public Integer getAirVolume() {
        return airVolume;
    }

    public void setAirVolume(Integer airVolume) {
        this.airVolume = airVolume;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Integer getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(Integer areaUnit) {
        this.areaUnit = areaUnit;
    }

    public Integer getWind() {
        return wind;
    }

    public void setWind(Integer wind) {
        this.wind = wind;
    }

    public Integer getUnitWind() {
        return unitWind;
    }

    public void setUnitWind(Integer unitWind) {
        this.unitWind = unitWind;
    }

    public Integer getAirVolumeUnit() {
        return airVolumeUnit;
    }

    public void setAirVolumeUnit(Integer airVolumeUnit) {
        this.airVolumeUnit = airVolumeUnit;
    }

    public Integer getTemp() {
        return temp;
    }

    public void setTemp(Integer temp) {
        this.temp = temp;
    }

    public Integer getUnitTemp() {
        return unitTemp;
    }

    public void setUnitTemp(Integer unitTemp) {
        // Stores the unit only; temp keeps its value.
        this.unitTemp = unitTemp;
    }
}
