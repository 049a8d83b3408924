/*
 * Groups a count with a list of match beans and a list of match ids; the constructor and setters
 * store each list reference as given, and nothing here keeps count equal to either list's size.
 */
package com.yb.ballworld.baselib.data.response;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import java.util.List;

/**
 * One status group of a day's score list: its count and matches.
 */
public class MathScheduleTodayResponseItem {
    public int count;
    public List<MatchScheduleListItemBean> matches;
    /**
     * Integer ids kept apart from the beans in matches; no code here links the two lists or checks
     * that they line up.
     */
    public List<Integer> matchIds;

    /**
     * Leaves count at 0 and both lists null until set.
     */
    public MathScheduleTodayResponseItem() {
    }

    public MathScheduleTodayResponseItem(int count, List<MatchScheduleListItemBean> matches, List<Integer> matchIds) {
        this.count = count;
        this.matches = matches;
        this.matchIds = matchIds;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MatchScheduleListItemBean> getMatches() {
        return matches;
    }

    public void setMatches(List<MatchScheduleListItemBean> matches) {
        this.matches = matches;
    }

    public List<Integer> getMatchIds() {
        return matchIds;
    }

    public void setMatchIds(List<Integer> matchIds) {
        this.matchIds = matchIds;
    }
}
