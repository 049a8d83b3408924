package com.yb.ballworld.baselib.api.entity;

import java.util.List;

/**
 * Past matches of the analysis page (AnalysisHistory).
 */
public class AnalysisHistory {
    public List<MatchTeamInfo> matches;

    public List<MatchTeamInfo> getMatches() {
        return matches;
    }

    public void setMatches(List<MatchTeamInfo> matches) {
        this.matches = matches;
    }
}
