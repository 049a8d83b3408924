/*
 * Holds one compared figure as four ints with getters and setters: home and away values, a marker
 * named isHight and a type code, all 0 until set.
 */
package com.yb.ballworld.baselib.data;

/**
 * Bean of MatchSurvey (fields as its callers read them).
 */
public class MatchSurvey {
    /**
     * Plain ints with no range check; negatives are stored as given.
     */
    public int awayTeam;
    public int homeTeam;
    public int isHight;
    public int type;

    public int getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(int awayTeam) {
        this.awayTeam = awayTeam;
    }

    public int getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(int homeTeam) {
        this.homeTeam = homeTeam;
    }

    public int getIsHight() {
        return isHight;
    }

    public void setIsHight(int isHight) {
        this.isHight = isHight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
