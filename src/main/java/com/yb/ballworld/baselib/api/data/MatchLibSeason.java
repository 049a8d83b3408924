package com.yb.ballworld.baselib.api.data;

/**
 * Bean of MatchLibSeason (fields as its callers read them). The season picker's wheel shows its
 * toString, the season's name.
 */
public class MatchLibSeason {
    public String seasonId;
    public String seasonName;

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    @Override
    public String toString() {
        return seasonName == null ? "" : seasonName;
    }
}
