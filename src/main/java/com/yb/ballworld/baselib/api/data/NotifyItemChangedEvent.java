package com.yb.ballworld.baselib.api.data;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

/**
 * A list row of a match changed by a push (posted on "key_notifyItemChanged"): the match, its sport,
 * the changed row, and whether the status changed (true) or only the score (false).
 */
public class NotifyItemChangedEvent {
    public int matchId;
    public int sportType;
    public MatchScheduleListItemBean matchListItemBean;
    public boolean status;

    public NotifyItemChangedEvent() {
    }

    public NotifyItemChangedEvent(int matchId, int sportType, MatchScheduleListItemBean matchListItemBean, boolean status) {
        this.matchId = matchId;
        this.sportType = sportType;
        this.matchListItemBean = matchListItemBean;
        this.status = status;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public MatchScheduleListItemBean getMatchListItemBean() {
        return matchListItemBean;
    }

    public void setMatchListItemBean(MatchScheduleListItemBean matchListItemBean) {
        this.matchListItemBean = matchListItemBean;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
