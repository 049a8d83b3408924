package com.yb.ballworld.score.ui.match.scorelist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.event.AttentionCountEvent;
import com.yb.ballworld.score.common.event.MatchCollectEvent;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManager;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManagerUtils;
import com.yb.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A score list page of one sport and status (index: 0 all, 1 in play, 2 schedule, 3 results, 4
 * collection), optionally of one league (leagueId, -1 for all): loads the list through ScoreListVM
 * with the page's parameters, shows it with the sport's adapter under the filter header, and
 * reloads on pull, on filter changes and on the refresh timer.
 */
public abstract class BaseScoreListFragment extends BaseRefreshFragment {
    protected int index;
    protected int leagueId = -1;
    protected ScoreListVM scoreListVM;
    protected FollowedVM followedVM;
    protected long lastTimeRefresh;

    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    protected PlaceholderView placeholderView;
    protected LinearLayout llRoot;

    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private final List<MultiItemEntity> dataList = new ArrayList<>();
    private boolean initFinished;
    private int filterSwitchType = 1;
    private int floatIconType;
    /** Days the date pages offer. */
    protected int dateCount = 7;

    /** A league filter chosen on the filter screen. */
    protected Observer<MatchEventFilterLeagueConfig> matchEventFilterLeagueConfigObserver = config -> {
        if (config != null) {
            onSelectedEventFilterIds(config, true);
        }
    };

    public abstract int getSportType();

    public abstract int getStatus();

    public abstract int getSortType();

    protected abstract BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter();

    /** The header above the list (the filter in force); none by default. */
    public FilterHeaderView getFilterHeaderView() {
        return null;
    }

    protected abstract Map<String, Object> getParamMap();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index", index);
            leagueId = bundle.getInt("league_id", leagueId);
        }
    }

    @Override
    protected void initVM() {
        scoreListVM = getViewModel(ScoreListVM.class);
        scoreListVM.setOwner(this);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        llRoot = findView(R.id.llRoot);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = buildAdapter();
        // the filter's header stands above the list, so a row's adapter position is its index in
        // the data, as the pages' push updates (notifyItemChanged(i)) count it
        FilterHeaderView header = getFilterHeaderView();
        if (header != null) {
            llRoot.addView(header, 0);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        if (adapter != null) {
            // the star of a row follows the match, or unfollows a followed one
            adapter.setOnItemChildClickListener((a, view, position) -> {
                Object item = a.getItem(position);
                if (view.getId() == R.id.hisfrStarIv && item instanceof MatchScheduleScoreBean) {
                    MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).match;
                    if (match.focus == 0) {
                        followedVM.addFollowed4User(match.matchId, getSportType(), String.valueOf(match.leagueId));
                    } else {
                        followedVM.cancelFollowed4User(match.matchId, getSportType());
                    }
                }
            });
        }
    }

    /** Marks the rows of a match followed (1) or not (0). */
    private void updateFocus(MatchCollectEvent event) {
        if (event == null || event.getSportType() != getSportType()) {
            return;
        }
        for (MultiItemEntity entity : dataList) {
            if (entity instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) entity).match.matchId == event.getMatchId()) {
                ((MatchScheduleScoreBean) entity).match.focus = event.getFocus();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @CallSuper
    @Override
    protected void observeEvent() {
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timerObserver);
        // a follow from any page or the match's screen marks the rows of every page
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, this::updateFocus);
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean bean) {
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(bean.matchId, 1, getSportType()));
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer matchId) {
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(matchId, 0, getSportType()));
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
        scoreListVM.matchDataListResult.observe(this, new LiveDataObserver<MatchScheduleTodayResponse>() {
            @Override
            public void onSuccess(MatchScheduleTodayResponse response) {
                handlerNetResult(response, tagOf(getTag()));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                stopRefresh();
                hidePageLoading();
                if (dataList.isEmpty()) {
                    showPageError(errorMsg);
                }
            }
        });
    }

    /** The refresh timer (TimeToRefreshService): the shown page reloads once a minute. */
    private final Observer<TimeToRefreshScoreDataEvent> timerObserver = event -> {
        if (isResumed() && checkNeedTimeRefresh()) {
            refreshData(RefreshType.TIMER_LOADING);
        }
    };

    private static RefreshType tagOf(Object tag) {
        return tag instanceof RefreshType ? (RefreshType) tag : RefreshType.NO_LOADING;
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadNetData(RefreshType.LOADING);
        initFinished = true;
    }

    @Override
    protected void onRefreshData() {
        refreshData(RefreshType.NO_LOADING);
    }

    public void refreshData(RefreshType refreshType) {
        loadNetData(refreshType);
    }

    /** Requests the page's list with its current parameters. */
    protected void loadNetData(RefreshType refreshType) {
        lastTimeRefresh = System.currentTimeMillis();
        scoreListVM.getMatchDataList(getParamMap(), refreshType);
    }

    /** The side lists of the page (static info, extends) without the main list. */
    protected void loadNetOtherData(RefreshType refreshType) {
        Map<String, Object> params = getParamMap();
        scoreListVM.getMatchDataListStaticInfo(params, refreshType);
        scoreListVM.getMatchDataListExtends(params, refreshType);
    }

    /**
     * Shows a loaded list. The sport's "all" page (index 0, no league) keeps it in the sport's data
     * manager, where the pushes update it; the other pages only show it.
     */
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        List<MultiItemEntity> rows;
        if (index == 0 && leagueId == -1) {
            ScoreDataManager manager = ScoreDataManager.getScoreDataManager(getSportType());
            manager.updateAllData(response, refreshType);
            rows = manager.getAllDataList();
        } else {
            rows = ScoreDataManagerUtils.getAllDataList(response);
        }
        hidePageLoading();
        showDataList(sortByLeague(rows), refreshType);
    }

    protected void showDataList(List<MultiItemEntity> list, RefreshType refreshType) {
        stopRefresh();
        hidePageLoading();
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        if (adapter != null) {
            adapter.setNewData(dataList);
        }
        if (dataList.isEmpty()) {
            showPageEmpty("暂无比赛");
        } else {
            hidePage();
        }
    }

    /** Rows grouped by league (in the order a league first appears), when sorting by league. */
    protected List<MultiItemEntity> sortByLeague(List<MultiItemEntity> list) {
        if (list == null || getSortType() == 1) {
            return list;
        }
        List<String> leagues = new ArrayList<>();
        for (MultiItemEntity entity : list) {
            String league = leagueOf(entity);
            if (!leagues.contains(league)) {
                leagues.add(league);
            }
        }
        List<MultiItemEntity> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> Integer.compare(leagues.indexOf(leagueOf(a)), leagues.indexOf(leagueOf(b))));
        return sorted;
    }

    private static String leagueOf(MultiItemEntity entity) {
        if (entity instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) entity).match != null) {
            String name = ((MatchScheduleScoreBean) entity).match.leagueName;
            return name == null ? "" : name;
        }
        return "";
    }

    /** Number of matches in the list. */
    public int getMatchCount() {
        int count = 0;
        for (MultiItemEntity entity : dataList) {
            if (entity instanceof MatchScheduleScoreBean) {
                count++;
            }
        }
        return count;
    }

    public List<MultiItemEntity> getDataList() {
        return dataList;
    }

    public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public int getIndex() {
        return index;
    }

    /** The collection page keeps its own list of followed matches. */
    protected boolean isAttentionPage() {
        return index == 4;
    }

    /** Which odds columns the rows show: 1 the default, 2 hot leagues, 3 jingcai. */
    protected void showFilterSwitch(int type) {
        filterSwitchType = type;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getFilterSwitchType() {
        return filterSwitchType;
    }

    public String getCurrentDate() {
        return TimeUtils.getToday();
    }

    /** A league filter chosen on the filter screen for this sport. */
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig config, boolean needHttp) {
    }

    /** A quick filter (all, hot, jingcai) chosen on the tab. */
    protected void onSwitchFilterType(int filterType) {
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * Shows the followed matches of the collection pages: rows by status (in play, upcoming,
     * finished, other), and the count on "KEY_ATTENTION_COUNT_EVENT".
     */
    protected void handlerCollectionResultData(List<MatchScheduleListItemBean> list) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (list != null) {
            for (MatchScheduleListItemBean match : list) {
                int type = match.status == 2 ? ScoreDataManager.ITEM_GOING
                        : match.status == 1 ? ScoreDataManager.ITEM_UNCOMING
                        : match.status == 3 ? ScoreDataManager.ITEM_FINISHED : ScoreDataManager.ITEM_UNKNOWN;
                rows.add(new MatchScheduleScoreBean(match, type, getSportType()));
            }
        }
        showDataList(rows, RefreshType.NO_LOADING);
        showAttentionEmpty(rows.isEmpty());
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                .post(new AttentionCountEvent(rows.size(), getSportType(), getLeagueId()));
    }

    /** The collection pages show their "go follow matches" view when empty. */
    public void showAttentionEmpty(boolean isShow) {
    }

    /** Whether the refresh timer should reload the page: once a minute. */
    protected boolean checkNeedTimeRefresh() {
        return lastTimeRefresh == 0 || System.currentTimeMillis() - lastTimeRefresh > 59 * 1000;
    }

    /** The floating sport switch icon of the date pages (1 tennis, 2 baseball). */
    protected void setFloatIcon2(int type) {
        floatIconType = type;
    }

    /** Whether a pull reloads the page from the kept list instead of the network. */
    protected boolean useCache() {
        return false;
    }

    /** Shows the kept list of the page (see useCache). */
    protected void loadCacheData() {
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    public void setInitFinished() {
        initFinished = true;
    }
}
