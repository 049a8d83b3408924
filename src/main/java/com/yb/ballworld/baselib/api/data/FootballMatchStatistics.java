/*
 * One statistics row for a multi-type list adapter: getItemType returns itemType to pick the row
 * kind, and model carries the compared figure.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.widget.MatchCompareView;

public class FootballMatchStatistics implements MultiItemEntity {

    public int itemType;
    /**
     * The compared figure of a statistics row.
     */
    public MatchCompareView.Model model;

    /**
     * Leaves model null and itemType 0.
     */
    public FootballMatchStatistics() {
    }

    /**
     * Sets only model; itemType stays 0 until setItemType is called.
     */
    public FootballMatchStatistics(MatchCompareView.Model model) {
        this.model = model;
    }

    public MatchCompareView.Model getModel() {
        return model;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
