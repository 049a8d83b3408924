package com.yb.ballworld.main.liveroom.activity;

import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;

import java.util.List;

/**
 * What a live room tells the parts that find it through BaseLiveActivity.providerMap by the
 * room's uuId: whether it is live and the rooms to recommend while it is not.
 */
public interface ILiveProvider {
    boolean isLiving();

    List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendLive();
}
