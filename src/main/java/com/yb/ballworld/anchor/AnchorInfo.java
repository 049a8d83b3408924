package com.yb.ballworld.anchor;

/**
 * 直播接口 LiveHttpApi.getAnchorInfo, getRecommendList, getRookieList 返回的数据。
 */
public class AnchorInfo {
}
