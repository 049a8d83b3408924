/*
 * Serializable pair of values passed to the login screen, channel type and anchor id, both null
 * unless set.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

/**
 * 打开登录页时带入的参数（渠道、主播）。
 */
public class LoginParams implements Serializable {
    private String channelType;
    private String anchorId;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
