package com.yb.ballworld.baselib.api.entity;

import java.util.List;

/**
 * Past matches of the analysis page (RecentHistory).
 */
public class RecentHistory {
    public List<MatchTeamInfo> matches;

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public void setMatches(List<MatchTeamInfo> matches) {
        this.matches = matches;
    }
}
