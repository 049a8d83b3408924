/*
 * Holds one CS game's live state as Gson fills it from the server's JSON. There are no setters, so
 * every value comes from deserialization and callers only read it. The nested Half gives the split
 * of rounds per half, while the battle scores are kept as text.
 */
package com.renralia.ballworld.match.model.cs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * State of one CS:GO game: the map, the half and round being played, each team's camp (1 CT,
 * 2 T), rounds won, achievements (AchieveEnum codes) and the score of each half.
 */
public class CsOutsMatch {
    @SerializedName("mapName")
    private String mapName;
    @SerializedName("currentHalf")
    private int currentHalf;
    @SerializedName("currentRound")
    private int currentRound;
    /**
     * A key missing from the JSON leaves an int field at 0, so a camp of 0 means the side was not
     * sent; it is neither 1 nor 2.
     */
    @SerializedName("hostCamp")
    private int hostCamp;
    @SerializedName("awayCamp")
    private int awayCamp;
    /**
     * Kept as strings, so callers compare or show them as text rather than do arithmetic on them.
     */
    @SerializedName("hostBattleScore")
    private String hostBattleScore;
    @SerializedName("awayBattleScore")
    private String awayBattleScore;
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;
    @SerializedName("awayAchieveList")
    private List<Integer> awayAchieveList;
    /**
     * Null when the JSON has no halfList, because Gson does not create an empty list for a missing
     * key.
     */
    @SerializedName("halfList")
    private List<Half> halfList;

    public String getMapName() {
        return mapName;
    }

    public int getCurrentHalf() {
        return currentHalf;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public List<Half> getHalfList() {
        return halfList;
    }

    /**
     * Rounds won by each team in one half (1 first, 2 second, 3 overtime).
     */
    public static class Half {
        @SerializedName("half")
        private int half;
        @SerializedName("hostScore")
        private int hostScore;
        @SerializedName("awayScore")
        private int awayScore;

        public int getHalf() {
            return half;
        }

        public int getHostScore() {
            return hostScore;
        }

        public int getAwayScore() {
            return awayScore;
        }
    }
}
