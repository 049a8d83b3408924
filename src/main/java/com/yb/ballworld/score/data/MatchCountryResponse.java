package com.yb.ballworld.score.data;

import java.util.List;

/**
 * The countries of a day's list with their match counts (the country filter's data).
 */
public class MatchCountryResponse {
    public List<MatchFilterDataLeagueBean> list;
    public int matchCount;

    public List<MatchFilterDataLeagueBean> getList() {
        return list;
    }

    public void setList(List<MatchFilterDataLeagueBean> list) {
        this.list = list;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }
}
