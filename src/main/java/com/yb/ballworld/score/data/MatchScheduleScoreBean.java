package com.yb.ballworld.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

/**
 * A match row of a sectioned score list (related matches, collections): the match with its row
 * type and the section it belongs to.
 */
public class MatchScheduleScoreBean implements MultiItemEntity {
    public MatchScheduleListItemBean match;
    public int itemType;
    public int sectionType;

    public MatchScheduleScoreBean() {
    }

    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int itemType, int sectionType) {
        this.match = match;
        this.itemType = itemType;
        this.sectionType = sectionType;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }
}
