package com.yb.ballworld.baselib.api.data;

/**
 * Bean of MatchLibSeason (fields as its callers read them).
 */
public class MatchLibSeason {
    public String seasonId;

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
}
