/*
 * Carries a count, a league id and a type as public fields with getters and setters, plus an empty
 * constructor and one that fills all three.
 */
package com.yb.ballworld.score.common.event;

/**
 * Bean of AttentionCountEvent (fields as its callers read them).
 */
public class AttentionCountEvent {
    public int count;
    public int leagueId;
    public int type;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AttentionCountEvent() {
    }

    /**
     * Takes count, then type, then leagueId, which is not the order the fields are declared in, so
     * callers must pass type before the league id.
     */
    public AttentionCountEvent(int count, int type, int leagueId) {
        this.count = count;
        this.type = type;
        this.leagueId = leagueId;
    }
}
