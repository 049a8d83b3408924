package com.renralia.ballworld.match.model.lol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The players of both teams at one position (PositionEnum code), the first of each list being the
 * starter.
 */
public class LolPlayerRes {
    @SerializedName("position")
    private int position;
    @SerializedName("home")
    private List<LolPlayer> home;
    @SerializedName("away")
    private List<LolPlayer> away;

    public int getPosition() {
        return position;
    }

    public List<LolPlayer> getHome() {
        return home;
    }

    public List<LolPlayer> getAway() {
        return away;
    }
}
