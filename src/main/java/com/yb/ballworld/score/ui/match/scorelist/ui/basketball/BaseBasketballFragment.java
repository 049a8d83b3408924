/*
 * Abstract base for the basketball score list tabs: it keeps the current league filter, loads data
 * with it and keeps the rows in step with bus events. initView loads the saved filter for this
 * sport and status, requests data with FILTER_LOADING and picks the filter switch style.
 * observeEvent subscribes lifecycle-bound observers for filter picks, basketball and football
 * settings, followed matches, per-match pushes and pull-to-refresh requests. getParamMap chooses
 * which filter feeds each request, preferring the shared all-filter kept in MatchHomeDataManager.
 * onSwitchFilterType rewrites the filter to a preset, saves it and reloads. Subclasses supply
 * getStatus and the index that selects their list type.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.basketball;

import android.util.Log;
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
import com.yb.ballworld.baselib.utils.TimeUtils;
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
import com.yb.ballworld.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseBasketballFragment extends BaseScoreListFragment {
    //筛选条件
    protected MatchFilterConfig matchFilterConfig;
    //是否处于前台，数据刷新事件只在前台时处理
    protected boolean isResume = false;
    private FilterHeaderView filterHeaderView;
    private MatchStateUpdateHelper matchStateUpdateHelper;

    /**
     * Keeps each row's follow flag in step with the followed-match list sent for this sport (type
     * 2). On the collection page this observer does nothing. It stops quietly if the adapter or
     * its data is null, and it redraws the whole list because any row may have changed.
     */
    Observer<AttentionMatchsEvent> attMatchsObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent event) {
            if (event != null && event.type == getSportType()) {
                //与自己专注无关，更新全部和直播tab，收藏tab删除
                if (!isAttentionPage()) {
                    BaseQuickAdapter adapter = getAdapter();
                    if (adapter == null) return;
                    List<MultiItemEntity> data = adapter.getData();
                    if (data == null) return;

                    for (MultiItemEntity entity : data) {
                        if (entity instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                            // focus becomes 1 when the pushed id list contains this match id and 0
                            // otherwise, so matches missing from the list are unfollowed.
                            bean.getMatch().focus = event.matchIds.contains(bean.getMatch().matchId) ? 1 : 0;//收藏状态
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };


    //筛选头部处理
    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();

    //recycleView adapter
    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter() {
        // Passes the inherited index to the adapter together with the list returned by
        // getDataList.
        return new ScoreBasketballAdapter(index, getDataList());
    }

    /**
     * @return 比赛排序类型
     */
    @Override
    public int getSortType() {
        // 1 when the basketball match_sort setting is true, otherwise 2; a "b_matchSort_basket"
        // setting event triggers a refetch.
        return Constants.ScoreBasketballSet.Companion_2.getMatch_sort() ? 1 : 2;
    }

    //实现子类类别 0：完整 1：进行中 2：赛程 3：赛果 4：收藏 5：热门
    protected int getMatchListType() {
        // Used by onSelectedEventFilterIds, through ScoreListUtil.getMatchStatus, to decide
        // whether a picked filter belongs to this tab.
        return index;
    }

    @Override
    protected void initView() {
        super.initView();

        // The saved filter for this sport and status is loaded before the first request. Only a
        // filter picked on the status 0 tab becomes the shared all-filter that getParamMap prefers.
        matchFilterConfig = loadFilterConfig();
        //没有刷新之前 显示加载页面
        loadNetData(RefreshType.FILTER_LOADING);
        // Logs the loaded filter as JSON, or "null" when nothing was saved for this sport and
        // status.
        if (matchFilterConfig != null)
            Log.d("matchFilterConfig", JSON.toJSONString(matchFilterConfig));
        else Log.d("matchFilterConfig", "null");
        //设置默认样式
        if (matchFilterConfig == null || matchFilterConfig.isAll)
            showFilterSwitch(1);//全部
        else {
            // Id 21 selects style 3; any other non-all id selects style 2 here, while
            // onSelectedEventFilterIds maps ids other than 10 and 21 to style 1.
            if (matchFilterConfig.getId() == 21)//搜索赛事
                showFilterSwitch(3);
            else//其他赛事
                showFilterSwitch(2);
        }

        // Built after super.initView so that getAdapter is available; notifyItemChangedObserver
        // calls it for status pushes.
        matchStateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
    }


    @CallSuper
    @Override
    protected void observeEvent() {
        // Subclasses overriding this must call super, as @CallSuper requires, or these
        // subscriptions are never made.
        super.observeEvent();

        // Observers registered with observe(this, ...) follow the fragment lifecycle.
        LiveEventBus
                .get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigObserver);
        // Basketball settings are handled by settingObserver, which ignores events for other ball
        // types.
        LiveEventBus
                .get("key_setting_event_basketball", MatchSettingEvent.class)
                .observe(this, settingObserver);
        // Follow-list changes go to attMatchsObserver.
        LiveEventBus
                .get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observe(this, attMatchsObserver);
        // Single-match pushes go to notifyItemChangedObserver, which patches rows in place.
        LiveEventBus
                .get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .observe(this, notifyItemChangedObserver);
        // Refresh requests are ignored while the tab is in the background or before the
        // RecyclerView exists.
        LiveEventBus
                .get("KEY_DataRefresh", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (isResume && getRecyclerView() != null) {
                            try {
                                // canScrollVertically(-1) is true only when the list is not
                                // already at the top, so a list already at the top is not
                                // scrolled.
                                if (getRecyclerView().canScrollVertically(-1)) {
                                    //有滚动才滚动
                                    getRecyclerView().scrollToPosition(0);
                                }
                                // Any exception from scrolling or refreshing is printed and the
                                // request is dropped.
                                getSmartRefreshLayout().autoRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


        // Football setting keys are also handled here, without a ball-type check: a change of
        // "f_odd_company_id" refetches without a loading page, and a change of "f_index_type" only
        // redraws the rows.
        LiveEventBus
                .get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, settingEvent -> {
                    switch (settingEvent.getKeyType()) {
                        case "f_odd_company_id":
                            //盘口刷新
                            refreshData(RefreshType.NO_LOADING);
                            break;
                        case "f_index_type"://盘口
                            getAdapter().notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                });
    }


    /**
     * Only events whose ball type equals getSportType (2) are handled. Rank display and language
     * changes only redraw the rows, while a sort change refetches without a loading page; other
     * keys are ignored.
     */
    private Observer<MatchSettingEvent> settingObserver = (settingEvent) -> {
        if (settingEvent != null && settingEvent.getBallType() == getSportType()) {
            switch (settingEvent.getKeyType()) {
                case "b_matchRankShow_basket":
                case "b_language_basket"://文字语言类型
                    getAdapter().notifyDataSetChanged();
                    break;
                case "b_matchSort_basket":
                    //排序
                    refreshData(RefreshType.NO_LOADING);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Applies a pushed match update to the matching row of this sport. It scans every entry,
     * replaces the row's match bean with the pushed one and redraws that position. It also runs
     * the status update helper when the event marks a status change. It does not stop at the first
     * hit, so every row with that match id is updated.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent event) {
            if (event != null && event.getSportType() == getSportType() && getDataList() != null) {
                //指定赛种
                for (int i = 0; i < getDataList().size(); i++) {
                    MultiItemEntity entity = getDataList().get(i);
                    if (entity instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean bean = (MatchScheduleScoreBean) entity;
                        if (bean != null && bean.match != null) {
                            if (event.getMatchId() == bean.match.matchId) {
                                //局部刷新时间/比分/状态/
                                try {
                                    MatchScheduleListItemBean matchListItemBean = event.getMatchListItemBean();

                                    // The pushed bean replaces the old one outright, so any field
                                    // it leaves unset is lost for this row; a null bean throws at
                                    // the next line and the exception is caught.
                                    bean.match = matchListItemBean;

                                    // Marks the row's data as coming from a push before the
                                    // adapter rebinds it.
                                    matchListItemBean.isOddsPush = true;
                                    getAdapter().notifyItemChanged(i);
                                    if (event.isStatus()) {
                                        // Receives the row position and the new status, and runs
                                        // only when the event flags a status change.
                                        matchStateUpdateHelper.updateItem(i, matchListItemBean.getStatus());
                                    }
                                    bean.match.getStatus();
                                    matchListItemBean.getStatus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    };


    //指定赛种事件
    @Override
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig mefc, boolean isRefresh) {
        // Accepts the pick only when the sport matches and this tab's list status equals the
        // status stored in the picked config; the collection page ignores it. For example, a pick
        // made on the status 0 tab is stored in the shared all-filter with the current time, then
        // the data is reloaded with a loading page.
        super.onSelectedEventFilterIds(mefc, isRefresh);
        if (getSportType() == mefc.getSportType() && ScoreListUtil.getMatchStatus(getMatchListType()).equals(ScoreListUtil.getFilterStatus(mefc.getMacthFilterConfig().getStatus()))) {
            //当不是系统关注专注
            if (!isAttentionPage()) {
                // Takes the picked config by reference, so later changes through
                // onSwitchFilterType also change this object.
                matchFilterConfig = mefc.getMacthFilterConfig();
                //如果是全部 缓存
                if (getStatus() == 0)
                    MatchHomeDataManager.getInstance().setBasketAllFilterConfig(matchFilterConfig, System.currentTimeMillis());
                // Reloads right away; the style switch below only changes the header highlight.
                loadNetData(RefreshType.FILTER_LOADING);
                //设置默认样式
                if (matchFilterConfig.isAll)
                    showFilterSwitch(1);//全部
                else {
                    // Id 21 selects style 3, id 10 (hot) style 2, and any other specific id falls
                    // back to style 1.
                    if (matchFilterConfig.getId() == 21)//搜索赛事
                        showFilterSwitch(3);
                    else if (matchFilterConfig.getId() == 10)//热门赛事
                        showFilterSwitch(2);
                    else//其他赛事
                        showFilterSwitch(1);
                }
            }
        }
    }

    //默认空
    @Override
    protected void processClick(View v) {
    }

    //状态
    @Override
    public int getStatus() {
        // Default status 0; subclasses override it, and hasFilterData, hasFilterBtn and the
        // saved-filter key all depend on it.
        return 0;
    }

    //参数
    @Override
    protected Map<String, Object> getParamMap() {
        //设置默认样式
        if (MatchHomeDataManager.getInstance().getBasketAllFilterConfig() != null)
            matchFilterConfig = MatchHomeDataManager.getInstance().getBasketAllFilterConfig();
        else
            matchFilterConfig = getFilterConfig();

        // matchFilterConfig is replaced on every request: the shared all-filter wins whenever one
        // is cached, even on tabs whose status is not 0; otherwise the saved config for this
        // status is reloaded, which can be null. buildParamMap then reads both this fragment and
        // that config.
        return ScoreListUtil.buildParamMap(this, matchFilterConfig);
    }

    @Override
    public int getSportType() {
        // Basketball is sport type 2; every bus handler compares events against this value.
        return 2;
    }


    //是否展示筛选头部
    protected boolean hasFilterData() {
        // The filter header is shown only for status 0 or 2.
        return getStatus() == 0 || getStatus() == 2;
    }

    protected boolean hasFilterBtn() {
        // Only the status 0 list gets a filter button.
        return getStatus() == 0;
    }


    public MatchFilterConfig getFilterConfig() {
        // Reloads from storage and overwrites the field, so edits to the field that were never
        // saved are dropped.
        matchFilterConfig = loadFilterConfig();
        return matchFilterConfig;
    }


    //切换type
    @Override
    protected void onSwitchFilterType(int type) {
        // Without a loaded filter the switch does nothing: nothing is saved or reloaded.
        if (matchFilterConfig == null) return;

        //切换筛选类别
        if (type == MatchEnum.ALL_BASKETBALL.code) {
            // The all preset uses id 0; the hot preset uses id 10 and the search preset id 21,
            // matching the ids that the style switches test. Type codes outside these three keep
            // the old id and name but still go through the clearing and saving below.
            matchFilterConfig.isAll = true;
            matchFilterConfig.id = 0;
            matchFilterConfig.name = "篮球-全部";
        } else if (type == MatchEnum.HOT_BASKETBALL.code) {
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 10;
            matchFilterConfig.name = "篮球-热门";
        } else if (type == MatchEnum.SEARCH.code) {
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 21;
            matchFilterConfig.name = "篮球-竞彩";
        }

        // Clearing the tab and league id lists keeps leagues picked earlier from narrowing the
        // preset.
        matchFilterConfig.tabIdList = null;
        matchFilterConfig.leagueIdList = null;
        matchFilterConfig.saveType = 1;

        //缓存
        MatchFilterConstants.saveCacheFilter(getSportType(), getStatus(), matchFilterConfig);
        //更新展示状态
        MatchFilterConstants.show(getContext(), getSportType(), getStatus());

        //更新样式
        if (matchFilterConfig.isAll)
            showFilterSwitch(1);//全部
        else {
            // Same mapping as initView: id 21 selects style 3 and any other non-all id selects
            // style 2.
            if (matchFilterConfig.getId() == 21)//搜索赛事
                showFilterSwitch(3);
            else
                showFilterSwitch(2);
        }


        //显示加载页
        showPageLoading();
        //加载数据
        loadNetData(RefreshType.FILTER_LOADING);

        //缓存筛选条件
        Map<String, String> map = (Map<String, String>) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
        // When nothing is stored under KEY_SCORE_FILTER, the parse returns null and a new map is
        // started.
        if (map == null)
            map = new HashMap<>();
        // The key is the sport type as a string ("2"), so the names saved for other sports stay in
        // the map.
        map.put(String.valueOf(2), matchFilterConfig.name);
        // Writes the whole map back as JSON, replacing the stored string.
        SpUtil.put("KEY_SCORE_FILTER", JSON.toJSONString(map));
    }

    //默认
    private MatchFilterConfig buildDefault() {
        MatchFilterConfig matchFilterConfig = new MatchFilterConfig();
        // Default filter built from true, an empty string, today's date from TimeUtils, 0, "全部"
        // and an empty list.
        return new MatchFilterConfig(
                true,
                "",
                TimeUtils.getToday(), 0, "全部",
                new ArrayList<>());
    }

    private MatchFilterConfig loadFilterConfig() {
        // Saved filters are kept per sport and status, so each status tab keeps its own filter;
        // the result may be null, which initView checks for.
        return MatchFilterConstants.loadMatchFilterConfig(getSportType(), getStatus());
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Created lazily once and kept; it starts hidden until showFilterHeader is called.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showFilterHintView();
            filterHeaderView.setVisibility(View.GONE);//默认隐藏
        }
        return filterHeaderView;
    }

    public void showFilterHeader(boolean isShow) {
        //选中当前filterConfig 名称
        filterHandlerHelper.bindData(this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.showFilterHeader(isShow);
    }
}
