package com.renralia.ballworld.match.model.lol;

import com.google.gson.annotations.SerializedName;

/**
 * One player's line in a game of a Dota or LOL match: the hero played and the kills, deaths,
 * assists and gold.
 */
public class DotaBattle {
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("heroName")
    private String heroName;
    @SerializedName("heroLogo")
    private String heroLogo;
    @SerializedName("kills")
    private int kills;
    @SerializedName("deaths")
    private int deaths;
    @SerializedName("assists")
    private int assists;
    @SerializedName("gold")
    private int gold;

    public String getTeamId() {
        return teamId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getHeroLogo() {
        return heroLogo;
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

    public int getGold() {
        return gold;
    }
}
