/*
 * A Gson-mapped hero row of a player table that also serves as the table's header: as a
 * MultiItemEntity, getItemType chooses the row layout, with itemType 1 for rows parsed through the
 * no-argument constructor and 0 only when built with new PlayerDetailHeroData(0).
 */
package com.renralia.ballworld.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A player's hero: games played with it, win rate and KDA.
 */
public class PlayerDetailHeroData implements MultiItemEntity {
    /**
     * 0 for the table's title row, 1 for a data row.
     */
    private transient int itemType = 1;
    @SerializedName("heroName")
    private String heroName;
    @SerializedName("heroLogo")
    private String heroLogo;
    @SerializedName("games")
    private int games;
    @SerializedName("winRate")
    private String winRate;
    @SerializedName("kda")
    private String kda;

    public PlayerDetailHeroData() {
    }

    /**
     * Used for the title row, whose hero fields stay null and games 0.
     */
    public PlayerDetailHeroData(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getHeroLogo() {
        return heroLogo;
    }

    public int getGames() {
        return games;
    }

    public String getWinRate() {
        return winRate;
    }

    public String getKda() {
        return kda;
    }
}
