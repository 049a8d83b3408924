/*
 * A Gson-mapped row of a tournament's player ranking: its position, the player's id, name and
 * logo, the team name, and the ranked figure as text.
 */
package com.renralia.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * One player of a tournament's player ranking.
 */
public class CompetitionPlayerRankingBean {
    /**
     * Fields missing from the JSON keep Java defaults, so rank reads 0 and the strings read null.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("playerId")
    private String playerId;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerLogo")
    private String playerLogo;
    @SerializedName("teamName")
    private String teamName;
    /**
     * Kept as a String, so whatever formatting the server sends is shown unchanged.
     */
    @SerializedName("value")
    private String value;

    public int getRank() {
        return rank;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getValue() {
        return value;
    }
}
