/*
 * A read-only holder: it has four private String fields with getters but no setters and no
 * constructor, so values only arrive through reflection-based deserialization, and otherwise they
 * stay null.
 */
package com.yb.ballworld.anchor;

/**
 * 直播接口 LiveHttpApi.getAnchorHomeGuidInfo 返回的数据。
 */
public class RandomAnchorInfo {
    private String anchorId;
    private String roomId;
    private String nickname;
    private String headImg;

    public String getAnchorId() {
        return anchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }
}
