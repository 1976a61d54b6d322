// Stand-in for com.normevik.httplib.app.bean.HttpUser (a sub-user of the account).
package com.normevik.httplib.app.bean;

public class HttpUser {
    private long subUserId;
    private long appUserId;
    private Integer userFlag;
    private String nickname;

    public long getSubUserId() {
        return subUserId;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public Integer getUserFlag() {
        return userFlag;
    }

    public String getNickname() {
        return nickname;
    }
}
