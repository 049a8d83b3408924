/*
 * Plain record of a user id, another user's id and a room id, keyed by a nullable Long id; fields
 * are public and mirrored by getter and setter pairs.
 */
package com.yb.ballworld.baselib.entity;

/**
 * Row of table CHAT_BLACK_BEAN (see ChatBlackBeanDao); greenDAO reads it through the all-fields constructor.
 */
public class ChatBlackBean {
    /**
     * Boxed so it can be null before a key is assigned, unlike a primitive long that would default
     * to 0.
     */
    public Long id;
    public String userId;
    public String otherId;
    public String roomId;

    public ChatBlackBean() {
    }

    public ChatBlackBean(Long id, String userId, String otherId, String roomId) {
        this.id = id;
        this.userId = userId;
        this.otherId = otherId;
        this.roomId = roomId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
