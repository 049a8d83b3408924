package com.renralia.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An e-sports player's detail: the weapons (CS:GO) or heroes (other games) played most, and the
 * recent matches.
 */
public class PlayerDetailInfoData {
    @SerializedName("weaponList")
    public List<PlayerDetailWeaponData> weaponList;
    @SerializedName("heroList")
    public List<PlayerDetailHeroData> heroList;
    @SerializedName("matchRecord")
    public List<PlayerDetailMatchRecord> matchRecord;
}
