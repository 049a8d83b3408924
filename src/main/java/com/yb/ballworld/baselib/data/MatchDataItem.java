package com.yb.ballworld.baselib.data;

import com.google.gson.annotations.SerializedName;

/**
 * One league of the data bank as the server lists it; MatchLib.getMatchLib turns it into an entry
 * of "my leagues".
 */
public class MatchDataItem {
    @SerializedName("id")
    public String id;
    @SerializedName("cnAlias")
    public String cnAlias;
    @SerializedName("cnName")
    public String cnName;
    @SerializedName("logoUrl")
    public String logoUrl;
    @SerializedName("sportId")
    public int sportId;
    @SerializedName("type")
    public int type;
}
