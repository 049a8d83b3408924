/*
 * Holds one entry's values as strings, ovalue and its slash form, two typed values, a change time
 * and a score, plus an optional link to a whole IndexHistoryData.
 */
package com.yb.ballworld.score.data;

/**
 * One change of an odds line in the index history.
 */
public class IndexHistoryItem {
    public String ovalue;
    public String ovalueSlash;
    public String valueForType1;
    public String valueForType2;
    /**
     * Kept as the string received; nothing here parses it into a time.
     */
    public String changeTime;
    public String score;
    /**
     * Points to a whole IndexHistoryData, whose list holds IndexHistoryItem again, so the two
     * types can nest to any depth.
     */
    public IndexHistoryData indexHistory;

    public String getOvalue() {
        return ovalue;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getOvalueSlash() {
        return ovalueSlash;
    }

    public void setOvalueSlash(String ovalueSlash) {
        this.ovalueSlash = ovalueSlash;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public IndexHistoryData getIndexHistory() {
        return indexHistory;
    }

    public void setIndexHistory(IndexHistoryData indexHistory) {
        this.indexHistory = indexHistory;
    }
}
