// Stand-in for com.normevik.httplib.app.bean.FamilyDataBean (a home).
package com.normevik.httplib.app.bean;

import java.util.List;

public class FamilyDataBean {
    private long homeId;
    private long appUserId;
    private String homeName;
    private String createTime;
    private List<RoomDataBean> roomList;

    public long getHomeId() {
        return homeId;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<RoomDataBean> getRoomList() {
        return roomList;
    }
}
