/*
 * Carries one player's figures for a CS game, filled by Gson from the server's JSON and read
 * through getters only.
 */
package com.renralia.ballworld.match.model.cs;

import com.google.gson.annotations.SerializedName;

/**
 * One player's line of a CS:GO game: kills, deaths, assists, average damage per round and rating.
 */
public class CsOutsPlayer {
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerLogo")
    private String playerLogo;
    @SerializedName("kills")
    private int kills;
    @SerializedName("deaths")
    private int deaths;
    @SerializedName("assists")
    private int assists;
    /**
     * ADR and rating arrive as strings and are kept as sent, so any rounding or formatting is the
     * server's; missing counts read as 0.
     */
    @SerializedName("adr")
    private String adr;
    @SerializedName("rating")
    private String rating;

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public int getKills() {
        return kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public int getAssists() {
        return assists;
    }

    public String getAdr() {
        return adr;
    }

    public String getRating() {
        return rating;
    }
}
