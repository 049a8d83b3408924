package com.yb.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.data.match.MatchOddsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Odds of the listed matches, by match id.
 */
public class MatchListOddsResponse {
    public Map<Integer, MatchOddsBean> dataList = new HashMap<>();
}
