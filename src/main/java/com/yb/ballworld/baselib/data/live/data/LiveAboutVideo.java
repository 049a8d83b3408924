package com.yb.ballworld.baselib.data.live.data;

/**
 * 直播接口 LiveHttpApi.getLiveAboutVideo 返回的数据。
 */
public class LiveAboutVideo {
}
