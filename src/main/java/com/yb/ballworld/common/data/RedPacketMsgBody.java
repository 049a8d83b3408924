package com.yb.ballworld.common.data;

/**
 * 红包消息 (types 101 to 109): a red packet sent, opened or ended in the chat room.
 */
public class RedPacketMsgBody extends CommonMsgBody {
    private String bizId;
    private String data;

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
