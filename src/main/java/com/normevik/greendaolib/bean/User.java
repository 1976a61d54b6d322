/*
 * Carries one USER row: Long subUserId and appUserId, an Integer userFlag and a String nickname,
 * all nullable.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "USER".
 */
public class User {

    private Long subUserId;
    private Long appUserId;
    private Integer userFlag;
    private String nickname;

    public User() {
    }

    /**
     * subUserId comes before appUserId, and both are Long, so reversing them compiles and stores
     * each in the other's field.
     */
    public User(Long subUserId, Long appUserId, Integer userFlag, String nickname) {
        this.subUserId = subUserId;
        this.appUserId = appUserId;
        this.userFlag = userFlag;
        this.nickname = nickname;
    }

    public Long getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(Long subUserId) {
        this.subUserId = subUserId;
    }

    public Long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(Long appUserId) {
        this.appUserId = appUserId;
    }

    public Integer getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(Integer userFlag) {
        this.userFlag = userFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
