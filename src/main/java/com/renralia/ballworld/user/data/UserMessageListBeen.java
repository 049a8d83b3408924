/*
 * Describes one message category as two int identifiers, three strings and two int counters. Each
 * has an unchecked getter and setter.
 */
package com.renralia.ballworld.user.data;

/**
 * 消息中心的一类消息：类型、最新一条与未读数。
 */
public class UserMessageListBeen {
    /**
     * An int id, unlike the string ids used in most of the other beans.
     */
    private int id;
    /**
     * A plain int that is 0 until it is set. This class defines no constants for it.
     */
    private int messageType;
    private String title;
    private String content;
    /**
     * Kept as the received string, without parsing.
     */
    private String createdDate;
    /**
     * A count that is separate from readStatus. The two are stored independently, and nothing here
     * keeps them consistent.
     */
    private int unReadCount;
    /**
     * A plain int flag that is 0 until it is set.
     */
    private int readStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
