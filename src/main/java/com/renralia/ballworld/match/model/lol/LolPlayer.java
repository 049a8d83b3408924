/*
 * Holds one LOL player's profile plus tournament totals and averages, all filled by Gson from the
 * server's JSON with no setters. Counts are ints and averages are doubles. The share figures
 * damageRate and warRate are strings, so each group is read in its own type.
 */
package com.renralia.ballworld.match.model.lol;

import com.google.gson.annotations.SerializedName;

/**
 * A LOL player's profile and figures over the tournament: kills/deaths/assists per game, damage
 * dealt and taken, farm, gold, team-fight share, wins and losses.
 */
public class LolPlayer {
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    @SerializedName("alias")
    private String alias;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("country")
    private String country;
    @SerializedName("division")
    private String division;
    /**
     * kpr, dpr and apr sit beside the raw kills, death and assists counts. The class does not
     * derive one from the other, so both sets come from the server and need not agree after
     * rounding.
     */
    @SerializedName("kpr")
    private double kpr;
    @SerializedName("dpr")
    private double dpr;
    @SerializedName("apr")
    private double apr;
    @SerializedName("kills")
    private int kills;
    /**
     * The JSON key here is the singular "death", unlike "kills" and "assists". If this key stops
     * matching the JSON, Gson no longer fills the field and it stays 0.
     */
    @SerializedName("death")
    private int death;
    @SerializedName("assists")
    private int assists;
    /**
     * A string rather than a number, so the value is shown as the server formats it.
     */
    @SerializedName("damageRate")
    private String damageRate;
    @SerializedName("damage")
    private int damage;
    @SerializedName("damageAvg")
    private double damageAvg;
    @SerializedName("damageMin")
    private double damageMin;
    /**
     * bearDamage mirrors the damage group: an int total plus two double figures.
     */
    @SerializedName("bearDamage")
    private int bearDamage;
    @SerializedName("bearDamageAvg")
    private double bearDamageAvg;
    @SerializedName("bearDamageMin")
    private double bearDamageMin;
    @SerializedName("soldierAvg")
    private double soldierAvg;
    @SerializedName("soldierMin")
    private double soldierMin;
    @SerializedName("goldPer")
    private int goldPer;
    @SerializedName("goldPerAvg")
    private double goldPerAvg;
    @SerializedName("goldPerMin")
    private double goldPerMin;
    @SerializedName("warRate")
    private String warRate;
    /**
     * win, lose and games are separate counts, and games is not computed from win plus lose here.
     * A player with 7 wins and 3 losses shows games of 10 only if the server sends 10.
     */
    @SerializedName("win")
    private int win;
    @SerializedName("lose")
    private int lose;
    @SerializedName("games")
    private int games;

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public String getAlias() {
        return alias;
    }

    public String getFullName() {
        return fullName;
    }

    public String getCountry() {
        return country;
    }

    public String getDivision() {
        return division;
    }

    public double getKpr() {
        return kpr;
    }

    public double getDpr() {
        return dpr;
    }

    public double getApr() {
        return apr;
    }

    public int getKills() {
        return kills;
    }

    public int getDeath() {
        return death;
    }

    public int getAssists() {
        return assists;
    }

    public String getDamageRate() {
        return damageRate;
    }

    public int getDamage() {
        return damage;
    }

    public double getDamageAvg() {
        return damageAvg;
    }

    public double getDamageMin() {
        return damageMin;
    }

    public int getBearDamage() {
        return bearDamage;
    }

    public double getBearDamageAvg() {
        return bearDamageAvg;
    }

    public double getBearDamageMin() {
        return bearDamageMin;
    }

    public double getSoldierAvg() {
        return soldierAvg;
    }

    public double getSoldierMin() {
        return soldierMin;
    }

    public int getGoldPer() {
        return goldPer;
    }

    public double getGoldPerAvg() {
        return goldPerAvg;
    }

    public double getGoldPerMin() {
        return goldPerMin;
    }

    public String getWarRate() {
        return warRate;
    }

    public int getWin() {
        return win;
    }

    public int getLose() {
        return lose;
    }

    public int getGames() {
        return games;
    }
}
