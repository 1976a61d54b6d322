/*
 * Carries one DEVICE row as nineteen fields, each set through the full constructor in declared
 * order or through its own setter, and read back through a getter. All fields are boxed types or
 * String, so any of them may be null, and the no-argument constructor leaves all of them null.
 * Numeric getters return wrappers, so unboxing a null one into int or long throws
 * NullPointerException.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "DEVICE".
 */
public class Device {

    /**
     * The fields whose names end in Id are all Long, while type, vid, pid and unit1 to unit3 are
     * Integer.
     */
    private Long deviceId;
    private Integer type;
    private Integer vid;
    private Integer pid;
    private String deviceName;
    private String mac;
    private Long appUserId;
    private Long subUserId;
    private Long roomId;
    /**
     * createTime is a String here rather than a number, so comparing two values orders them as
     * text.
     */
    private String createTime;
    private String version;
    /**
     * supportUnit is a String while unit1 to unit3 are Integer. Nothing in this class relates
     * them, so the code that sets them must keep them consistent.
     */
    private String supportUnit;
    private Integer unit1;
    private Integer unit2;
    private Integer unit3;
    private Long shareId;
    private String iconUrl;
    private String bindUrl;
    private String deviceConf;

    public Device() {
    }

    /**
     * The nineteen parameters include runs of the same type: vid and pid, unit1 to unit3, iconUrl
     * and bindUrl. A caller that swaps two of them compiles without error and stores the wrong
     * values.
     */
    public Device(Long deviceId, Integer type, Integer vid, Integer pid, String deviceName, String mac, Long appUserId, Long subUserId, Long roomId, String createTime, String version, String supportUnit, Integer unit1, Integer unit2, Integer unit3, Long shareId, String iconUrl, String bindUrl, String deviceConf) {
        this.deviceId = deviceId;
        this.type = type;
        this.vid = vid;
        this.pid = pid;
        this.deviceName = deviceName;
        this.mac = mac;
        this.appUserId = appUserId;
        this.subUserId = subUserId;
        this.roomId = roomId;
        this.createTime = createTime;
        this.version = version;
        this.supportUnit = supportUnit;
        this.unit1 = unit1;
        this.unit2 = unit2;
        this.unit3 = unit3;
        this.shareId = shareId;
        this.iconUrl = iconUrl;
        this.bindUrl = bindUrl;
        this.deviceConf = deviceConf;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(Long appUserId) {
        this.appUserId = appUserId;
    }

    public Long getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(Long subUserId) {
        this.subUserId = subUserId;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSupportUnit() {
        return supportUnit;
    }

    public void setSupportUnit(String supportUnit) {
        this.supportUnit = supportUnit;
    }

    public Integer getUnit1() {
        return unit1;
    }

    public void setUnit1(Integer unit1) {
        this.unit1 = unit1;
    }

    public Integer getUnit2() {
        return unit2;
    }

    public void setUnit2(Integer unit2) {
        this.unit2 = unit2;
    }

    public Integer getUnit3() {
        return unit3;
    }

    public void setUnit3(Integer unit3) {
        this.unit3 = unit3;
    }

    public Long getShareId() {
        return shareId;
    }

    public void setShareId(Long shareId) {
        this.shareId = shareId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }

    public String getDeviceConf() {
        return deviceConf;
    }

    /**
     * deviceConf is stored as an opaque String that this class neither parses nor checks.
     */
    public void setDeviceConf(String deviceConf) {
        this.deviceConf = deviceConf;
    }
}
