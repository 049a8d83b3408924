/*
 * Immutable set of three query values, fixed in the constructor and only read afterwards.
 */
package com.renralia.ballworld.information.ui.personal.bean.info;

/**
 * 个人空间 "发表/视频" 列表的参数
 */
public class InfoPublishLoadParams {

    private final String userId;
    //"1" 只要视频, 空为全部
    private final String mediaType;
    //"2" 只要已审核通过的 (看别人时), 空为全部 (看自己时)
    private final String status;

    /**
     * Values are stored as given without checks, so null passes straight through to whoever builds
     * the request.
     */
    public InfoPublishLoadParams(String userId, String mediaType, String status) {
        this.userId = userId;
        this.mediaType = mediaType;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getStatus() {
        return status;
    }
}
