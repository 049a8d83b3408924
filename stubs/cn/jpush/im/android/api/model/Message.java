// Stand-in for JMessage (极光IM) SDK's message (SDK not served): a text to a chat room, with the
// server id, sender and time it gets when sent.
package cn.jpush.im.android.api.model;

import cn.jpush.im.api.BasicCallback;

public class Message {
    private final long targetRoomId;
    private final String text;
    private long serverMessageId;
    private String fromID;
    private long createTime;
    private BasicCallback onSendCompleteCallback;

    public Message(long targetRoomId, String text) {
        this.targetRoomId = targetRoomId;
        this.text = text;
    }

    public long getTargetRoomId() {
        return targetRoomId;
    }

    public String getText() {
        return text;
    }

    public long getServerMessageId() {
        return serverMessageId;
    }

    public void setServerMessageId(long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }
}
