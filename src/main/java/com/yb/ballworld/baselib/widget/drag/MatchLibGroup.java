package com.yb.ballworld.baselib.widget.drag;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of the data bank's league list. For football and basketball a group is a region with its
 * leagues in list; for e-sports (isESport) a group is one tournament, followed as a whole.
 */
public class MatchLibGroup {
    @SerializedName("id")
    public long id;
    @SerializedName("tournamentId")
    public String tournamentId;
    @SerializedName("cnName")
    public String cnName;
    @SerializedName("enName")
    public String enName;
    @SerializedName("cnAlias")
    public String cnAlias;
    @SerializedName("enAlias")
    public String enAlias;
    @SerializedName("logo")
    public String logo;
    @SerializedName("logoUrl")
    public String logoUrl;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("sportId")
    public int sportId;
    @SerializedName("type")
    public int type;
    /**
     * 1 followed, 0 not.
     */
    @SerializedName("isFollow")
    public int isFollow;
    @SerializedName("isEdit")
    public int isEdit = 1;
    @SerializedName("list")
    public List<MatchLib> list;

    /**
     * Set on the e-sports tournaments when they are loaded, not sent by the server.
     */
    public transient boolean isESport;

    public String getCnName() {
        return cnName;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isFollow() {
        return isFollow == 1;
    }

    public boolean getIsEdit() {
        return isEdit == 1;
    }

    public List<MatchLib> getList() {
        return list;
    }
}
