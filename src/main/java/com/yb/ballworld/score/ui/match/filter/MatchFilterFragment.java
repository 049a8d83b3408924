/*
 * Loads the leagues of the page's day for the quick filter filterId and ticks them from the saved
 * filter. It shows them in a child MatchFilterSubFragment rather than in this fragment's own list.
 * The child's matchFilterSubVM holds the leagues and their ticks; counts, tick all, invert and the
 * saved config all read or change it, then ask the child to redraw. buildConfig() stores the
 * league ids, and the name comes from the ticked leagues.
 */
package com.yb.ballworld.score.ui.match.filter;

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchFilterDataLeagueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The league tab of the filter screen: the leagues of the day (of the quick filter filterId) with
 * their match counts; the chosen leagues become the page's filter.
 */
public class MatchFilterFragment extends BaseMatchFilterFragment {
    /**
     * Set in initView(), so it is null before that; selectedCount() and unselectedCount() guard
     * for this.
     */
    public MatchFilterSubFragment filterSubFragment;

    public static MatchFilterFragment getInstance(int filterType, int filterId, int status, String date) {
        MatchFilterFragment fragment = new MatchFilterFragment();
        fragment.setArguments(args(filterType, filterId, status, date, false));
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> buildAdapter() {
        // No adapter is needed because the child fragment draws the list.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // The base list is hidden because the child's list stands in its place.
        recyclerView.setVisibility(android.view.View.GONE);
        filterSubFragment = MatchFilterSubFragment.newInstance(filterId, filterType);
        // commitNow() adds the child before initView() returns rather than later. If the child's
        // view is not yet created when data arrives, show() drops the groups.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.match_filter_container, filterSubFragment)
                .commitNow();
    }

    @Override
    protected void loadData() {
        java.util.HashMap<String, String> map = baseParams();
        // The request differs from the base parameters only by the quick filter id.
        map.put("filterId", String.valueOf(filterId));
        matchHttpApi.getMatchEventFilterTournamentMatchResult(map, new ScopeCallback<MatchEventFilterResponse>(scope) {
            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                hidePageLoading();
                List<MatchFilterDataLeagueBean> list = data == null || data.list == null ? new ArrayList<>() : data.list;
                MatchFilterConfig saved = MatchFilterConstants.loadMatchFilterConfig(getSportType(), status);
                for (MatchFilterDataLeagueBean item : list) {
                    // A league starts ticked when the saved filter is "all", has no league list,
                    // or lists this id. The name is not checked, so a saved country or odds
                    // filter, which has no league list, ticks every league.
                    item.setSelected(saved.isAll || saved.leagueIdList == null || saved.leagueIdList.contains(item.getId()));
                }
                filterSubFragment.matchFilterSubVM.setItems(list);
                filterSubFragment.show(filterSubFragment.matchFilterSubVM.groups(
                        MatchFilterConstants.isNeedWords(filterType, filterId), "全部赛事"));
                feedbackCount();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                showPageError(errMsg);
            }
        });
    }

    @Override
    protected int selectedCount() {
        // Gives 0 before initView() has created the child.
        return filterSubFragment == null ? 0 : filterSubFragment.matchFilterSubVM.selectedCount();
    }

    @Override
    protected int unselectedCount() {
        return filterSubFragment == null ? 0 : filterSubFragment.matchFilterSubVM.unSelectedCount();
    }

    @Override
    public void allSelect() {
        filterSubFragment.matchFilterSubVM.allSelect();
        filterSubFragment.refresh();
        feedbackCount();
    }

    @Override
    public void invertSelect() {
        filterSubFragment.matchFilterSubVM.invertSelect();
        filterSubFragment.refresh();
        feedbackCount();
    }

    @Override
    protected MatchFilterConfig buildConfig() {
        MatchFilterSubVM vm = filterSubFragment.matchFilterSubVM;
        MatchFilterConfig config = new MatchFilterConfig();
        config.isAll = vm.unSelectedCount() == 0;
        // Unlike the country and odds tabs, the config keeps the quick filter id.
        config.id = filterId;
        // The name is 全部 or up to three ticked league names (see MatchFilterSubVM.getName()).
        config.name = vm.getName();
        // null marks "all", which loadData reads back as "tick every league".
        config.leagueIdList = config.isAll ? null : vm.selectedIds();
        return config;
    }
}
