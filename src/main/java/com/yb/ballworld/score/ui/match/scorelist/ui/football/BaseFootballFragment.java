/*
 * Shared base for the football score-list tabs. It holds the current MatchFilterConfig, loaded
 * from cache in initView and replaced by filter-type switches or league-filter events. Status-0
 * pages also publish that config to MatchHomeDataManager, and getParamMap prefers this shared
 * config when building request parameters. LiveEventBus events keep the shown list in step:
 * followed-match changes, single-score updates, display settings and a scroll-to-top refresh. Each
 * change either updates adapter items in place or reloads data. Filter ids 6 and 9 decide which
 * filter switch is shown.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.NotifyItemChangedEvent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.common.event.AttentionMatchsEvent;
import com.yb.ballworld.score.common.event.MatchSettingEvent;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.FilterHandlerHelper;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.yb.ballworld.score.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 足球
 */
public abstract class BaseFootballFragment extends BaseScoreListFragment {

    /**
     * Created on first use in getFilterHeaderView and reused after that.
     */
    private FilterHeaderView filterHeaderView;
    /**
     * May be null until initView or getParamMap assigns it. onSwitchFilterType does nothing while
     * it is null.
     */
    protected MatchFilterConfig matchFilterConfig;
    /**
     * 过滤帮助类
     */
    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();
    /**
     * Only subclasses change this flag. Here it only gates the KEY_DataRefresh handler.
     */
    protected boolean isResume = false;


    /**
     * For events of this sport type, every score item's focus is set to 1 if its matchId is in
     * event.matchIds and to 0 otherwise, then the whole list is redrawn. The followed-matches page
     * skips this.
     */
    Observer<AttentionMatchsEvent> attMatchsObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent event) {
            if (event != null && event.type == getSportType()) {
                if (isAttentionPage()) {//如果是关注页面不处理
                    return;
                }
                BaseQuickAdapter adapter = getAdapter();
                // Events that arrive before the adapter exists are dropped.
                if (adapter == null) return;
                List<MultiItemEntity> data = adapter.getData();
                for (MultiItemEntity multiItemEntity : data) {
                    if (multiItemEntity instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean endExpandableBean = (MatchScheduleScoreBean) multiItemEntity;
                        endExpandableBean.getMatch().focus = event.matchIds.contains(endExpandableBean.getMatch().matchId) ? 1 : 0;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Copies the host and guest scores from a score-change event into the shown item with the same
     * matchId, then redraws just that row. This happens only when the event's sport type, this
     * page's and MatchHomeDataManager's current sport type all agree.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent event) {
            if (event != null && event.getSportType() == getSportType()) {
                if (getSportType() == MatchHomeDataManager.getInstance().getSportType()) {
                    if (getDataList() != null) {
                        for (int i = 0; i < getDataList().size(); i++) {
                            MultiItemEntity entity = getDataList().get(i);
                            if (entity instanceof MatchScheduleScoreBean) {
                                MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) entity;
                                if (scoreBean != null && scoreBean.match != null) {
                                    // The loop does not stop at the first match, so every item
                                    // with this matchId is updated.
                                    if (event.getMatchId() == scoreBean.match.matchId) {
                                        try {
                                            MatchScheduleListItemBean matchScheduleListItemBean = event.getMatchListItemBean();
                                            if (matchScheduleListItemBean != null) {
                                                scoreBean.match.hostTeamScore = matchScheduleListItemBean.hostTeamScore;
                                                scoreBean.match.guestTeamScore = matchScheduleListItemBean.guestTeamScore;
                                            }
                                            getAdapter().notifyItemChanged(i);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Keys that only change the display redraw the list. A sort change reloads without a loading
     * view. Index-type and company changes act only on list types 0 and 2.
     */
    private Observer<MatchSettingEvent> settingObserver = event -> {
        if (event != null) {
            if (event.getBallType() == getSportType()) {
                switch (event.getKeyType()) {
                    case "f_matchRankShow"://排名显示
                    case "f_matchRedYellowShow"://红黄牌显示
                    case "f_language"://语言
                        try {
                            getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "f_matchSort"://赛事排序
                        refreshData(RefreshType.NO_LOADING);
                        break;
                    case "f_index_type":
                        //指数类型切换
                        if (getMatchListType() == 0 || 2 == getMatchListType()) {
                            try {
                                getAdapter().notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "f_odd_company_id":
                        if (getMatchListType() == 0 || 2 == getMatchListType()) {
                            refreshData(RefreshType.NO_LOADING);
                        }
                        break;
                }
            }
        }
    };

    @Override
    public int getSportType() {
        // Every sport-type check in this class compares against this value.
        return 1;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getSortType() {
        // Gives 1 when the match_sort setting is on and 2 otherwise.
        return Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter() {
        return new ScoreFootballAdapter(index, getDataList(), getContext(), leagueId);
    }

    protected boolean hasFilterData() {
        // True for status 0 or 2. AllFootballFragment's statuses 0 and 5 make this true only on
        // its first tab.
        return getStatus() == 0 || getStatus() == 2;
    }

    /**
     * 第一页有筛选按钮，其他没有
     */
    protected boolean hasFilterBtn() {
        return getStatus() == 0;
    }

    protected int getMatchListType() {
        // The list type is the tab index. Settings for index type and odds company apply only to
        // types 0 and 2.
        return index;
    }

    /**
     * 加载过滤配置
     */
    public MatchFilterConfig getFilterConfig() {
        // Reads the cached config again on every call and replaces the field.
        matchFilterConfig = loadFilterConfig();
        return matchFilterConfig;
    }

    public void setFilterConfig(MatchFilterConfig matchFilterConfig) {
        this.matchFilterConfig = matchFilterConfig;
    }

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Observers registered with this fragment as owner stop getting events when its lifecycle
        // ends.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, matchEventFilterLeagueConfigObserver);
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, settingObserver);
        // These two observers are bound to this fragment's lifecycle, like the two above.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observe(this, attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .observe(this, notifyItemChangedObserver);

        //数据刷新时回到顶部并自动刷新
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only the page that is currently resumed reacts, so hidden tabs neither scroll
                // nor refresh.
                if (isResume && getRecyclerView() != null) {
                    try {
                        // canScrollVertically(-1) is true when the list is not at its top. Only
                        // then is it scrolled to position 0.
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                        }
                        // Starts the pull-to-refresh as if the user had pulled.
                        getSmartRefreshLayout().autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void onSwitchFilterType(int filterType) {
        if (matchFilterConfig == null) {
            return;
        }
        //全部
        if (filterType == MatchEnum.ALL_FOOTBALL.code) {
            matchFilterConfig.isAll = true;
            matchFilterConfig.id = 0;
            matchFilterConfig.name = "足球-全部";
        } else if (filterType == MatchEnum.HOT_FOOTBALL.code) {
            //热门
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 9;
            matchFilterConfig.name = "足球-热门";
        } else if (filterType == MatchEnum.SEARCH.code) {
            //竞彩
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 6;
            matchFilterConfig.name = "足球-竞彩";
        }
        // Clearing the tab and league lists stops an earlier league selection from carrying over
        // into the new filter type.
        matchFilterConfig.tabIdList = null;
        matchFilterConfig.leagueIdList = null;
        matchFilterConfig.saveType = 1;
        // The time-stamped shared config makes getParamMap on every football page use this choice.
        MatchHomeDataManager.getInstance().setFootAllFilterConfig(matchFilterConfig, System.currentTimeMillis());

        MatchFilterConstants.saveCacheFilter(getSportType(), getStatus(), matchFilterConfig);
        MatchFilterConstants.show(getContext(),getSportType(), getStatus());

        //展示盘路 显示或隐藏 亚指
        if (matchFilterConfig.isAll) {
            showFilterSwitch(1);
        } else {
            if (matchFilterConfig.getId() == 6) {//竞彩
                showFilterSwitch(3);
            } else {
                showFilterSwitch(2);
            }
        }
        //刷新数据
        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);

        //保存到本地缓存
        Map<String, String> map = (Map) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
        // If the stored value parses to null, a new map is started. The name under key "1" is
        // overwritten on each switch, so only the latest choice is kept.
        if (map == null) {
            map = new HashMap<>();
        }
        //存储用户选定的筛选类型
        map.put(String.valueOf(1), matchFilterConfig.name);
        SpUtil.put("KEY_SCORE_FILTER", JSON.toJSONString(map));
    }

    private MatchFilterConfig loadFilterConfig() {
        return MatchFilterConstants.loadMatchFilterConfig(getSportType(), getStatus());
    }

    @Override
    protected Map<String, Object> getParamMap() {
        // A config shared through MatchHomeDataManager wins over this page's own cached config, so
        // all-match pages request the same filter.
        if (MatchHomeDataManager.getInstance().getFootAllFilterConfig() != null) {
            //全部比赛保持一致
            matchFilterConfig = MatchHomeDataManager.getInstance().getFootAllFilterConfig();
        } else {
            matchFilterConfig = getFilterConfig();
        }
        return ScoreListUtil.buildParamMap(this, matchFilterConfig);
    }

    @Override
    protected void initView() {
        super.initView();
        // Null or isAll configs give switch 1. Otherwise id 6 gives 3, id 9 gives 2 and any other
        // id gives 1.
        matchFilterConfig = loadFilterConfig();
        if (matchFilterConfig != null && !matchFilterConfig.isAll) {
            if (matchFilterConfig.getId() == 6) {//竞彩
                showFilterSwitch(3);
            } else if (matchFilterConfig.getId() == 9) {
                showFilterSwitch(2);
            } else {
                showFilterSwitch(1);
            }
        } else {
            showFilterSwitch(1);
        }
    }

    @Override
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig config, boolean needHTTP) {
        super.onSelectedEventFilterIds(config, needHTTP);
        // The event is handled only when its sport type is this page's and its config status maps
        // to the same match status as this tab's list type.
        if (getSportType() == config.getSportType()) {
            if (ScoreListUtil.getMatchStatus(getMatchListType())
                    .equals(ScoreListUtil.getFilterStatus(config.getMacthFilterConfig().getStatus()))) {
                //设置关注页面不能筛选
                if (isAttentionPage()) {
                    return;
                }
                matchFilterConfig = config.getMacthFilterConfig();
                // Only the status-0 page publishes the config to MatchHomeDataManager, so other
                // tabs do not change the shared filter.
                if (getStatus() == 0) {
                    MatchHomeDataManager.getInstance().setFootAllFilterConfig(matchFilterConfig, System.currentTimeMillis());
                }
                MatchFilterConstants.saveCacheFilter(getSportType(), getStatus(), matchFilterConfig);
                // Unlike onSwitchFilterType, this reload shows no page loading view first.
                loadNetData(RefreshType.FILTER_LOADING);
                //展示盘路 显示或隐藏 亚指
                if (matchFilterConfig.isAll) {
                    showFilterSwitch(1);
                } else {
                    if (matchFilterConfig.getId() == 6) {//竞彩
                        showFilterSwitch(3);
                    } else if (matchFilterConfig.getId() == 9) {//热门
                        showFilterSwitch(2);
                    } else {
                        showFilterSwitch(1);
                    }
                }
            }
        }
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // The header starts hidden with its hint view shown.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showFilterHintView();
            filterHeaderView.setVisibility(View.GONE);
        }
        return filterHeaderView;
    }

    public void showFilterHeader(boolean isRefresh) {
        // bindData must run first so that showFilterHeader works with the current config and
        // header view.
        filterHandlerHelper.bindData(this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.showFilterHeader(isRefresh);
    }
}
