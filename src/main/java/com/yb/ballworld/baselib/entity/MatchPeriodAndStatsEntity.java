/*
 * Holds one match's period data and penalty data as two JSON strings, keyed by matchId, with a
 * nullable Long id and plain getters and setters over the public fields.
 */
package com.yb.ballworld.baselib.entity;

/**
 * Row of table MATCH_PERIOD_AND_STATS_ENTITY (see MatchPeriodAndStatsEntityDao); greenDAO reads it through the all-fields constructor.
 */
public class MatchPeriodAndStatsEntity {
    /**
     * Boxed Long so a row not yet stored can carry null, unlike matchId, which is 0 until set.
     */
    public Long id;
    public int matchId;
    public String periodJson;
    public String penaltyJson;

    public MatchPeriodAndStatsEntity() {
    }

    public MatchPeriodAndStatsEntity(Long id, int matchId, String periodJson, String penaltyJson) {
        this.id = id;
        this.matchId = matchId;
        this.periodJson = periodJson;
        this.penaltyJson = penaltyJson;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getPeriodJson() {
        return periodJson;
    }

    public void setPeriodJson(String periodJson) {
        this.periodJson = periodJson;
    }

    public String getPenaltyJson() {
        return penaltyJson;
    }

    public void setPenaltyJson(String penaltyJson) {
        this.penaltyJson = penaltyJson;
    }
}
