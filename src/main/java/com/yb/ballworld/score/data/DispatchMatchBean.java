/*
 * Carries a match id and a match status as public fields with getters and setters;
 * DispatchPushEvent fills one from a list row and posts it.
 */
package com.yb.ballworld.score.data;

/**
 * Bean of DispatchMatchBean (fields as its callers read them).
 */
public class DispatchMatchBean {
    public int matchId;
    public int matchStatus;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }
}
