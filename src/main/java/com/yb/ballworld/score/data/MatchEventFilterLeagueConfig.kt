/*
 * Pairs a match filter configuration with the sport type it applies to.
 */
package com.yb.ballworld.score.data

import com.yb.ballworld.baselib.data.match.MatchFilterConfig

data class
MatchEventFilterLeagueConfig(
    var macthFilterConfig: MatchFilterConfig, //赛事过滤配置
    var sportType: Int,                   //体育类型
)
