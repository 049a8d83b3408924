package com.renralia.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * One map of a CS:GO tournament's map ranking: how often it was played and the side win rates.
 */
public class MapRankingBean {
    @SerializedName("mapName")
    private String mapName;
    @SerializedName("mapLogo")
    private String mapLogo;
    @SerializedName("playCount")
    private int playCount;
    @SerializedName("ctWinRate")
    private String ctWinRate;
    @SerializedName("tWinRate")
    private String tWinRate;

    public String getMapName() {
        return mapName;
    }

    public String getMapLogo() {
        return mapLogo;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getCtWinRate() {
        return ctWinRate;
    }

    public String getTWinRate() {
        return tWinRate;
    }
}
