package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 直播接口 LiveHttpApi.getPrivateChat 返回的数据: 主播私聊是否开启 (status 1 开启) 与其说明。
 */
public class PrivateChateSwitchEntity {
    private int status;
    private String content;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
