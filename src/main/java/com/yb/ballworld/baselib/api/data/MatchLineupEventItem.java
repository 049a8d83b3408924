/*
 * Pairs a player id with a MatchLineupItemBean. The id is an Integer that can be null, and nothing
 * here checks that it matches the bean's own int playerId.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * Bean of MatchLineupEventItem (fields as its callers read them).
 */
public class MatchLineupEventItem {
    public Integer playerId;
    public MatchLineupItemBean matchLineupItemBean;

    /**
     * Unboxing a null playerId into an int throws NullPointerException.
     */
    public Integer getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public MatchLineupItemBean getMatchLineupItemBean() {
        return matchLineupItemBean;
    }

    public void setMatchLineupItemBean(MatchLineupItemBean matchLineupItemBean) {
        this.matchLineupItemBean = matchLineupItemBean;
    }
}
