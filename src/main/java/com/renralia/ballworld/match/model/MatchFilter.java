package com.renralia.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * A league of the e-sports match list's filter, with whether the user keeps it shown.
 */
public class MatchFilter {
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("matchCount")
    private int matchCount;

    private transient boolean selected;

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
