/*
 * Base for the tennis score-list screens: it supplies the tennis adapter, sport type, sort order
 * and a stored or default match filter, and keeps the list in step with app-wide LiveEventBus
 * events. observeEvent subscribes to settings, followed-match, single-item update, filter and
 * refresh keys, and onDestroy removes the three that were registered with observeForever.
 * matchFilterConfig is reloaded from storage whenever request parameters are built, and is
 * replaced when a league filter is chosen. Subclasses choose the list type via index, and override
 * getStatus and the data-loading hooks.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.tennis;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.NotifyItemChangedEvent;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.common.event.AttentionMatchsEvent;
import com.yb.ballworld.score.common.event.MatchSettingEvent;
import com.yb.ballworld.score.data.MatchEventFilterLeagueConfig;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.Map;

/**
 * 网球赛事列表界面
 */
public abstract class BaseTennisFragment extends BaseScoreListFragment {
    protected MatchFilterConfig matchFilterConfig;
    /**
     * Set by subclasses in onResume and onPause; the KEY_DataRefresh observer only scrolls and
     * refreshes while this is true.
     */
    protected boolean isResume = false;
    /**
     * Kept so onDestroy can remove the same anonymous observer that observeEvent registered with
     * observeForever.
     */
    private Observer<Boolean> dataRefreshObserver;

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> buildAdapter() {
        return new ScoreTennisballAdapter(index,getDataList());
    }

    @Override
    public int getSportType() {
        return 5;
    }

    @Override
    public int getSortType() {
        // The stored tennis sort flag picks sort type 1 when true and 2 when false; the
        // settingObserver reloads the list when that setting changes.
        return Constants.ScoreTennisballSet.Companion.getMatch_sort() ? 1 : 2;
    }

    protected int getMatchListType() {
        return index;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected Map<String, Object> getParamMap() {
        // Reloaded on every request, so a filter saved by onSelectedEventFilterIds is picked up
        // before the parameters are built.
        matchFilterConfig = loadFilterConfig();
        return ScoreListUtil.buildParamMap(this, matchFilterConfig);
    }

    @Override
    protected void initView() {
        super.initView();
        matchFilterConfig = loadFilterConfig();
        if (matchFilterConfig == null) {
            // loadFilterConfig can return null when hasFilterData is false and nothing is stored,
            // so initView always ends up with a non-null config.
            matchFilterConfig = buildDefault();
        }
        matchFilterConfig.setName("网球-全部");
        matchStateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    protected boolean hasFilterData() {
        // True only for status 0; subclasses returning another status never get a default or a
        // date-reset config from loadFilterConfig.
        return getStatus() == 0;
    }

    /**
     * With status 0, a missing config or one saved for a different date than getCurrentDate gives
     * a fresh default for today. Otherwise the stored config is returned as is, which may be null.
     */
    private MatchFilterConfig loadFilterConfig() {
        MatchFilterConfig config = MatchFilterConstants.loadMatchFilterConfig(getSportType(), getStatus());
        if (config == null && hasFilterData()) {
            return buildDefault();
        }
        if (config != null && !config.getDate().equals(getCurrentDate()) && hasFilterData()) {
            return buildDefault();
        }
        return config;
    }

    private MatchFilterConfig buildDefault() {
        return new MatchFilterConfig(true,
                "",
                TimeUtils.getToday(),
                Integer.valueOf(0),
                "网球-全部",
                new ArrayList<>());
    }

    /**
     * Reacts only to events for this sport: a sort change reloads without a loading indicator, a
     * language change rebinds visible rows, and any other key is ignored.
     */
    private Observer<MatchSettingEvent> settingObserver = event -> {
        if (event != null && event.getBallType() == getSportType()) {
            switch (event.getKeyType()) {
                case "t_matchSort_tenis":
                    refreshData(RefreshType.NO_LOADING);
                    break;
                case "t_language_tenis":
                    getAdapter().notifyDataSetChanged();
                    break;
            }
        }
    };

    private Observer<AttentionMatchsEvent> attMatchsObserver = event -> {
        // Skipped on the attention page. Each score row's focus becomes 1 if its matchId is in the
        // event's list and 0 otherwise, so rows missing from the list are unfollowed.
        if (event != null && event.type == getSportType() && !isAttentionPage()) {
            for (MultiItemEntity o : getAdapter().getData()) {
                if (o instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) o;
                    bean.getMatch().focus = event.matchIds.contains(bean.getMatch().matchId) ? 1 : 0;
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    };

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, matchEventFilterLeagueConfigObserver);
        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class)
                .observe(this, settingObserver);
        // This key and the next two use observeForever, which is not tied to the fragment
        // lifecycle, so onDestroy must remove them to stop callbacks after the view is gone.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observeForever(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .observeForever(notifyItemChangedObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if(isResume&&getRecyclerView()!=null){
                    try{
                        // canScrollVertically(-1) is true when the list is not at the top, so it
                        // is scrolled back before autoRefresh starts.
                        if(getRecyclerView().canScrollVertically(-1)){
                            getRecyclerView().scrollToPosition(0);
                        }
                        getSmartRefreshLayout().autoRefresh();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent event) {
            // Replaces the match of every row whose matchId equals the event's. The loop does not
            // stop at the first hit, so duplicate rows are all updated.
            if (event != null && event.getSportType() == getSportType() && getDataList() != null) {
                for (int i = 0; i < getDataList().size(); i++) {
                    MultiItemEntity data = getDataList().get(i);
                    if (data instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean scheduleBean = (MatchScheduleScoreBean) data;
                        if (scheduleBean == null || scheduleBean.match == null) {
                            continue;
                        }
                        if (event.getMatchId() == scheduleBean.match.matchId) {
                            try {
                                MatchScheduleListItemBean itemBean = event.getMatchListItemBean();
                                scheduleBean.match = itemBean;
                                getAdapter().notifyItemChanged(i);
                                if (event.isStatus()) {
                                    // Only status-changing events are passed to the helper, along
                                    // with the row position and the new status.
                                    matchStateUpdateHelper.updateItem(i, itemBean.getStatus());
                                }
                                int s1 = scheduleBean.match.getStatus();
                                int s2 = itemBean.getStatus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Created in initView around the adapter, so item-change events need initView to have run
     * first.
     */
    private MatchStateUpdateHelper matchStateUpdateHelper;

    @Override
    public void onDestroy() {
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .removeObserver(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .removeObserver(notifyItemChangedObserver);
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig config, boolean selected) {
        super.onSelectedEventFilterIds(config, selected);
        // On a matching sport and outside the attention page, the chosen filter is adopted, saved
        // under this sport and status, and applied with a filter-style reload.
        if (getSportType() == config.getSportType()) {

            ScoreListUtil.getMatchStatus(getMatchListType());
            ScoreListUtil.getFilterStatus(config.getMacthFilterConfig().getStatus());
            if (!isAttentionPage()) {
                matchFilterConfig = config.getMacthFilterConfig();
                MatchFilterConstants.saveCacheFilter(getSportType(), getStatus(), matchFilterConfig);
                loadNetData(RefreshType.FILTER_LOADING);
            }
        }
    }

}
