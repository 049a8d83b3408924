/*
 * Holds one match event as plain public fields, each with a getter and setter that only store and
 * return it. Nothing is checked or derived, so reading the field or its getter gives the same
 * value. Unset fields keep Java defaults: null for text, 0 for numbers.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * Bean of MatchPhraseEventBean (fields as its callers read them).
 */
public class MatchPhraseEventBean {
    public String content;
    public int eventId;
    public int goalType;
    public int occurTime;
    /**
     * A long, unlike the int occurTime, so it can hold values past the int range; the class never
     * converts or compares the two.
     */
    public long overTime;
    /**
     * Kept as text, so any score parsing or arithmetic happens outside this class.
     */
    public String scores;
    public String statusName;
    public String team;
    public int typeId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
