package com.renralia.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * A pushed event of a live e-sports match: which match, the score, the event (an AchieveEnum code)
 * and the team that made it (1 host, 2 away).
 */
public class MatchPushEvent {
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchType")
    private int matchType;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostScore")
    private int hostScore;
    @SerializedName("awayScore")
    private int awayScore;
    @SerializedName("type")
    private int type;
    @SerializedName("team")
    private int team;

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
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

    public int getType() {
        return type;
    }

    public int getTeam() {
        return team;
    }
}
