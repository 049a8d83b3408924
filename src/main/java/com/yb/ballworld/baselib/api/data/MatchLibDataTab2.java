package com.yb.ballworld.baselib.api.data;

/**
 * Bean of MatchLibDataTab2 (fields as its callers read them).
 */
public class MatchLibDataTab2 {
    public int state;
    public String statName;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }
}
