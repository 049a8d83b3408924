/*
 * Loads the countries of the page's day and shows them in one group titled 国家/地区, without letter
 * groups. It restores their ticks from the saved filter when that filter was a country filter. The
 * list and its ticks live in countryVM; counts, tick all, invert and the chosen category ids all
 * come from it. buildConfig() saves the choice as a filter named 国家/地区 that lists category ids, or
 * null when every match is chosen.
 */
package com.yb.ballworld.score.ui.match.filter;

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchFilterDataLeagueBean;
import com.yb.ballworld.score.ui.match.filter.adapter.MatchFilterCountryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The country tab of the filter screen: the countries of the day with their match counts; the
 * chosen countries become the page's filter (named 国家/地区).
 */
public class MatchFilterCountryFragment extends BaseMatchFilterFragment {
    /**
     * Holds the countries and their ticks; the adapter shows the same bean objects.
     */
    private final MatchFilterSubVM countryVM = new MatchFilterSubVM();
    private MatchFilterCountryAdapter adapter;

    public static MatchFilterCountryFragment getInstance(int filterType, int status, String date, boolean isDetail) {
        MatchFilterCountryFragment fragment = new MatchFilterCountryFragment();
        // The country tab takes no quick filter, so filterId is always 0.
        fragment.setArguments(args(filterType, 0, status, date, isDetail));
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter<?> buildAdapter() {
        adapter = new MatchFilterCountryAdapter(getContext(), filterId, 2, filterType);
        return adapter;
    }

    @Override
    protected void loadData() {
        matchHttpApi.getMatchEventFilterCountryResult(baseParams(), new ScopeCallback<MatchCountryResponse>(scope) {
            @Override
            public void onSuccess(MatchCountryResponse data) {
                hidePageLoading();
                // A null response or a null list yields an empty list, so the following steps run
                // on nothing.
                List<MatchFilterDataLeagueBean> list = data == null || data.list == null ? new ArrayList<>() : data.list;
                MatchFilterConfig saved = MatchFilterConstants.loadMatchFilterConfig(getSportType(), status);
                // Saved ticks match on the category id and apply only to a saved 国家/地区 filter that
                // lists ids. For any other saved filter, every country starts ticked.
                boolean byCountry = "国家/地区".equals(saved.name) && saved.tabIdList != null;
                for (MatchFilterDataLeagueBean item : list) {
                    item.setSelected(!byCountry || saved.tabIdList.contains(item.getCategoryId()));
                }
                countryVM.setItems(list);
                // false means all countries go in one group, in server order.
                adapter.setData(countryVM.groups(false, "国家/地区"));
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
        return countryVM.selectedCount();
    }

    @Override
    protected int unselectedCount() {
        return countryVM.unSelectedCount();
    }

    @Override
    public void allSelect() {
        countryVM.allSelect();
        adapter.notifyDataSetChanged();
        feedbackCount();
    }

    @Override
    public void invertSelect() {
        countryVM.invertSelect();
        adapter.notifyDataSetChanged();
        feedbackCount();
    }

    @Override
    protected MatchFilterConfig buildConfig() {
        MatchFilterConfig config = new MatchFilterConfig();
        // "All" is judged by match counts, so countries with no matches do not count as unticked.
        config.isAll = countryVM.unSelectedCount() == 0;
        config.id = 0;
        config.name = "国家/地区";
        // Category ids, not league ids, carry the country choice.
        config.tabIdList = config.isAll ? null : countryVM.selectedCategoryIds();
        return config;
    }
}
