// Stand-in for the NetEase NIM SDK's chat room message (SDK not served): a text in a room, from an
// account, at a time.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessage {
    private String sessionId;
    private String fromAccount;
    private String content;
    private long time;
    private String uuid;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
