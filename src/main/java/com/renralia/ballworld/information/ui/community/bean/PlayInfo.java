/*
 * Lets an autoplay list pull the video url, title and thumbnail from an item of any type.
 */
package com.renralia.ballworld.information.ui.community.bean;

/**
 * 列表自动播放时从列表项中取播放信息
 */
public interface PlayInfo {

    String getVideoUrl(Object item);

    String getTitle(Object item);

    String getThumbUrl(Object item);
}
