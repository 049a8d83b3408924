/*
 * Holds a score change as public fields with accessors. Callers build it with one of two
 * constructors that fill different subsets, and any field a constructor skips keeps its Java
 * default.
 */
package com.yb.ballworld.common.im.entity;

/**
 * A score change to show: both scores, the match, whether the host scored, and the total (or the team names for a period end).
 */
public class PushScore extends PushBean {
    public String guestTeamName;
    public String hostTeamName;
    public int guestTeamScore;
    public int hostTeamScore;
    public boolean hostScore;
    public int totalScore;

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public boolean isHostScore() {
        return hostScore;
    }

    public void setHostScore(boolean hostScore) {
        this.hostScore = hostScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public PushScore() {
    }

    /**
     * Fills the team names and both scores for a period end. hostScore stays false and totalScore
     * stays 0, and matchId goes into the inherited PushBean field.
     */
    public PushScore(String guestTeamName, String hostTeamName, int guestTeamScore, int hostTeamScore, int matchId) {
        this.guestTeamName = guestTeamName;
        this.hostTeamName = hostTeamName;
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
    }

    /**
     * Fills the scores and who scored, and leaves both team names null. For example, (2, 3, 88,
     * true, 5) means guest 2, host 3, match 88, the host scored, and a total of 5.
     */
    public PushScore(int guestTeamScore, int hostTeamScore, int matchId, boolean hostScore, int totalScore) {
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.hostScore = hostScore;
        this.totalScore = totalScore;
    }
}
