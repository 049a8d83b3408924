package com.yb.ballworld.score.ui.match.filter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.common.event.MatchFilterEvent;
import com.yb.ballworld.score.common.event.MatchFilterSingleEvent;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;

/**
 * A tab of the filter screen: loads its choices for the page's sport, status and date, keeps the
 * ticks, tells the screen how many matches are chosen ("KEY_MATCH_FILTER"), and on OK saves the
 * filter for the page and sends it to the lists ("key_MatchEventFilterLeagueConfig").
 */
public abstract class BaseMatchFilterFragment extends BaseFragment {
    protected int filterType = 1;
    protected int filterId;
    protected int status;
    protected String date;
    protected boolean isDetail;
    protected final MatchHttpApi matchHttpApi = new MatchHttpApi();
    protected RecyclerView recyclerView;
    protected PlaceholderView placeholderView;
    /** The scope the tab's requests live in (ended with the tab). */
    protected BaseViewModel scope;

    protected static Bundle args(int filterType, int filterId, int status, String date, boolean isDetail) {
        Bundle bundle = new Bundle();
        bundle.putInt("filterType", filterType);
        bundle.putInt("filterId", filterId);
        bundle.putInt("status", status);
        bundle.putString("date", date);
        bundle.putBoolean("isDetail", isDetail);
        return bundle;
    }

    /** The list of the tab. */
    protected abstract RecyclerView.Adapter<?> buildAdapter();

    protected abstract void loadData();

    /** Matches covered by the ticked choices. */
    protected abstract int selectedCount();

    /** Matches covered by the other choices. */
    protected abstract int unselectedCount();

    public abstract void allSelect();

    public abstract void invertSelect();

    /** The filter of the ticks (saved and sent by saveFilters). */
    protected abstract MatchFilterConfig buildConfig();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_filter;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            filterType = bundle.getInt("filterType", 1);
            filterId = bundle.getInt("filterId", 0);
            status = bundle.getInt("status", 0);
            date = bundle.getString("date");
            isDetail = bundle.getBoolean("isDetail", false);
        }
    }

    @Override
    protected void initVM() {
        scope = getViewModel(BaseViewModel.class);
        scope.setOwner(this);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.match_filter_list);
        placeholderView = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(buildAdapter());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).observe(this, event -> {
            if (event != null && isResumed()) {
                feedbackCount();
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    public int getFitlerId() {
        return filterId;
    }

    public int getSportType() {
        return MatchFilterConstants.covert2SportType(filterType);
    }

    /** Tells the screen the counts of this tab. */
    public void feedbackCount() {
        MatchFilterEvent event = new MatchFilterEvent();
        event.fitlerId = filterId;
        event.fragmentHashCode = hashCode();
        event.sltCount = selectedCount();
        event.unsltCount = unselectedCount();
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(event);
    }

    /** Saves the tab's filter for the page and sends it to the list pages of the sport. */
    public void saveFilters() {
        MatchFilterConfig config = buildConfig();
        if (config == null) {
            return;
        }
        config.date = date;
        config.status = status;
        config.sportType = getSportType();
        MatchFilterConstants.saveCacheFilter(getSportType(), status, config);
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .post(new MatchEventFilterLeagueConfig(config, getSportType()));
    }

    /** The request parameters of the tab's data. */
    protected java.util.HashMap<String, String> baseParams() {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put("sportType", String.valueOf(getSportType()));
        map.put("status", com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil.getMatchStatus(status));
        if (date != null) {
            map.put("date", date);
        }
        return map;
    }
}
