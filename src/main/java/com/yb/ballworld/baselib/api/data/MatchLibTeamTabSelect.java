/*
 * Pairs a display name with seasonIdArray, which is one String and not an array; nothing here
 * splits or checks it, and both fields start out null.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * Bean of MatchLibTeamTabSelect (fields as its callers read them).
 */
public class MatchLibTeamTabSelect {
    public String seasonIdArray;
    public String selectName;

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public void setSeasonIdArray(String seasonIdArray) {
        this.seasonIdArray = seasonIdArray;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }
}
