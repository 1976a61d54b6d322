/*
 * Carries one RENMEREN_RECORD row as eighteen nullable fields: a Long id, deviceId, startTime and
 * createTime, then Integer readings. Several readings are paired with a unit field: temp with
 * unitTemp, wind with unitWind, pressure with unitPressure and altitude with unitAltitude. Values
 * are stored exactly as set, with no unit conversion or range check in this class. A null Integer
 * read back into an int throws NullPointerException.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "RENMEREN_RECORD".
 */
public class RenmerenRecord {

    private Long id;
    private Long deviceId;
    /**
     * startTime and createTime are both Long and adjacent in the constructor, so a swap between
     * them compiles.
     */
    private Long startTime;
    private Long createTime;
    /**
     * Every reading is a whole Integer, unlike the Float readings of HpInfraredTemp, so a caller
     * must scale or drop any fractional part before setting it.
     */
    private Integer temp;
    /**
     * Each unit field follows its value and is independent of it; changing unitTemp does not
     * rescale temp.
     */
    private Integer unitTemp;
    private Integer wind;
    private Integer unitWind;
    private Integer pressure;
    private Integer unitPressure;
    /**
     * chill, dewTemp and humidity have no unit field of their own.
     */
    private Integer chill;
    private Integer dewTemp;
    private Integer altitude;
    private Integer unitAltitude;
    private Integer humidity;
    /**
     * windLv is a separate Integer from wind and unitWind, and nothing keeps it in step with them.
     */
    private Integer windLv;
    private Integer wsd;
    private Integer mma;

    public RenmerenRecord() {
    }

    /**
     * Eighteen positional parameters, fourteen of them Integer in a run from temp to mma. An
     * argument shifted by one place still compiles and lands in the wrong field.
     */
    public RenmerenRecord(Long id, Long deviceId, Long startTime, Long createTime, Integer temp, Integer unitTemp, Integer wind, Integer unitWind, Integer pressure, Integer unitPressure, Integer chill, Integer dewTemp, Integer altitude, Integer unitAltitude, Integer humidity, Integer windLv, Integer wsd, Integer mma) {
        this.id = id;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.createTime = createTime;
        this.temp = temp;
        this.unitTemp = unitTemp;
        this.wind = wind;
        this.unitWind = unitWind;
        this.pressure = pressure;
        this.unitPressure = unitPressure;
        this.chill = chill;
        this.dewTemp = dewTemp;
        this.altitude = altitude;
        this.unitAltitude = unitAltitude;
        this.humidity = humidity;
        this.windLv = windLv;
        this.wsd = wsd;
        this.mma = mma;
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

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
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
        this.unitTemp = unitTemp;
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

    public Integer getPressure() {
        return pressure;
    }

    public void setPressure(Integer pressure) {
        this.pressure = pressure;
    }

    public Integer getUnitPressure() {
        return unitPressure;
    }

    public void setUnitPressure(Integer unitPressure) {
        this.unitPressure = unitPressure;
    }

    public Integer getChill() {
        return chill;
    }

    public void setChill(Integer chill) {
        this.chill = chill;
    }

    public Integer getDewTemp() {
        return dewTemp;
    }

    public void setDewTemp(Integer dewTemp) {
        this.dewTemp = dewTemp;
    }

    public Integer getAltitude() {
        return altitude;
    }

    public void setAltitude(Integer altitude) {
        this.altitude = altitude;
    }

    public Integer getUnitAltitude() {
        return unitAltitude;
    }

    public void setUnitAltitude(Integer unitAltitude) {
        this.unitAltitude = unitAltitude;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public Integer getWindLv() {
        return windLv;
    }

    public void setWindLv(Integer windLv) {
        this.windLv = windLv;
    }

    public Integer getWsd() {
        return wsd;
    }

    public void setWsd(Integer wsd) {
        this.wsd = wsd;
    }

    public Integer getMma() {
        return mma;
    }

    public void setMma(Integer mma) {
        // Like every setter here, it accepts null.
        this.mma = mma;
    }
}
