package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;

import java.util.List;

/**
 * 直播接口 LiveHttpApi.getAnchorBanner, getAnchorBannerObservable, getAnchorHome, getAnchorHomeObservable 返回的数据。
 * getAnchorHome fills typeList (the anchor types, one page each), getAnchorBanner bannerList.
 */
public class Anchor {
    public List<Type> typeList;
    public List<CommonBannerInfo> bannerList;

    /** An anchor type: its code (the liveType of its rooms) and name. */
    public static class Type {
        public String type;
        public String typeName;
    }
}
