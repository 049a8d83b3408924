package com.yb.ballworld.baselib.data.live.data.anchor.data;

/**
 * 直播接口 LiveHttpApi.getAnchorVipSeatList 返回的数据。
 */
public class AnchorVipSeatList {
}
