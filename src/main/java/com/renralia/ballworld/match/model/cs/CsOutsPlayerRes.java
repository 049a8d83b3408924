package com.renralia.ballworld.match.model.cs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One team's side of a CS:GO game: its players' lines and how it won its rounds.
 */
public class CsOutsPlayerRes {
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("teamName")
    private String teamName;
    @SerializedName("totalList")
    private List<CsOutsPlayer> totalList;
    @SerializedName("battleTotalVO")
    private BattleTotalVO battleTotalVO;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public List<CsOutsPlayer> getTotalList() {
        return totalList;
    }

    public BattleTotalVO getBattleTotalVO() {
        return battleTotalVO;
    }
}
