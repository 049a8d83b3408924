/*
 * Holds one team's ban/pick result for a Dota game as Gson reads it. The inner BanPick splits the
 * hero logos into a banned list and a picked list, and nothing here changes after deserialization.
 */
package com.renralia.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One team's side of a game's ban/pick: its camp, score, game length in seconds, the heroes it
 * banned and picked (logo urls) and its achievements (AchieveEnum values).
 */
public class DotaBanPick {
    @SerializedName("teamId")
    private String teamId;
    /**
     * Seconds, so a value of 2530 is 42 minutes 10 seconds of play.
     */
    @SerializedName("timePlayed")
    private int timePlayed;
    @SerializedName("score")
    private int score;
    @SerializedName("camp")
    private int camp;
    /**
     * Null when the JSON has no banPick object, and then neither hero list can be read.
     */
    @SerializedName("banPick")
    private BanPick banPick;
    @SerializedName("achieveList")
    private List<Integer> achieveList;

    public String getTeamId() {
        return teamId;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public int getScore() {
        return score;
    }

    public int getCamp() {
        return camp;
    }

    public BanPick getBanPick() {
        return banPick;
    }

    public List<Integer> getAchieveList() {
        return achieveList;
    }

    public static class BanPick {
        @SerializedName("teamSmallBanList")
        private List<String> teamSmallBanList;
        @SerializedName("teamSmallPickList")
        private List<String> teamSmallPickList;

        public List<String> getTeamSmallBanList() {
            return teamSmallBanList;
        }

        public List<String> getTeamSmallPickList() {
            return teamSmallPickList;
        }
    }
}
