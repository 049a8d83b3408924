/*
 * Loads the odds filter data for the page's date and status from the football odds company, takes
 * this tab's values through pick(), and shows them as one group titled title(). Each value is
 * first ticked from the saved filter when that filter was an odds filter, and is otherwise ticked.
 * The counts sum the match counts (getSize) of the values, not the number of values. buildConfig()
 * turns the ticks into a filter named 盘口 that carries the chosen select keys. Subclasses supply
 * only pick(), title() and refreshType(), and onSuccess relies on the adapter that buildAdapter()
 * stored.
 */
package com.yb.ballworld.score.ui.match.filter;

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.FilterOddsBean;
import com.yb.ballworld.score.data.MatchFilterOddsTitleListBean;
import com.yb.ballworld.score.ui.match.filter.adapter.MatchFilterOddsAdapter;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * An odds tab of the filter screen (handicap or over/under): the odds values of the day with their
 * match counts; the chosen values become the page's filter (named 盘口).
 */
public abstract class BaseOddsFilterFragment extends BaseMatchFilterFragment {
    /**
     * The adapter's group holds this same list (group.resultList = values), so ticks changed on
     * its beans show after notifyDataSetChanged(). It is cleared and refilled on each load, never
     * replaced.
     */
    private final List<FilterOddsBean> values = new ArrayList<>();
    private MatchFilterOddsAdapter adapter;

    /** The values of this tab from the day's odds filter data. */
    protected abstract List<FilterOddsBean> pick(FilterOddsAllBean data);

    /** The tab's title and refresh type (1 handicap, 2 over/under). */
    protected abstract String title();

    protected abstract int refreshType();

    @Override
    protected RecyclerView.Adapter<?> buildAdapter() {
        // refreshType() is handed to the adapter: 1 for 让球, 2 for 大小.
        adapter = new MatchFilterOddsAdapter(getContext(), refreshType());
        return adapter;
    }

    @Override
    protected void loadData() {
        matchHttpApi.getOddsFilter(date, status, Constants.ScoreSetConstant.Companion.getFootball_odds_company_id(),
                new ScopeCallback<FilterOddsAllBean>(scope) {
                    @Override
                    public void onSuccess(FilterOddsAllBean data) {
                        hidePageLoading();
                        // Clearing first keeps a repeated load from doubling the values.
                        values.clear();
                        // pick() is never called on a null response, and a null list from pick()
                        // leaves the tab empty.
                        List<FilterOddsBean> list = data == null ? null : pick(data);
                        if (list != null) {
                            values.addAll(list);
                        }
                        MatchFilterConfig saved = MatchFilterConstants.loadMatchFilterConfig(getSportType(), status);
                        // Saved ticks are used only when the saved filter came from an odds tab
                        // and lists keys. Otherwise every value is ticked: for example, a saved
                        // 国家/地区 filter, or a saved odds filter with a null list because everything
                        // was chosen.
                        boolean byOdds = "盘口".equals(saved.name) && saved.tabIdList != null;
                        for (FilterOddsBean bean : values) {
                            bean.setSelected(!byOdds || saved.tabIdList.contains(bean.getSelectKey()));
                        }
                        MatchFilterOddsTitleListBean group = new MatchFilterOddsTitleListBean();
                        group.title = title();
                        group.resultList = values;
                        List<MatchFilterOddsTitleListBean> groups = new ArrayList<>();
                        groups.add(group);
                        adapter.setData(groups);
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
        // Sums getSize() of the ticked values. For example, sizes 3 and 5 with only the first
        // ticked give 3.
        int count = 0;
        for (FilterOddsBean bean : values) {
            if (bean.isSelected()) {
                count += bean.getSize();
            }
        }
        return count;
    }

    @Override
    protected int unselectedCount() {
        int count = 0;
        for (FilterOddsBean bean : values) {
            if (!bean.isSelected()) {
                count += bean.getSize();
            }
        }
        return count;
    }

    @Override
    public void allSelect() {
        for (FilterOddsBean bean : values) {
            bean.setSelected(true);
        }
        adapter.notifyDataSetChanged();
        feedbackCount();
    }

    @Override
    public void invertSelect() {
        for (FilterOddsBean bean : values) {
            bean.setSelected(!bean.isSelected());
        }
        adapter.notifyDataSetChanged();
        feedbackCount();
    }

    @Override
    protected MatchFilterConfig buildConfig() {
        MatchFilterConfig config = new MatchFilterConfig();
        // Counts by matches, so an unticked value whose size is 0 still lets isAll be true.
        config.isAll = unselectedCount() == 0;
        config.id = 0;
        config.name = "盘口";
        List<String> keys = new ArrayList<>();
        for (FilterOddsBean bean : values) {
            if (bean.isSelected()) {
                keys.add(bean.getSelectKey());
            }
        }
        // A null list marks "all", which the check in loadData reads as "tick everything".
        config.tabIdList = config.isAll ? null : keys;
        return config;
    }
}
