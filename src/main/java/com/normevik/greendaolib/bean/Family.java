/*
 * Carries one FAMILY row as six nullable fields with a matching full constructor, getters and
 * setters. No field is checked or derived from another.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "FAMILY".
 */
public class Family {

    private Long homeId;
    private Long appUserId;
    private String homeName;
    private String createTime;
    /**
     * homeFlag and memberCount are Integer, so an unset value reads back as null, not 0, and
     * unboxing it throws.
     */
    private Integer homeFlag;
    private Integer memberCount;

    public Family() {
    }

    /**
     * Arguments are assigned in declared field order. homeId and appUserId are both Long, so
     * swapping them still compiles.
     */
    public Family(Long homeId, Long appUserId, String homeName, String createTime, Integer homeFlag, Integer memberCount) {
        this.homeId = homeId;
        this.appUserId = appUserId;
        this.homeName = homeName;
        this.createTime = createTime;
        this.homeFlag = homeFlag;
        this.memberCount = memberCount;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public Long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(Long appUserId) {
        this.appUserId = appUserId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getHomeFlag() {
        return homeFlag;
    }

    public void setHomeFlag(Integer homeFlag) {
        this.homeFlag = homeFlag;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    /**
     * memberCount is only stored; setting it changes no other field.
     */
    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }
}
