package com.yb.ballworld.baselib.api.data;

/**
 * One row of a world ranking (MatchHttpApi.getRankAllData): a club's or a national team's place,
 * name and points.
 */
public class FifaRankData {
    public int ranking;
    public String name;
    public String points;

    public int getRanking() {
        return ranking;
    }

    public String getName() {
        return name;
    }

    public String getPoints() {
        return points;
    }
}
