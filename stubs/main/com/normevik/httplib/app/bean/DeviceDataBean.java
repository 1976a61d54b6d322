// Stand-in for httplib's device bean (a device of a room, as the app server keeps it).
package com.normevik.httplib.app.bean;

public class DeviceDataBean {
    private long deviceId;
    private long appUserId;
    private long subUserId;
    private long roomId;
    private String deviceName;
    private String mac;
    private int type;
    private int vid;
    private int pid;
    private String version;
    private String supportUnit;
    private String createTime;
    private String iconUrl;
    private String bindUrl;

    public long getDeviceId() {
        return deviceId;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public long getSubUserId() {
        return subUserId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public int getType() {
        return type;
    }

    public int getVid() {
        return vid;
    }

    public int getPid() {
        return pid;
    }

    public String getVersion() {
        return version;
    }

    public String getSupportUnit() {
        return supportUnit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBindUrl() {
        return bindUrl;
    }
}
