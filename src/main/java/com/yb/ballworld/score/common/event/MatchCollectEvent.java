package com.yb.ballworld.score.common.event;

/**
 * Posted on KEY_MatchCollectEvent when a match is followed (focus 1) or unfollowed (focus 0)
 * from a detail screen, so the score lists update their rows.
 */
public class MatchCollectEvent {
    private int matchId;
    private int focus;
    private int sportType;

    public MatchCollectEvent(int matchId, int focus, int sportType) {
        this.matchId = matchId;
        this.focus = focus;
        this.sportType = sportType;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getFocus() {
        return focus;
    }

    public int getSportType() {
        return sportType;
    }
}
