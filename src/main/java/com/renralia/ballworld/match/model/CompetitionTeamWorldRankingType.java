package com.renralia.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of the team world ranking filter (a time or a region): its id and shown value.
 */
public class CompetitionTeamWorldRankingType {
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;
}
