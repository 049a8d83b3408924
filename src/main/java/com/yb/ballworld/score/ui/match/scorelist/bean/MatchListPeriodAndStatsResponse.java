package com.yb.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Period scores (and, in each bean's penalty, cards and corners) of the listed matches, by match id.
 */
public class MatchListPeriodAndStatsResponse {
    public Map<Integer, MatchScheduleTodayPeriodBean> dataList = new HashMap<>();
}
