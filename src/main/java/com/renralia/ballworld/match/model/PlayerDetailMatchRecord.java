/*
 * A Gson-mapped record of one of a player's recent matches: its id, time, league, both team names
 * and their scores, read through getters only.
 */
package com.renralia.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * One of a player's recent matches: when, which league, the teams and the score.
 */
public class PlayerDetailMatchRecord {
    @SerializedName("matchId")
    private String matchId;
    /**
     * Kept as the raw number from the JSON; no time conversion happens here.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("awayName")
    private String awayName;
    /**
     * A missing score reads as 0, the same as a real 0-0.
     */
    @SerializedName("hostScore")
    private int hostScore;
    @SerializedName("awayScore")
    private int awayScore;

    public String getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public int getHostScore() {
        return hostScore;
    }

    public int getAwayScore() {
        return awayScore;
    }
}
