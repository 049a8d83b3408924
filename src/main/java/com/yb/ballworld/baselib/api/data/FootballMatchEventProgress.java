package com.yb.ballworld.baselib.api.data;

/**
 * Bean of FootballMatchEventProgress (fields as its callers read them).
 */
public class FootballMatchEventProgress {
    public int matchStatus;
    public java.util.List<FootballMatchEventProgressBarBean> list;

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    /**
     * The events of the match timeline, in time order.
     */
    public java.util.List<FootballMatchEventProgressBarBean> getList() {
        return list;
    }

    public void setList(java.util.List<FootballMatchEventProgressBarBean> list) {
        this.list = list;
    }
}
