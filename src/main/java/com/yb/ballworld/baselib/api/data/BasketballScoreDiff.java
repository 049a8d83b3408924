/*
 * Holds a basketball score difference series: a list of ScoreDiff entries plus the largest lead of
 * host and guest and a period type. The fields are public and also have getters and setters, so
 * callers may use either.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * Bean of BasketballScoreDiff (fields as its callers read them).
 */
public class BasketballScoreDiff {
    /**
     * Stays null until set; getList hands back this same list object.
     */
    public List<BasketballScoreDiff.ScoreDiff> list;
    public int maxLeadGuest;
    public int maxLeadHost;
    public int periodType;

    public List<BasketballScoreDiff.ScoreDiff> getList() {
        return list;
    }

    public void setList(List<BasketballScoreDiff.ScoreDiff> list) {
        this.list = list;
    }

    public int getMaxLeadGuest() {
        return maxLeadGuest;
    }

    public void setMaxLeadGuest(int maxLeadGuest) {
        this.maxLeadGuest = maxLeadGuest;
    }

    public int getMaxLeadHost() {
        return maxLeadHost;
    }

    public void setMaxLeadHost(int maxLeadHost) {
        this.maxLeadHost = maxLeadHost;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    /**
     * One entry of list: a diff value paired with its status name.
     */
    public static class ScoreDiff {
        public int diff;
        public String statusName;

        public int getDiff() {
            return diff;
        }

        public void setDiff(int diff) {
            this.diff = diff;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
