/*
 * Holds a room ad's id, title, image and jump target, plus a hidden flag. hidden is a primitive
 * boolean, so if it is left out it reads false, the same as a room that has an ad. The other
 * fields can still be null and should be checked before use.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * The ad of a live room (/anonymous/room/ad/info). hidden is set when the room has none.
 */
public class LiveAd {
    private String id;
    private String title;
    private String imgUrl;
    private String jumpUrl;
    private boolean hidden;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
