package com.yb.ballworld.baselib.data.live.data.itemdata;

/**
 * 直播接口 LiveHttpApi.getHornData 返回的数据。
 */
public class HornData {
}
