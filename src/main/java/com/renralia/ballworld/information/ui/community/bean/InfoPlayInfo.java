/*
 * Reads the video url, title and thumbnail from InfoNews list items for autoplay; any other item,
 * including null, gives null from every method.
 */
package com.renralia.ballworld.information.ui.community.bean;

import com.yb.ballworld.information.data.InfoNews;

/**
 * 资讯列表项 (InfoNews) 的播放信息
 */
public class InfoPlayInfo implements PlayInfo {

    @Override
    public String getVideoUrl(Object item) {
        return item instanceof InfoNews ? ((InfoNews) item).getPlayUrl() : null;
    }

    @Override
    public String getTitle(Object item) {
        return item instanceof InfoNews ? ((InfoNews) item).getTitle() : null;
    }

    @Override
    public String getThumbUrl(Object item) {
        return item instanceof InfoNews ? ((InfoNews) item).getImgUrl() : null;
    }
}
