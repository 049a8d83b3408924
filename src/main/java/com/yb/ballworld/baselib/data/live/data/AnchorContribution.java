package com.yb.ballworld.baselib.data.live.data;

/**
 * 直播接口 LiveHttpApi.getLiveAnchorContribution, getLiveAnchorContributionDay, getLiveAnchorContributionWeek 返回的数据。
 */
public class AnchorContribution {
}
