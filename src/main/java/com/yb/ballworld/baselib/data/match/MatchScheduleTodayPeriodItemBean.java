/*
 * Plain data holder for one period of a match: an id, a description and two int scores, with
 * pass-through getters and setters and no logic. team1 and team2 default to 0, so an unset period
 * reads as a 0 to 0 score.
 */
package com.yb.ballworld.baselib.data.match;

/**
 * Score of one period of a match (team1 host, team2 guest).
 */
public class MatchScheduleTodayPeriodItemBean {
    public int matchPeriodID;
    public int noroleScore;
    /**
     * The description is null after the no-arg constructor until it is set.
     */
    public String description;
    public int team1;
    public int team2;

    public MatchScheduleTodayPeriodItemBean() {
    }

    /**
     * Arguments are stored in their declared order, and noroleScore, team1 and team2 are adjacent
     * ints, so a call that swaps them still compiles.
     */
    public MatchScheduleTodayPeriodItemBean(int matchPeriodID, int noroleScore, String description, int team1, int team2) {
        this.matchPeriodID = matchPeriodID;
        this.noroleScore = noroleScore;
        this.description = description;
        this.team1 = team1;
        this.team2 = team2;
    }

    public int getMatchPeriodID() {
        return matchPeriodID;
    }

    public void setMatchPeriodID(int matchPeriodID) {
        this.matchPeriodID = matchPeriodID;
    }

    public int getNoroleScore() {
        return noroleScore;
    }

    public void setNoroleScore(int noroleScore) {
        this.noroleScore = noroleScore;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTeam1() {
        return team1;
    }

    public void setTeam1(int team1) {
        this.team1 = team1;
    }

    public int getTeam2() {
        return team2;
    }

    public void setTeam2(int team2) {
        this.team2 = team2;
    }
}
