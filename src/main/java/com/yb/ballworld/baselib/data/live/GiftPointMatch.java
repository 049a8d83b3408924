package com.yb.ballworld.baselib.data.live;

/**
 * 直播接口 LiveHttpApi.sendGiftMatch 返回的数据。
 */
public class GiftPointMatch {
}
