package com.yb.ballworld.score.ui.match.manager;

import com.yb.ballworld.baselib.data.match.MatchEventBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the latest event of each match that the followed-events list reported, for the list rows'
 * event banners.
 */
public class MatchEventDataManager {
    private static final MatchEventDataManager INSTANCE = new MatchEventDataManager();

    private final Map<Integer, MatchEventBean> events = new ConcurrentHashMap<>();

    public static MatchEventDataManager getInstance() {
        return INSTANCE;
    }

    public void put(MatchEventBean bean) {
        if (bean != null) {
            events.put(bean.matchId, bean);
        }
    }

    public MatchEventBean get(int matchId) {
        return events.get(matchId);
    }

    public void remove(int matchId) {
        events.remove(matchId);
    }

    public void clear() {
        events.clear();
    }
}
