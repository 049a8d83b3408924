/*
 * Plain public fields with getters and setters, and two constructors that fill different subsets
 * of them: one for league or country choices, one for odds values.
 */
package com.yb.ballworld.score.common.event;

/**
 * One choice ticked or unticked on the filter screen (posted on "MatchEventFilterRxBusEvent"): the league, country (type 1 league, 3 country) or odds value (selectKey with the odds page's refreshType), the count of matches it covers and whether it is now chosen.
 */
public class MatchFilterSingleEvent {
    public String id;
    public int type;
    public int filterId;
    public int matchCount;
    public boolean selected;
    public String selectKey;
    public int refreshType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    /**
     * Leaves every field at its default: id and selectKey null, the ints 0, selected false.
     */
    public MatchFilterSingleEvent() {
    }

    /**
     * For a league or country choice: selectKey stays null and refreshType stays 0.
     */
    public MatchFilterSingleEvent(String id, int type, int filterId, int matchCount, boolean selected) {
        this.id = id;
        this.type = type;
        this.filterId = filterId;
        this.matchCount = matchCount;
        this.selected = selected;
    }

    /**
     * Fills an odds choice: id copies selectKey and type is fixed at 2, so code that reads only id
     * and type still tells odds apart from types 1 and 3; filterId stays 0. Example: ("0.5", 1,
     * 12, true) gives id and selectKey "0.5", type 2, refreshType 1, matchCount 12, selected true.
     */
    public MatchFilterSingleEvent(String selectKey, int refreshType, int matchCount, boolean selected) {
        this.selectKey = selectKey;
        this.id = selectKey;
        this.type = 2;
        this.refreshType = refreshType;
        this.matchCount = matchCount;
        this.selected = selected;
    }
}
