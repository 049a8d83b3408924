/*
 * Carries a list of match ids and an int type as public fields with getters and setters; only the
 * default constructor exists, so they start as null and 0.
 */
package com.yb.ballworld.score.common.event;

import java.util.List;

/**
 * Bean of AttentionMatchsEvent (fields as its callers read them).
 */
public class AttentionMatchsEvent {
    public List<Integer> matchIds;
    public int type;

    public List<Integer> getMatchIds() {
        return matchIds;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setMatchIds(List<Integer> matchIds) {
        this.matchIds = matchIds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
