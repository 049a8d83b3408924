/*
 * Immutable set of filters for one list request: values are fixed in the constructor and only read
 * through getters, and any of them may be null.
 */
package com.renralia.ballworld.information.ui.home.bean;

/**
 * 资讯列表的请求参数
 */
public class InfoListParam {

    private String tabId;
    private String categoryId;
    private String sportType;
    //上次刷新第一条的 id
    private String targetId;
    //1 图文 2 视频
    private String mediaType;

    /**
     * The cache lookup in InfoVideoListVM uses every field except targetId, which only the network
     * request sends.
     */
    public InfoListParam(String tabId, String categoryId, String sportType, String targetId, String mediaType) {
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.sportType = sportType;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getTabId() {
        return tabId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSportType() {
        return sportType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getMediaType() {
        return mediaType;
    }
}
