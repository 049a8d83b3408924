package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

/**
 * 直播接口 LiveHttpApi.getHotAnchor, getHotAnchorObservable 返回的数据: the rooms on air.
 */
public class AnchorResponse {
    public List<LiveDetailRecommendEntity> list;
}
