/*
 * A Gson-mapped weapon row of a CS:GO player's table with use count, kills and headshot rate. As a
 * MultiItemEntity, getItemType picks the row layout: 1 for rows parsed through the no-argument
 * constructor and 0 for a header made with new PlayerDetailWeaponData(0).
 */
package com.renralia.ballworld.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A CS:GO player's weapon: how often used, its kills and headshot rate.
 */
public class PlayerDetailWeaponData implements MultiItemEntity {
    /**
     * 0 for the table's title row, 1 for a data row.
     */
    private transient int itemType = 1;
    @SerializedName("weaponName")
    private String weaponName;
    @SerializedName("weaponLogo")
    private String weaponLogo;
    @SerializedName("useCount")
    private int useCount;
    @SerializedName("kills")
    private int kills;
    /**
     * Text rather than a number like the counts, so the server's own formatting is kept.
     */
    @SerializedName("headshotRate")
    private String headshotRate;

    public PlayerDetailWeaponData() {
    }

    public PlayerDetailWeaponData(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getWeaponName() {
        return weaponName;
    }

    public String getWeaponLogo() {
        return weaponLogo;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getKills() {
        return kills;
    }

    public String getHeadshotRate() {
        return headshotRate;
    }
}
