package com.yb.ballworld.baselib.data.live.data.response;

/**
 * 直播接口 LiveHttpApi.getLiveIndexData 返回的数据。
 */
public class HotMatchResponse {
}
