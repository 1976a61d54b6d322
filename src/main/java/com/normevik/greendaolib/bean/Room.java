/*
 * Stores one ROOM row as five nullable fields with a full constructor, getters and setters. homeId
 * is a Long, the same type as Family's homeId, and createTime is a String, as in Family.
 */
package com.normevik.greendaolib.bean;

/**
 * Entity of table "ROOM".
 */
public class Room {

    private Long roomId;
    private String roomName;
    private Long homeId;
    /**
     * roomFlag is Integer, so unboxing a null value into an int throws NullPointerException.
     */
    private Integer roomFlag;
    private String createTime;

    public Room() {
    }

    /**
     * roomId and homeId are both Long, so passing them in the wrong order compiles.
     */
    public Room(Long roomId, String roomName, Long homeId, Integer roomFlag, String createTime) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.homeId = homeId;
        this.roomFlag = roomFlag;
        this.createTime = createTime;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public Integer getRoomFlag() {
        return roomFlag;
    }

    public void setRoomFlag(Integer roomFlag) {
        this.roomFlag = roomFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
