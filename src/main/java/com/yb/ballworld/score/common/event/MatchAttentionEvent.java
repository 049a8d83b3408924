package com.yb.ballworld.score.common.event;

/**
 * Asks the score tab to switch to the collection page of a sport (posted on "KEY_MATCH_ATTENTION_EVENT").
 */
public class MatchAttentionEvent {
    public int sportType;

    public MatchAttentionEvent() {
    }

    public MatchAttentionEvent(int sportType) {
        this.sportType = sportType;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
