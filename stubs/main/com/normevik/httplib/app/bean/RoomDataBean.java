// Stand-in for com.normevik.httplib.app.bean.RoomDataBean.
package com.normevik.httplib.app.bean;

import java.util.List;

public class RoomDataBean {
    private long roomId;
    private long homeId;
    private String roomName;
    private int roomFlag;
    private String createTime;
    private List<DeviceDataBean> deviceList;

    public long getRoomId() {
        return roomId;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomFlag() {
        return roomFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<DeviceDataBean> getDeviceList() {
        return deviceList;
    }
}
