/*
 * One row of a league table as Gson reads it from JSON, exposed through getters only.
 */
package com.renralia.ballworld.match.model.kog;

import com.google.gson.annotations.SerializedName;

/**
 * One team's line in the standings of the match's league (KOG, LOL and Dota share it).
 */
public class KogLeague {
    /**
     * Rank comes from the server, and nothing in this class sorts rows by it.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("teamName")
    private String teamName;
    @SerializedName("teamLogo")
    private String teamLogo;
    /**
     * A missing win, lose or points key reads as 0.
     */
    @SerializedName("win")
    private int win;
    @SerializedName("lose")
    private int lose;
    @SerializedName("points")
    private int points;

    public int getRank() {
        return rank;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getWin() {
        return win;
    }

    public int getLose() {
        return lose;
    }

    public int getPoints() {
        return points;
    }
}
