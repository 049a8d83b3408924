package com.yb.ballworld.score.ui.match.scorelist.ui;

import android.view.View;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.widget.FilterHeaderView;

/**
 * Shows the filter a score list page uses in its header: hidden for all leagues, else the filter's
 * name and how many matches the list holds.
 */
public class FilterHandlerHelper {
    private BaseScoreListFragment fragment;
    private MatchFilterConfig config;
    private FilterHeaderView headerView;

    public void bindData(BaseScoreListFragment fragment, MatchFilterConfig config, FilterHeaderView headerView) {
        this.fragment = fragment;
        this.config = config;
        this.headerView = headerView;
    }

    public void showFilterHeader(boolean isRefresh) {
        if (headerView == null) {
            return;
        }
        if (config == null || config.isAll) {
            headerView.setVisibility(View.GONE);
            return;
        }
        int count = fragment == null ? 0 : fragment.getMatchCount();
        headerView.showFilterHintView();
        headerView.setFilterHint("已筛选：" + (config.name == null ? "" : config.name) + "  共" + count + "场");
        headerView.setVisibility(View.VISIBLE);
    }
}
