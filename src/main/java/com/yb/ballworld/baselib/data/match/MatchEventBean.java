/*
 * A plain record of one match event with public fields and a getter and setter for each. Nothing
 * is computed or checked here.
 */
package com.yb.ballworld.baselib.data.match;

/**
 * One event of a match as the followed-events list reports it: its type (goal, card, corner ...),
 * the side (1 host, 2 guest), the minute and the score after it.
 */
public class MatchEventBean {
    public int matchId;
    public int eventType;
    /**
     * team is stored as a plain int; values other than the two side codes are not rejected.
     */
    public int team;
    /**
     * occurTime is an int minute, kept separate from createTime, which is a long; this class does
     * not set the unit of createTime.
     */
    public int occurTime;
    public String content;
    /**
     * Both scores are stored exactly as given, with no check against earlier events of the same
     * match.
     */
    public int hostScore;
    public int guestScore;
    public long createTime;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getHostScore() {
        return hostScore;
    }

    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
