package com.yb.ballworld.score.ui.match.scorelist.bean;

import com.yb.ballworld.baselib.data.match.MatchEventBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The latest event (goal, card, ...) of each followed match, by match id.
 */
public class MatchEventListResponse {
    public Map<Integer, MatchEventBean> dataList = new LinkedHashMap<>();
    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
