package com.yb.ballworld.baselib.data.live;

/**
 * 直播接口 LiveHttpApi.sendGiftLive 返回的数据。
 */
public class GiftPointLive {
}
