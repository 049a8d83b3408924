/*
 * The 让球 odds tab: gives the base fragment the day's 让球 values, the title 让球 and refresh type 1.
 */
package com.yb.ballworld.score.ui.match.filter;

import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.FilterOddsBean;

import java.util.List;

/**
 * The 让球 tab of the filter screen.
 */
public class MatchOddsRqFilterFragment extends BaseOddsFilterFragment {

    public static MatchOddsRqFilterFragment getInstance(int filterType, int status, String date, boolean isDetail) {
        MatchOddsRqFilterFragment fragment = new MatchOddsRqFilterFragment();
        fragment.setArguments(args(filterType, 0, status, date, isDetail));
        return fragment;
    }

    @Override
    protected List<FilterOddsBean> pick(FilterOddsAllBean data) {
        // The base fragment calls this only with a non-null response; a null list leaves the tab
        // empty.
        return data.rq;
    }

    @Override
    protected String title() {
        return "让球";
    }

    @Override
    protected int refreshType() {
        return 1;
    }
}
