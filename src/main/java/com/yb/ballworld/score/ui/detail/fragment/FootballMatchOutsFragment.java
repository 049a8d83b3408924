/*
 * Shows a football match's live-detail tab: trend arcs and comparison statistics in a list header,
 * a switchable body (key events, goal events, text commentary or extra statistics), and weather
 * and venue info in a footer. initView reads the match from the arguments, builds the adapter,
 * then inflates the header and footer, whose widgets the observers later write to. initData fires
 * the view-model loads and subscribes to a periodic refresh event and to match-status pushes, but
 * only when the match status code is non-zero; otherwise only venue info is loaded until a push
 * reports status 2 or 3. Each view-model result sets a has-flag and refills the list that belongs
 * to its tab, and showEvent rebuilds the adapter data for whichever tab is currently checked.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressList;
import com.yb.ballworld.baselib.api.data.FootballMatchStatistics;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.widget.MatchCompareView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.component.widget.MatchEventView;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.adapter.FootballMatchMsgAdapter;
import com.yb.ballworld.score.ui.detail.vm.FootballMatchOutsVM;
import com.yb.ballworld.score.ui.detail.widget.FootballMatchArcView;
import com.yb.ballworld.score.ui.detail.widget.FootballMatchContrastSoccerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FootballMatchOutsFragment extends BaseRefreshFragment {

    /**
     * Holds the most recent instance created by newInstance; onDestroy clears it only while it
     * still points at the destroyed fragment, so a newer instance stays referenced.
     */
    public static FootballMatchOutsFragment matchOutsFragment;

    /**
     * Created in initView before setHeader and setFooter run, because both attach their inflated
     * views to this adapter.
     */
    public FootballMatchMsgAdapter mMatchEventAdapter;

    /**
     * Twelve row titles whose index order matches the puts in updateMoreStatisticsViews; as keys
     * of the LinkedHashMap they also fix the display order of the extra statistics rows.
     */
    private static final String[] statisticTitles = {"绝佳机会", "任意球", "边线球", "犯规", "传球", "传球成功", "传中",
            "传中成功", "长传", "长传成功", "争顶成功", "解围"};

    /**
     * Copied from the "matchItem" argument in initView; 0 when the argument is absent.
     */
    private int mMatchId;
    /**
     * Chooses the startup path in initData: 0 skips loading, and any other value loads data and
     * derives isLive from it.
     */
    private int mMatchStatusCode;
    /**
     * Compared against 2 in showKeyEvent, and passed to the adapter and to each progress-bar
     * result.
     */
    private int mMatchStatus;
    private String mHostTeamLogo;
    private String mGuestTeamLogo;
    private String mGuestTeamName;
    private String mHostTeamName;
    private String weatherDesc;
    /**
     * Read from the argument and kept, but not used by the shown logic.
     */
    private long timePlayed;
    /**
     * Set once, in initData or on the first status push of 2 or 3, and never reset; while false,
     * every data observer only refreshes the switch bar and drops the data.
     */
    private boolean gameStarted;
    /**
     * Sent to the adapter in showTextLive and matchStatusChanged; updated by the status pushes.
     */
    private boolean isLive;
    /**
     * The tab whose content showEvent last built; starts on the key-event tab, and the scroll
     * listener and observers read it to decide whether the goal icon applies.
     */
    private int mCurrentCheckedId = R.id.rbKey;

    private LifecycleHandler mHandler = null;
    private FootballMatchOutsVM footballMatchOutsVM;
    private MatchItemBean matchItem = null;

    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRvMatchEvent;
    private LinearLayout llRoot, llFootLogo, llSwitch;
    private ViewGroup layoutEmpty;
    private TextView tvField, tvWeather;

    private ImageView ivShowGoal;

    private FootballMatchContrastSoccerView mFootballContrastSoccerView;//文字相关统计数据展示
    private FootballMatchArcView mFootballGoalKicks;//射门趋势
    private FootballMatchArcView mFootballShootOnGoal;//射正趋势
    private FootballMatchArcView mFootballPossession;//控球趋势

    private WebView matchWebView;
    private FrameLayout progressContainerFl;
    private MatchEventView eventProgressView;

    /**
     * 头部辅助变量
     */
    private RelativeLayout rlMsgTitle;
    private RadioGroup rgEventSwitch;
    private RadioButton rbAll, rbKey;
    private View rgDivider1, rgDivider2;

    /**
     * Rows for the statistics tab, rebuilt by updateMoreStatisticsViews; showStatistic also
     * inserts a score header at index 0 of this same list.
     */
    private List<MultiItemEntity> statisticList = new ArrayList<>();//统计数据

    /**
     * Null until initData creates it, so updateMoreStatisticsViews must not run before initData.
     */
    private Map<String, FootballStatisticsSoccer.FootballStatisticData> statisticsData;//统计数据

    /**
     * Neither of these two fields is read or written by the shown methods.
     */
    private int loadCount = 0;
    private boolean loadFinished = false;

    /**
     * Each flag is only ever set to true, so a later response without data never hides a section
     * that was already shown.
     */
    private boolean hasGoal, hasKey, hasEvent, hasStatistics;//分别代表是否有进球, 是否有关键, 是否有事件, 是否有统计

    View headerView = null;
    private View footerView;

    /**
     * Holds the live-event list itself, not a copy; showKeyEvent and showGoalEvent strip and
     * insert header rows in place, so it changes each time the key tab is shown.
     */
    private List<? extends MultiItemEntity> eventBeanList = new ArrayList<>();
    /**
     * Ordered newest first: full loads replace its contents and incremental loads are prepended,
     * so index 0 is the latest phrase whose id drives the next incremental request.
     */
    private List<MultiItemEntity> matchBeanList = new ArrayList<>();
    List<FootballMatchEventProgressList> listDianQiu = new LinkedList<>();

    private String trendAnimUrl;//走势动画图

    public FootballMatchOutsFragment() {
    }

    /**
     * Wraps the match in a Bundle under "matchItem", the key initView reads back.
     */
    public static FootballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        matchOutsFragment = new FootballMatchOutsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("matchItem", matchItem);
        matchOutsFragment.setArguments(arguments);
        return matchOutsFragment;
    }

    @Override
    public void initVM() {
        footballMatchOutsVM = getViewModel(FootballMatchOutsVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_football_outs;
    }

    @Override
    protected void initView() {
        // Must exist before the views below are built; initView then fills the match fields from
        // the arguments, so the adapter and footer created afterwards see them.
        mHandler = new LifecycleHandler(this);
        Bundle bundle = getArguments();
        if (null != bundle) {
            matchItem = bundle.getParcelable("matchItem");

            if (matchItem != null) {
                mMatchId = matchItem.getMatchId();
                mMatchStatusCode = matchItem.getMatchStatusCode();
                mMatchStatus = matchItem.getMatchStatus();
                mHostTeamLogo = matchItem.getHostTeamLogo();
                mGuestTeamLogo = matchItem.getGuestTeamLogo();
                mHostTeamName = matchItem.getHostTeamName();
                mGuestTeamName = matchItem.getGuestTeamName();
                weatherDesc = matchItem.getWeatherDesc();
                timePlayed = matchItem.getTimePlayed();
                trendAnimUrl = matchItem.getTrendAnim();
            }
        }
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        // Pull-to-refresh stays on and load-more stays off; a pull calls onRefreshData, which
        // reloads every data set.
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        initReLoadEvent();

        mRvMatchEvent = findView(R.id.rv_live_event);
        // The adapter gets the status code and status from the argument as read at this point;
        // later pushes reach it only through notifyLiveStatus.
        mMatchEventAdapter = new FootballMatchMsgAdapter(new ArrayList<>(), mMatchStatusCode, mMatchStatus);
        mRvMatchEvent.setAdapter(mMatchEventAdapter);

        llSwitch = findView(R.id.llSwitch);
        ivShowGoal = findView(R.id.ivShowGoal);//进球图标

        // The header comes before the footer; both must be built before any observer runs, because
        // observers write to rlMsgTitle, tvField and layoutEmpty.
        setHeader(mRvMatchEvent);

        setFooter(mRvMatchEvent);
    }

    /**
     * 只要有关键事件、文字直播或统计数据之一，就显示切换栏
     */
    private void showSwitchTab(boolean hasKey, boolean hasEvent, boolean hasStatistics) {
        if (hasKey || hasEvent || hasStatistics) {
            rlMsgTitle.setVisibility(View.VISIBLE);
        } else {
            rlMsgTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Inflates the header with the trend arcs, the comparison view, the tab switch, the progress
     * view and both team logos, and puts it into the adapter in place of any earlier header.
     */
    private void setHeader(RecyclerView view) {
        if (headerView != null) {
            view.removeView(headerView);
        }

        // Inflated with attachToRoot false, so it joins the list only through the adapter's header
        // slot.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_match_football_outs_header, view, false);

        mFootballGoalKicks = headerView.findViewById(R.id.footballGoalKicks);
        mFootballShootOnGoal = headerView.findViewById(R.id.footballShootOnGoal);
        mFootballPossession = headerView.findViewById(R.id.footballPossession);
        mFootballContrastSoccerView = headerView.findViewById(R.id.football_contrastSoccer_view);

        rlMsgTitle = headerView.findViewById(R.id.rlMsgTitle);
        rgEventSwitch = headerView.findViewById(R.id.rgEventSwitch);
        rbKey = headerView.findViewById(R.id.rbKey);
        rbAll = headerView.findViewById(R.id.rbAll);
        rgDivider1 = headerView.findViewById(R.id.rg_divider_1);
        rgDivider2 = headerView.findViewById(R.id.rg_divider_2);


        eventProgressView = headerView.findViewById(R.id.mev_football_event_progress);

        ImageView ivHostLogo = headerView.findViewById(R.id.iv_football_host_logo);
        ImageView ivGuestLogo = headerView.findViewById(R.id.iv_football_guest_logo);

        // headerView was just assigned, so this branch always runs; removing first keeps the
        // adapter at a single header when the method runs again.
        if (headerView != null) {
            mMatchEventAdapter.removeHeaderView(headerView);
        }
        mMatchEventAdapter.setHeaderView(headerView);

        // Logos come from the argument fields, so an empty URL leaves the result to ImgLoadUtil.
        ImgLoadUtil.loadWrapTeamLogo(getContext(), mHostTeamLogo, ivHostLogo);
        ImgLoadUtil.loadWrapTeamLogo(getContext(), mGuestTeamLogo, ivGuestLogo);
        loadTrenAnimUrl();
    }

    /**
     * Inflates the footer that holds the empty-state view, venue text and weather text, and puts
     * it into the adapter in place of any earlier footer.
     */
    private void setFooter(RecyclerView view) {
        if (footerView != null) {
            view.removeView(footerView);
        }

        footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_match_football_outs_footer, view, false);
        llRoot = footerView.findViewById(R.id.llRoot);
        llFootLogo = footerView.findViewById(R.id.llFootLogo);

        layoutEmpty = footerView.findViewById(R.id.layout_empty);
        tvField = footerView.findViewById(R.id.tvField);
        tvWeather = footerView.findViewById(R.id.tv_weather_desc);
        // An empty or null weatherDesc shows a fixed placeholder text instead.
        tvWeather.setText(TextUtils.isEmpty(weatherDesc) ? "暂无天气信息" : weatherDesc);

        // Always true after the inflate above; removing first means repeated calls leave one
        // footer.
        if (footerView != null) {
            mMatchEventAdapter.removeFooterView(footerView);
        }

        mMatchEventAdapter.setFooterView(footerView);

    }

    void loadTrenAnimUrl() {
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    protected void bindEvent() {
        // Hides the goal icon while the user drags the list and restores it once scrolling stops.
        mRvMatchEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Only the key and goal tabs use the goal icon; on the commentary and
                        // statistics tabs it stays hidden after scrolling.
                        if (mCurrentCheckedId == R.id.rbKey || mCurrentCheckedId == R.id.rbGoal) {
                            ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
                        }
                        if (hasKey || hasEvent) {
                            showIvShowEventIcon(View.VISIBLE);
                        }
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        ivShowGoal.setVisibility(View.GONE);
                        if (hasKey || hasEvent) {
                            showIvShowEventIcon(View.INVISIBLE);
                        }
                        break;
                    }
                }
            }
        });

        // Toggles between the goal-only view and the key-event view.
        ivShowGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivShowGoal.setSelected(!ivShowGoal.isSelected());
                if (ivShowGoal.isSelected()) {
                    // Calls the listener directly instead of checking a radio button, so the
                    // group's checked button does not change while goal events are shown.
                    checkedChangeListener.onCheckedChanged(rgEventSwitch, R.id.rbGoal);
                } else {
                    // RadioGroup.check fires no callback when rbKey is already checked, so the
                    // explicit call below makes sure the key view is rebuilt anyway.
                    rgEventSwitch.check(R.id.rbKey);
                    checkedChangeListener.onCheckedChanged(rgEventSwitch, R.id.rbKey);
                }
            }
        });

        rgEventSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // Statistics result: before the match has started the data is ignored; afterwards a
        // non-null result fills the arcs, comparison view and statistics rows.
        footballMatchOutsVM.getMatchContrastSoccer().observe(this, new LiveDataObserver<FootballStatisticsSoccer>() {
            @Override
            public void onSuccess(FootballStatisticsSoccer footballContrastSoccerBean) {
                // Every full-load observer ends the page loader and any pull refresh, so whichever
                // request returns first clears both.
                hideLoading();
                if (!gameStarted) {
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                    return;
                }
                if (footballContrastSoccerBean != null) {
                    updateStatisticsSoccer(footballContrastSoccerBean);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideLoading();
                showPageError("");
            }
        });

        // Live-event result: takes out the venue entry if present, stores the list for the key and
        // goal tabs, sets hasGoal and hasKey, and redraws the current tab.
        footballMatchOutsVM.getLiveEvent().observe(this, new LiveDataObserver<List<EventPhraseBean>>() {
            @Override
            public void onSuccess(List<EventPhraseBean> footballFragMsgBeans) {
                hideLoading();
                if (!gameStarted) {
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                    return;
                }
                if (footballFragMsgBeans != null && footballFragMsgBeans.size() > 0) {
                    //过滤掉球场信息
                    int index = footballFragMsgBeans.size() - 1;
                    // Only the last element is checked; a typeId of 0 there is treated as venue
                    // text, shown in the footer and removed so the event tabs do not list it.
                    EventPhraseBean eventInfoBean = footballFragMsgBeans.get(index);
                    if (eventInfoBean.getTypeId() == 0) {
                        String info = eventInfoBean.getContent();
                        tvField.setText(TextUtils.isEmpty(info) ? "暂无球场信息" : info);
                        //显示完 就移除
                        footballFragMsgBeans.remove(index);
                    }

                    // The list is stored without copying, and the view methods then change it.
                    eventBeanList = footballFragMsgBeans;
                    showEvent(mCurrentCheckedId);

                    // Scans for the first item with typeId 9 and stops there; hasGoal is never
                    // cleared if a later list has none.
                    int size = footballFragMsgBeans.size();
                    for (int i = 0; i < size; i++) {
                        if (9 == footballFragMsgBeans.get(i).getTypeId()) {
                            hasGoal = true;
                            break;
                        }
                    }
                    if (mCurrentCheckedId == R.id.rbKey || mCurrentCheckedId == R.id.rbGoal) {
                        ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
                    }
                    // Set for any non-empty list, even when removing the venue entry left it
                    // empty.
                    hasKey = true;
                    showIvShowEventIcon(View.VISIBLE);
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideLoading();
                showPageError("");
            }
        });


        // Full commentary result: replaces the whole of matchBeanList with the new items (same
        // list object) and redraws the current tab.
        footballMatchOutsVM.matchPhrase.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                hideLoading();
                if (!gameStarted) {

                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                    return;
                }
                if (data != null && data.size() > 0) {
                    // matchBeanList is created with the field and never set to null, so this guard
                    // never returns.
                    if (matchBeanList == null) return;
                    if (!matchBeanList.isEmpty()) {
                        matchBeanList.clear();
                    }
                    matchBeanList.addAll(data);
                    showEvent(mCurrentCheckedId);
                    hasEvent = true;
                    showIvShowEventIcon(View.VISIBLE);
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideLoading();
                showPageError("");
            }
        });

        // Incremental commentary result from the periodic tick: new items go in front, so the list
        // stays newest first; this observer neither clears the loader nor handles failure.
        footballMatchOutsVM.matchPhraseIncrease.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                if (!gameStarted) {
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                    return;
                }
                if (data != null && data.size() > 0) {
                    if (matchBeanList == null) return;

                    matchBeanList.addAll(0, data);
                    showEvent(mCurrentCheckedId);
                    hasEvent = true;
                    showIvShowEventIcon(View.VISIBLE);
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                }
            }
        });

        // Progress-bar result: tagged with the current match status and handed to the progress
        // view together with this fragment.
        footballMatchOutsVM.matchEventProgressBar1.observe(this, new LiveDataObserver<FootballMatchEventProgress>() {
            @Override
            public void onSuccess(FootballMatchEventProgress progress) {
                if (progress == null) {
                    return;
                }
                progress.setMatchStatus(mMatchStatus);
                if (eventProgressView != null) {
                    eventProgressView.setData(progress, FootballMatchOutsFragment.this);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure the progress container is made visible, but only while live and only
                // if it exists.
                if (isLive) {
                    if (progressContainerFl != null) {
                        progressContainerFl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Venue-info result, also requested when the match has not started.
        footballMatchOutsVM.matchPlaceInfo.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Writes only when the venue text is non-empty, so an empty response keeps
                // whatever text is already shown (for example from the live-event list).
                if (!TextUtils.isEmpty(matchItemBean.getStadiumInfo()))
                    tvField.setText(TextUtils.isEmpty(matchItemBean.getStadiumInfo()) ? "暂无球场信息" : matchItemBean.getStadiumInfo());
            }

        });
    }

    /**
     * Records the selected tab before redrawing, so later data arrivals rebuild the same tab.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            mCurrentCheckedId = checkedId;
            showEvent(checkedId);
        }
    };

    /**
     * Picks the list for the tab, shows the goal icon only on the key and goal tabs when hasGoal
     * is set, and picks which of the two tab dividers is visible; an unknown id changes nothing.
     */
    private void showEvent(int checkedId) {
        if (R.id.rbKey == checkedId) {
            showKeyEvent((List<MultiItemEntity>) eventBeanList);
            ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
            rgDivider1.setVisibility(View.INVISIBLE);
            rgDivider2.setVisibility(View.VISIBLE);
        } else if (R.id.rbGoal == checkedId) {
            showGoalEvent((List<MultiItemEntity>) eventBeanList);
            ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
            rgDivider1.setVisibility(View.INVISIBLE);
            rgDivider2.setVisibility(View.INVISIBLE);
        } else if (R.id.rbAll == checkedId) {
            showTextLive();
            ivShowGoal.setVisibility(View.GONE);
            rgDivider1.setVisibility(View.INVISIBLE);
            rgDivider2.setVisibility(View.INVISIBLE);
        } else if (R.id.rbStatistic == checkedId) {
            showStatistic();
            ivShowGoal.setVisibility(View.GONE);
            rgDivider1.setVisibility(View.VISIBLE);
            rgDivider2.setVisibility(View.INVISIBLE);
        }
    }

    private void showField(String body) {
    }

    //只展示关键事件
    private void showKeyEvent(List<MultiItemEntity> list) {
        // Drops the score header left at index 0 by an earlier call, so repeated calls do not add
        // a second one.
        removeKeyHeader(list);
        // Sets every remaining item to item type 3 and removes any typeId 0 item; the cast means
        // the list must hold only EventPhraseBean items.
        for (Iterator<MultiItemEntity> iterator = list.iterator(); iterator.hasNext(); ) {
            EventPhraseBean next = (EventPhraseBean) iterator.next();
            next.setItemType(3);
            if (next.getTypeId() == 0) {//清空球场信息
                iterator.remove();
            }
        }

        // The score header goes first only when events remain, so an empty list still shows the
        // footer's empty view.
        if (!list.isEmpty()) {//头部添加比分
            EventPhraseBean headerBean = new EventPhraseBean();
            headerBean.setItemType(4);
            headerBean.setHostTeamName(mHostTeamName);
            headerBean.setHostTeamLogo(mHostTeamLogo);
            headerBean.setGuestTeamName(mGuestTeamName);
            headerBean.setGuestTeamLogo(mGuestTeamLogo);
            list.add(0, headerBean);
        }

        //滚球显示直播中
        if (mMatchStatus == 2) {
            // When mMatchStatus is 2 a text item of item type 8 is added after the header.
            EventPhraseBean headerBean = new EventPhraseBean();
            headerBean.setItemType(8);
            headerBean.setContent("直播中");
            // Goes to index 1, just after the header, when one exists; on an empty list Math.min
            // gives 0, so the item becomes the only row and the empty view stays hidden.
            list.add(Math.min(1, list.size()), headerBean);
        }

        // The adapter gets the same list object that eventBeanList refers to.
        mMatchEventAdapter.setNewData(list);
        layoutEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);//木有数据是否显示
        llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
        llRoot.setVisibility(View.VISIBLE);
    }

    //进球事件
    private void showGoalEvent(List<MultiItemEntity> list) {
        // Clears the header from the shared event list; unlike showKeyEvent it builds a new list
        // and leaves the rest of the shared list as it is.
        removeKeyHeader(list);
        // Collects only items whose isGoalEvent() is true, in list order, each set to item type 3.
        List<MultiItemEntity> listGoal = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            EventPhraseBean bean = (EventPhraseBean) list.get(i);
            if (bean.isGoalEvent()) {
                bean.setItemType(3);
                listGoal.add(bean);
            }
        }
        // As on the key tab, the score header goes first only when at least one goal event exists.
        if (!listGoal.isEmpty()) {//头部添加比分
            EventPhraseBean headerBean = new EventPhraseBean();
            headerBean.setItemType(4);
            headerBean.setHostTeamName(mHostTeamName);
            headerBean.setHostTeamLogo(mHostTeamLogo);
            headerBean.setGuestTeamName(mGuestTeamName);
            headerBean.setGuestTeamLogo(mGuestTeamLogo);
            listGoal.add(0, headerBean);
        }

        mMatchEventAdapter.setNewData(listGoal);
        layoutEmpty.setVisibility(listGoal.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
        llRoot.setVisibility(View.VISIBLE);
        llFootLogo.setVisibility(View.VISIBLE);
    }

    private void showTextLive() {
        // Copies matchBeanList so the markers added below never reach the shared commentary list;
        // every element must be a MatchPhraseBean.
        List<MatchPhraseBean> matchBeanList1 = new ArrayList<>();
        for (MultiItemEntity entity : matchBeanList) {
            matchBeanList1.add((MatchPhraseBean) entity);
        }
        if (matchBeanList1.size() > 0) {
            // Reads the status from the argument, not from pushes: status 2 puts an item of type
            // 13 first, any status above 2 puts one of type 12 first, and lower values add
            // nothing.
            if (matchItem.getMatchStatus() == 2) {
                //添加直播中标识
                MatchPhraseBean phraseBean = new MatchPhraseBean();
                phraseBean.setItemType(13);
                matchBeanList1.add(0, phraseBean);
            } else if (matchItem.getMatchStatus() > 2) {
                MatchPhraseBean phraseBean = new MatchPhraseBean();
                phraseBean.setItemType(12);
                matchBeanList1.add(0, phraseBean);
            }
            //末尾追加一项
            MatchPhraseBean phraseBeanWeb = new MatchPhraseBean();
            // A closing item of type 11 is added only when there is commentary.
            phraseBeanWeb.setItemType(11);
            matchBeanList1.add(phraseBeanWeb);
        }

        // Arrays.asList over toArray gives the adapter a new fixed-size list, separate from
        // matchBeanList1.
        mMatchEventAdapter.setNewData(Arrays.asList(matchBeanList1.toArray()));
        mMatchEventAdapter.notifyLiveStatus(isLive);
        // Emptiness is checked on the source list, which has the same answer because markers are
        // added only when it has items.
        layoutEmpty.setVisibility(matchBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setVisibility(View.VISIBLE);
    }

    private void showIvShowEventIcon(int visibility) {
    }

    private void showStatistic() {
        // statisticList itself is changed: any earlier header is taken off and a new one put at
        // index 0, so switching tabs several times keeps a single header.
        removeKeyHeader(statisticList);
        if (!statisticList.isEmpty()) {//头部添加比分
            EventPhraseBean headerBean = new EventPhraseBean();
            headerBean.setItemType(4);
            headerBean.setHostTeamName(mHostTeamName);
            headerBean.setHostTeamLogo(mHostTeamLogo);
            headerBean.setGuestTeamName(mGuestTeamName);
            headerBean.setGuestTeamLogo(mGuestTeamLogo);
            statisticList.add(0, headerBean);
        }

        // The adapter holds statisticList directly, so updateMoreStatisticsViews clearing it also
        // empties the adapter's data until setNewData runs again.
        mMatchEventAdapter.setNewData(statisticList);
        layoutEmpty.setVisibility(statisticList.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
        llRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the first element only when it is an EventPhraseBean of item type 4, the score
     * header the view methods insert; other lists and empty lists are left alone.
     */
    private void removeKeyHeader(List<MultiItemEntity> list) {//去除关键事件比分显示
        if (!list.isEmpty() && list.get(0) instanceof EventPhraseBean) {
            if (4 == ((EventPhraseBean) list.get(0)).getItemType()) {
                list.remove(0);
            }
        }
    }

    /**
     * Spreads one statistics result across three views: the comparison view gets the whole bean
     * when any card, corner or attack figure exists; each trend arc needs both team values; the
     * extra rows need any one of twelve figures.
     */
    private void updateStatisticsSoccer(FootballStatisticsSoccer soccerBean) {
        Integer yellowCardsTeam1 = null, yellowCardsTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData yellowCards = soccerBean.getYellowCards();
        if (yellowCards != null) {
            yellowCardsTeam1 = yellowCards.getTeam1();
            yellowCardsTeam2 = yellowCards.getTeam2();
        }

        Integer redCardsTeam1 = null, redCardsTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData redCards = soccerBean.getRedCards();
        if (redCards != null) {
            redCardsTeam1 = redCards.getTeam1();
            redCardsTeam2 = redCards.getTeam2();
        }

        Integer cornerKicksTeam1 = null, cornerKicksTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData cornerKicks = soccerBean.getCornerKicks();
        if (cornerKicks != null) {
            cornerKicksTeam1 = cornerKicks.getTeam1();
            cornerKicksTeam2 = cornerKicks.getTeam2();
        }

        Integer attackTeam1 = null, attackTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData attack = soccerBean.getAttack();
        if (attack != null) {
            attackTeam1 = attack.getTeam1();
            attackTeam2 = attack.getTeam2();
        }
        Integer dangerAttackTeam1 = null, dangerAttackTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData dangerAttack = soccerBean.getDangerAttack();
        if (dangerAttack != null) {
            dangerAttackTeam1 = dangerAttack.getTeam1();
            dangerAttackTeam2 = dangerAttack.getTeam2();
        }

        // A single non-null figure of either team is enough; all other figures are left to the
        // comparison view to handle as null.
        if (attackTeam1 != null || attackTeam2 != null
                || dangerAttackTeam1 != null || dangerAttackTeam2 != null
                || yellowCardsTeam1 != null || yellowCardsTeam2 != null
                || redCardsTeam1 != null || redCardsTeam2 != null
                || cornerKicksTeam1 != null || cornerKicksTeam2 != null
                ) {
            mFootballContrastSoccerView.setContrastSoccerBean(soccerBean);
        }

        // A missing team value, on either side, leaves that arc showing its previous numbers.
        FootballStatisticsSoccer.FootballStatisticData goalKicks = soccerBean.getGoalKicks();
        if (goalKicks != null) {
            Integer goalKicksTeam1 = goalKicks.getTeam1();
            Integer goalKicksTeam2 = goalKicks.getTeam2();
            if (goalKicksTeam1 != null && goalKicksTeam2 != null) {
                mFootballGoalKicks.setValues(goalKicksTeam1, goalKicksTeam2);
            }
        }

        FootballStatisticsSoccer.FootballStatisticData shootOnGoal = soccerBean.getShootOnGoal();
        if (shootOnGoal != null) {
            Integer shootOnGoalTeam1 = shootOnGoal.getTeam1();
            Integer shootOnGoalTeam2 = shootOnGoal.getTeam2();
            if (shootOnGoalTeam1 != null && shootOnGoalTeam2 != null) {
                mFootballShootOnGoal.setValues(shootOnGoalTeam1, shootOnGoalTeam2);
            }
        }

        FootballStatisticsSoccer.FootballStatisticData possession = soccerBean.getPossession();
        if (possession != null) {
            Integer possessionTeam1 = possession.getTeam1();
            Integer possessionTeam2 = possession.getTeam2();
            if (possessionTeam1 != null && possessionTeam2 != null) {
                mFootballPossession.setValues(possessionTeam1, possessionTeam2);
            }
        }

        Integer bigChancesTeam1 = null, bigChancesTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData bigChances = soccerBean.getBigChances();
        if (bigChances != null) {
            bigChancesTeam1 = bigChances.getTeam1();
            bigChancesTeam2 = bigChances.getTeam2();
        }

        Integer freeKicksTeam1 = null, freeKicksTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData freeKicks = soccerBean.getFreeKicks();
        if (freeKicks != null) {
            freeKicksTeam1 = freeKicks.getTeam1();
            freeKicksTeam2 = freeKicks.getTeam2();
        }

        Integer throwInsTeam1 = null, throwInsTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData throwIns = soccerBean.getThrowIns();
        if (throwIns != null) {
            throwInsTeam1 = throwIns.getTeam1();
            throwInsTeam2 = throwIns.getTeam2();
        }

        Integer foulsTeam1 = null, foulsTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData fouls = soccerBean.getFouls();
        if (fouls != null) {
            foulsTeam1 = fouls.getTeam1();
            foulsTeam2 = fouls.getTeam2();
        }

        Integer passTeam1 = null, passTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData pass = soccerBean.getPass();
        if (pass != null) {
            passTeam1 = pass.getTeam1();
            passTeam2 = pass.getTeam2();
        }

        Integer accuratePassesTeam1 = null, accuratePassesTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData accuratePasses = soccerBean.getAccuratePasses();
        if (accuratePasses != null) {
            accuratePassesTeam1 = accuratePasses.getTeam1();
            accuratePassesTeam2 = accuratePasses.getTeam2();
        }

        Integer crossesTeam1 = null, crossesTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData crosses = soccerBean.getCrosses();
        if (crosses != null) {
            crossesTeam1 = crosses.getTeam1();
            crossesTeam2 = crosses.getTeam2();
        }

        Integer crossesSuccessTeam1 = null, crossesSuccessTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData crossesSuccess = soccerBean.getCrossesSuccess();
        if (crossesSuccess != null) {
            crossesSuccessTeam1 = crossesSuccess.getTeam1();
            crossesSuccessTeam2 = crossesSuccess.getTeam2();
        }

        Integer longBallsTeam1 = null, longBallsTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData longBalls = soccerBean.getLongBalls();
        if (longBalls != null) {
            longBallsTeam1 = longBalls.getTeam1();
            longBallsTeam2 = longBalls.getTeam2();
        }

        Integer longBallsSuccessTeam1 = null, longBallsSuccessTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData longBallsSuccess = soccerBean.getLongBallsSuccess();
        if (longBallsSuccess != null) {
            longBallsSuccessTeam1 = longBallsSuccess.getTeam1();
            longBallsSuccessTeam2 = longBallsSuccess.getTeam2();
        }

        Integer aerialsWonTeam1 = null, aerialsWonTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData aerialsWon = soccerBean.getAerialsWon();
        if (aerialsWon != null) {
            aerialsWonTeam1 = aerialsWon.getTeam1();
            aerialsWonTeam2 = aerialsWon.getTeam2();
        }

        Integer clearancesTeam1 = null, clearancesTeam2 = null;
        FootballStatisticsSoccer.FootballStatisticData clearances = soccerBean.getClearances();
        if (clearances != null) {
            clearancesTeam1 = clearances.getTeam1();
            clearancesTeam2 = clearances.getTeam2();
        }

        // Any single non-null value among the twelve extra figures rebuilds the rows and marks
        // statistics as available; when all are null the old rows stay.
        if (bigChancesTeam1 != null || bigChancesTeam2 != null
                || freeKicksTeam1 != null || freeKicksTeam2 != null
                || throwInsTeam1 != null || throwInsTeam2 != null
                || foulsTeam1 != null || foulsTeam2 != null
                || passTeam1 != null || passTeam2 != null
                || accuratePassesTeam1 != null || accuratePassesTeam2 != null
                || crossesTeam1 != null || crossesTeam2 != null
                || crossesSuccessTeam1 != null || crossesSuccessTeam2 != null
                || longBallsTeam1 != null || longBallsTeam2 != null
                || longBallsSuccessTeam1 != null || longBallsSuccessTeam2 != null
                || aerialsWonTeam1 != null || aerialsWonTeam2 != null
                || clearancesTeam1 != null || clearancesTeam2 != null
                ) {
            updateMoreStatisticsViews(soccerBean);
            hasStatistics = true;
        }

        // Called after every update, so the switch bar appears as soon as any flag is true.
        showSwitchTab(hasKey, hasEvent, hasStatistics);
    }

    /**
     * Rebuilds the statistics rows from the twelve extra figures and redraws them when the
     * statistics tab is the one showing.
     */
    private void updateMoreStatisticsViews(FootballStatisticsSoccer soccerBean) {
        // put on an existing key keeps its LinkedHashMap position, so the rows keep the title
        // order of statisticTitles on every update.
        statisticsData.put(statisticTitles[0], soccerBean.getBigChances());
        statisticsData.put(statisticTitles[1], soccerBean.getFreeKicks());
        statisticsData.put(statisticTitles[2], soccerBean.getThrowIns());
        statisticsData.put(statisticTitles[3], soccerBean.getFouls());
        statisticsData.put(statisticTitles[4], soccerBean.getPass());
        statisticsData.put(statisticTitles[5], soccerBean.getAccuratePasses());
        statisticsData.put(statisticTitles[6], soccerBean.getCrosses());
        statisticsData.put(statisticTitles[7], soccerBean.getCrossesSuccess());
        statisticsData.put(statisticTitles[8], soccerBean.getLongBalls());
        statisticsData.put(statisticTitles[9], soccerBean.getLongBallsSuccess());
        statisticsData.put(statisticTitles[10], soccerBean.getAerialsWon());
        statisticsData.put(statisticTitles[11], soccerBean.getClearances());

        // The list is emptied in place, so the header showStatistic inserted also goes and is
        // added back on the next showStatistic.
        if (statisticList != null && !statisticList.isEmpty()) {
            statisticList.clear();
        }
        for (String title : statisticsData.keySet()) {
            FootballStatisticsSoccer.FootballStatisticData soccerData = statisticsData.get(title);
            MatchCompareView compareView = new MatchCompareView(mContext);
            MatchCompareView.Model model = new MatchCompareView.Model();
            model.title = title;
            // A missing team value counts as 0 on that side; for example team1 null and team2 3
            // gives left "0"/0 and right "3"/3.
            if (soccerData != null) {
                model.leftText = (soccerData.getTeam1() == null ? "0" : soccerData.getTeam1().toString());
                model.leftValue = (soccerData.getTeam1() == null ? 0 : soccerData.getTeam1());
                model.rightText = (soccerData.getTeam2() == null ? "0" : soccerData.getTeam2().toString());
                model.rightValue = (soccerData.getTeam2() == null ? 0 : soccerData.getTeam2());
            } else {
                model.leftText = "0";
                model.leftValue = 0;
                model.rightText = "0";
                model.rightValue = 0;
            }
            // Rows with no positive value are skipped: 0 and 0 is left out, while 0 and 3 is kept.
            if (model.leftValue > 0 || model.rightValue > 0) {
                compareView.setData(model);
                FootballMatchStatistics statistics = new FootballMatchStatistics(model);
                statisticList.add(statistics);
            }
        }
        // On other tabs the rows wait until the user selects the statistics tab.
        if (mCurrentCheckedId == R.id.rbStatistic) {
            showStatistic();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        // Created here, so statistics can only be stored after initData has run.
        statisticsData = new LinkedHashMap<>();

        // Status code 0 only shows the switch bar and loads venue info; the status observers later
        // start the full loading on a push with status 2 or 3.
        if (mMatchStatusCode == 0) {
            showSwitchTab(hasKey, hasEvent, hasStatistics);
            footballMatchOutsVM.loadMatchPlaceInfo(mMatchId + "");
        } else {
            // Marks the match as started before loading, so the observers accept the results.
            gameStarted = true;
            showPageLoading();
            loadData();
            intervalLoad();

            // Any non-zero code except 100, 40, 41, 42 and 43 counts as live.
            if (mMatchStatusCode != 100
                    && mMatchStatusCode != 40
                    && mMatchStatusCode != 41
                    && mMatchStatusCode != 42
                    && mMatchStatusCode != 43) {
                isLive = true;
            }
        }
        addLiveEventBusObserve();
    }

    /**
     * Subscribes to the periodic refresh event for this fragment's lifecycle; gameStarted guards
     * both callers, so it is registered once per fragment.
     */
    private void intervalLoad() {
        LiveEventBus
                .get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, timeToRefreshScoreDataEvent -> {
                    // Each tick reloads statistics, events and the progress bar in full, but
                    // commentary only through the incremental request.
                    footballMatchOutsVM.loadMatchContrastSoccer(mMatchId);
                    footballMatchOutsVM.loadMatchEvent(mMatchId);
                    footballMatchOutsVM.loadMatchEventProgressBar1(mMatchId);
                    // The incremental request is sent only when commentary already exists, and
                    // uses the id of the newest phrase at index 0; before the first full load
                    // nothing is requested.
                    if (matchBeanList != null && !matchBeanList.isEmpty()) {
                        MultiItemEntity item = matchBeanList.get(0);
                        if (item instanceof MatchPhraseBean) {
                            MatchPhraseBean phraseBean = (MatchPhraseBean) item;
                            footballMatchOutsVM.loadMatchPhraseIncrease(mMatchId, phraseBean.getId());
                        }
                    }
                });
    }

    /**
     * Full load of all five data sets; results arrive through the observers set up in bindEvent.
     */
    private void loadData() {
        footballMatchOutsVM.loadMatchContrastSoccer(mMatchId);
        footballMatchOutsVM.loadMatchEvent(mMatchId);
        footballMatchOutsVM.loadMatchPhrase(mMatchId);
        footballMatchOutsVM.loadMatchEventProgressBar1(mMatchId);
        footballMatchOutsVM.loadMatchPlaceInfo(mMatchId + "");
    }

    /**
     * Registers this match for single-match pushes and listens both to that status channel and to
     * the general dispatch channel; both lead to matchStatusChanged.
     */
    private void addLiveEventBusObserve() {
        ImPushParser.registerSingleMatch(1,mMatchId);
        LiveEventBus.get(
                "status_football_single", PushStatus.class)
                .observe(this, statusObserver);

        //普通推送
        LiveEventBus.get(
                "KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .observe(this, dispatchMatchObserver);

    }

    /**
     * Copies the dispatched status and match id into a PushStatus so both channels share one
     * handler; other matches are filtered out there.
     */
    private Observer dispatchMatchObserver = (Observer<DispatchMatchBean>) dispatchMatchBean -> {
        if (dispatchMatchBean != null) {
            PushStatus statusBean = new PushStatus();
            statusBean.setStatus(dispatchMatchBean.getMatchStatus());
            statusBean.setMatchId(dispatchMatchBean.getMatchId());
            matchStatusChanged(statusBean);
        }
    };

    /**
     * Null push events are ignored.
     */
    private Observer<PushStatus> statusObserver = statusBean -> {
        if (statusBean != null) {
            matchStatusChanged(statusBean);
        }
    };


    /**
     * Changes isLive only for pushes about this match: status 4 sets false, 3 sets false, 2 sets
     * true. Other statuses or matches leave it as it was, though the adapter is still told.
     */
    private void matchStatusChanged(PushStatus status) {
        if (mMatchId == status.getMatchId() && status.getStatus() == 4) {
            isLive = false;
        } else if (mMatchId == status.getMatchId() && (status.getStatus() == 2 || status.getStatus() == 3)) {
            // Set false first so that status 3 ends up not live; status 2 sets it back below.
            isLive = false;
            // The first status 2 or 3 push for a match that began unstarted starts the full load
            // and the periodic refresh once.
            if (!gameStarted) {
                gameStarted = true;
                loadData();
                intervalLoad();
            }
            if (2 == status.getStatus()) {
                isLive = true;
            }
        }
        mMatchEventAdapter.notifyLiveStatus(isLive);
    }

    /**
     * Retry after a page error shows the loader and reloads everything; subscriptions made earlier
     * stay in place.
     */
    private void initReLoadEvent() {
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            loadData();
        });
    }

    /**
     * Ends both the full-page loader and any running pull-to-refresh.
     */
    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance, so destroying an
        // older fragment leaves a newer one referenced.
        if (matchOutsFragment == this) {
            matchOutsFragment = null;
        }
    }

    @Override
    protected void processClick(View v) {

    }
}
