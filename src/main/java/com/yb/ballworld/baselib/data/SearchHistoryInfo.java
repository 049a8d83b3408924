/*
 * Records one searched keyword with the time it was last searched and how many times, with a
 * no-argument constructor and one that fills all three fields.
 */
package com.yb.ballworld.baselib.data;

import java.util.Date;

/**
 * Row of table SEARCH_HISTORY_INFO (see SearchHistoryInfoDao); greenDAO reads it through the all-fields constructor.
 */
public class SearchHistoryInfo {
    public String keyword;
    public Date latestSearchDate;
    public int count;

    public SearchHistoryInfo() {
    }

    /**
     * Keeps the given Date object itself, not a copy, so later changes to that Date show through
     * this record.
     */
    public SearchHistoryInfo(String keyword, Date latestSearchDate, int count) {
        this.keyword = keyword;
        this.latestSearchDate = latestSearchDate;
        this.count = count;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Date getLatestSearchDate() {
        return latestSearchDate;
    }

    public void setLatestSearchDate(Date latestSearchDate) {
        this.latestSearchDate = latestSearchDate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
