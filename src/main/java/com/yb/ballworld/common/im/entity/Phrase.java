/*
 * Carries one live text line of a match as three string fields plus the inherited PushBean head,
 * with plain accessors and no logic.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 推送: a live text line of a match (phrase).
 */
public class Phrase extends PushBean {
    private String id;
    private String content;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
