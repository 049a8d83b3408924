/*
 * Carries a filter id, a fragment's hash code and two counts, sltCount and unsltCount, as public
 * fields with getters and setters; only the default constructor exists, so all start at 0.
 */
package com.yb.ballworld.score.common.event;

/**
 * Bean of MatchFilterEvent (fields as its callers read them).
 */
public class MatchFilterEvent {
    public int fitlerId;
    /**
     * Held as an int, so the event keeps no reference to any fragment; equal hash codes need not
     * mean the same fragment.
     */
    public int fragmentHashCode;
    public int sltCount;
    public int unsltCount;

    public int getFitlerId() {
        return fitlerId;
    }

    public void setFitlerId(int fitlerId) {
        this.fitlerId = fitlerId;
    }

    public int getFragmentHashCode() {
        return fragmentHashCode;
    }

    public void setFragmentHashCode(int fragmentHashCode) {
        this.fragmentHashCode = fragmentHashCode;
    }

    public int getSltCount() {
        return sltCount;
    }

    public void setSltCount(int sltCount) {
        this.sltCount = sltCount;
    }

    public int getUnsltCount() {
        return unsltCount;
    }

    public void setUnsltCount(int unsltCount) {
        this.unsltCount = unsltCount;
    }
}
