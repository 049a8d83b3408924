/*
 * The 大小 odds tab: gives the base fragment the day's 大小 values, the title 大小 and refresh type 2.
 */
package com.yb.ballworld.score.ui.match.filter;

import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.FilterOddsBean;

import java.util.List;

/**
 * The 大小 tab of the filter screen.
 */
public class MatchOddsDxFilterFragment extends BaseOddsFilterFragment {

    public static MatchOddsDxFilterFragment getInstance(int filterType, int status, String date, boolean isDetail) {
        MatchOddsDxFilterFragment fragment = new MatchOddsDxFilterFragment();
        fragment.setArguments(args(filterType, 0, status, date, isDetail));
        return fragment;
    }

    @Override
    protected List<FilterOddsBean> pick(FilterOddsAllBean data) {
        // The base fragment calls this only with a non-null response; a null list leaves the tab
        // empty.
        return data.dx;
    }

    @Override
    protected String title() {
        return "大小";
    }

    @Override
    protected int refreshType() {
        return 2;
    }
}
