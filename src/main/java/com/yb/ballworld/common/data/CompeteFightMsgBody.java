package com.yb.ballworld.common.data;

/**
 * 约战消息 (types 200 to 208): a compete fight created, joined or settled in the chat room.
 */
public class CompeteFightMsgBody extends CommonMsgBody {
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
