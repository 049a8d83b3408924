/*
 * Two switches for the anchor live room, each answered by BaseConfig.isShowById for a fixed id
 * string.
 */
package com.yb.ballworld.config.anchor;

import com.yb.ballworld.config.BaseConfig;

/**
 * 主播直播间 配置
 */
public class AnchorDetailConfig extends BaseConfig {

    /**
     * 聊天 tab
     */
    public static boolean isShowChatFragment() {
        return isShowById("anchor_detail_chat");
    }

    /**
     * 私聊 tab
     */
    public static boolean isShowLivePrivateChat() {
        return isShowById("anchor_detail_private_chat");
    }
}
