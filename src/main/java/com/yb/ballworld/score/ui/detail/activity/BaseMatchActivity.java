/*
 * Drives a match detail screen shared by sport-specific subclasses. It loads the match from a
 * preloader result or the view model, then builds the tab pages, compact header titles, vote bar
 * and chat-room membership. The collapsing header switches between an info mode and a player mode,
 * and player mode hosts either a video player or an animation web view. Subclasses supply the
 * sport type, header layout, background and tab pages through the abstract methods. Shared fields
 * such as matchItemBean, mVideoLine, mVidM3u8Url, playUrl and map carry state from the load
 * callbacks to player setup, the floating-window handoff in onPause and the restore in onResume.
 */
package com.yb.ballworld.score.ui.detail.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.bfw.util.ToastUtils;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchLiveControlView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videocontroller.component.match.MatchTitleView;
import com.dueeeke.videocontroller.component.match.MatchWatermarkView;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.base.manager.PCLiveAnimationFragment;
import com.yb.ballworld.baselib.data.MatchSurvey;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.FlickerClock;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.cast.engine.DeviceListDialog;
import com.yb.ballworld.cast.engine.DlnaManager;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.dialog.CommonTipSingleDialog;
import com.yb.ballworld.common.dialog.PromptDialog;
import com.yb.ballworld.common.im.GrayImHelper;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.VideoPlayManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManagerMatch;
import com.yb.ballworld.common.manager.levitation.LivePIPViewMatch;
import com.yb.ballworld.common.manager.levitation.PIPManagerMatch;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionData;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.common.widget.AppBarLayoutWrapper;
import com.yb.ballworld.common.widget.CustomBehavior;
import com.yb.ballworld.common.widget.bubble.EasyPopup;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.common.widget.dialog.VideoDialog;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.launcher.entity.MatchLiveParams;
import com.yb.ballworld.routerApi.IReportProvider;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.event.MatchCollectEvent;
import com.yb.ballworld.score.common.utils.MatchDetailUtils;
import com.yb.ballworld.score.component.manager.ScoreAnimationHelper;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.yb.ballworld.score.ui.detail.vm.MatchDetailVM;
import com.yb.ballworld.score.ui.match.dialog.MatchRelateActivityDialog;
import com.yb.ballworld.score.ui.match.manager.BasketballDataManager;
import com.yb.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.yb.ballworld.score.utils.StringUtils;
import com.yb.ballworld.utils.DpUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseMatchActivity extends BaseRefreshActivity {

    /**
     * Empty hook; the scheduled score-refresh event observed in addLiveEventBusObserve calls it,
     * so a subclass overrides it to refresh its match state.
     */
    protected void manualUpdateMatchState(){}

    /**
     * For sport type 1 only, the score text goes through SubStringUtil with a limit of 3; any
     * exception leaves the input unchanged, and other sport types get the text back as is.
     */
    public String getTextLen3(String matchScore) {
        if (getSportType() != 1) {
            return matchScore;
        }
        try {
            matchScore = SubStringUtil.subString(matchScore, 3);
        } catch (Exception ignore) {
        }
        return matchScore;
    }

    /**
     * Rejoins the chat room when connectivity returns, unless the activity is already finishing;
     * losing the connection does nothing here.
     */
    @Override
    public void onNetworkChanger(boolean isNetworkConnected) {
        if (isNetworkConnected) {
            if (isFinishing()) {
                return;
            }
            joinChatRoom();
        }
    }

    /**
     * 运动类型，由子类提供
     */
    public abstract int getSportType();

    /**
     * True only once a match has loaded and its anchor flag equals 1; before loading it is always
     * false.
     */
    public boolean hasAnchor() {
        return matchItemBean != null && matchItemBean.getHasAnchor() == 1;
    }

    /**
     * Read from the intent in getIntentData and overwritten by the loaded match in loadDataFinish;
     * it keys requests, votes, floating entries, cast sessions and posted events.
     */
    protected int matchId = 0;
    /**
     * titles and fragments are filled by initTabPages and must stay index-aligned, because page
     * selection reads titles.get(i) alongside fragments.get(i).
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();
    protected abstract void initTabPages();
    protected DKVideoView dkVideoView;
    protected MatchWebView matchWebView;
    /**
     * Follow flag, 1 when followed and 0 otherwise; it starts from the intent and is updated by
     * collectChange and onCollectMatch.
     */
    protected int focus = 0;
    protected MatchItemBean matchItemBean = null;
    /**
     * Tip flag delivered by the view model; hasMatchTip treats only the value 1 as present.
     */
    protected int matchTip = 0;
    protected String mVidM3u8Url = null;
    /**
     * Selected video line: 0 and 2 play the match's video URL, 1 plays mVidM3u8Url;
     * showVideoDialog switches between 0 and 1.
     */
    protected int mVideoLine = 0;
    protected boolean isPlayer = false;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected CoordinatorLayout coordinatorLayout;
    protected AppBarLayoutWrapper appBarLayoutWrapper;
    protected LinearLayout headerLayout;
    protected SlidingTabLayout tabLayout;
    protected ViewPager viewPager;
    protected PlaceholderView placeholderView;
    protected RelativeLayout rlDetailLayout;


    protected CommonFragmentStateAdapter viewPagerAdapter;
    /**
     * oldHeight and newHeight hold the last height given to the ViewPager, so the offset listener
     * only relays out on change; viewPagerHeight is the page height with the header fully
     * expanded.
     */
    private int oldHeight = 0;
    private int newHeight = 0;
    private int viewPagerHeight = 0;
    /**
     * Current tab index, kept in step by the tab and page listeners and shifted by the recorded
     * swipe direction when the header collapses.
     */
    private int mPosition = 0;
    private int statusHeight = 0;

    /**
     * Screen state: -1 initially, 1 after screen on, 0 after screen off, 2 after the user unlocks;
     * userPresent reloads only when it finds 2 already set.
     */
    protected int isScreenOnLoad = -1;

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Stamps the creation time that onNewIntent compares against, so a relaunch arriving
        // within 1300 ms is dropped.
        lastOnCreateTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Retry counter for joining the chat room; joinChatRoom stops retrying once it reaches 3, and
     * the player state listener also compares it against 15.
     */
    private int count = 0;

    protected MatchDetailVM matchDetailVM;
    private FollowedVM followedVM;

    private CommonMatchVM commonMatchVM;

    protected DKVideoView getDKPlayer() {
        return dkVideoView;
    }

    protected MatchWebView getMatchWebView() {
        return matchWebView;
    }


    /**
     * True while the app bar is fully expanded; set by onStateChanged and the lock and unlock
     * helpers, and read by the touch handler and the top bar click.
     */
    private boolean expanded = true;
    /**
     * When true, checkLiveStatus allows playback regardless of the match status.
     */
    public boolean isCanPlay = false;

    /**
     * Creates the three view models and the live room parameters; the room UUID is this activity's
     * hash code, which also scopes the kick-out event key observed in bindEvent.
     */
    @Override
    protected void initVM() {
        super.initVM();
        matchDetailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        commonMatchVM = getViewModel(CommonMatchVM.class);
        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId("" + matchId);
        liveRoomParams.setLiveUUID(hashCode());
        liveRoomParams.setRandomUserId(matchDetailVM.getRandomId());
        liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
    }

    /**
     * 设置导航栏颜色
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    /**
     * Final so every subclass shares the same base layout; subclasses add their own header through
     * getHeaderLayoutId instead.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_match_live;
    }

    @Override
    protected void getIntentData() {
        matchId = getIntent().getIntExtra("matchId", 0);
        focus = getIntent().getIntExtra("focus", 0);
        // getIntentParams never returns null, so params is always set; when the plain matchId
        // extra is missing (0), the id inside the serialized launch params is used instead.
        params = getIntentParams(getIntent());
        if (params != null && matchId == 0) {
            matchId = params.getMatchId();
        }
    }

    /**
     * Binds the vote bar views; the league name starts without the drop-down arrow until related
     * matches are known to exist.
     */
    protected void initVoteView() {
        txLeftSupport = (TextView) F(R.id.tx_left_support);
        txRightSupport = (TextView) F(R.id.tx_right_support);
        progressBarSupport = (ProgressBar) F(R.id.progress_bar_support);
        tvMatchLeagueName = (TextView) F(R.id.tvMatchLeagueName);
        tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        voteView = F(R.id.voteView);
    }

    protected RelativeLayout ivBackLayout2;
    protected RelativeLayout ivCollectLayout2;

    protected TextView tvTitle2Host, tvTitle2Guest;
    private TextView tvHeaderHostScore, tvHeaderGuestScore, tvHeaderStatus;
    private FlickerClock tvHeaderStatusTag;

    protected ImageView vtBackIv2;


    protected ImageView ivMatchBackGround;

    protected abstract int getMatchBackGround();

    protected abstract int getHeaderLayoutId();

    protected View statusView, statusView0, statusView2;
    private RelativeLayout rlScrollTopLayout;
    private ImageView ivReport1;


    @Override
    protected void initView() {
        // The animation helper and status bar height are taken first, because later steps such as
        // setNotchScreen and the touch handler read statusHeight.
        scoreAnimationHelper = new ScoreAnimationHelper(this);
        statusHeight = getStatusHeight();
        frameLayout = (FrameLayout) F(R.id.frameLayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) F(R.id.collapsingToolbarLayout);
        coordinatorLayout = (CoordinatorLayout) F(R.id.coordinatorLayout);
        appBarLayoutWrapper = (AppBarLayoutWrapper) F(R.id.appBarLayoutWrapper);
        rlScrollTopLayout = (RelativeLayout) F(R.id.rl_scroll_top_layout);

        ivBackLayout2 = (RelativeLayout) F(R.id.ivBackLayout2);
        ivCollectLayout2 = (RelativeLayout) F(R.id.ivCollectLayout2);
        ivReport1 = (ImageView) F(R.id.iv_report_icon_top_1);

        statusView = F(R.id.statusView);
        statusView0 = F(R.id.statusView0);
        statusView2 = F(R.id.statusView2);

        tvTitle2Host = (TextView) F(R.id.tvTitle2Host);
        tvTitle2Guest = (TextView) F(R.id.tvTitle2Guest);
        tvHeaderHostScore = (TextView) F(R.id.tv_header_host_score);
        tvHeaderGuestScore = (TextView) F(R.id.tv_header_guest_score);
        tvHeaderStatus = (TextView) F(R.id.tv_header_status);
        tvHeaderStatusTag = (FlickerClock) F(R.id.tv_header_status_tag);

        vtBackIv2 = (ImageView) F(R.id.vtBackIv2);

        headerLayout = findViewById(R.id.headerLayout);
        ivMatchBackGround = findViewById(R.id.ivMatchBackGround);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        placeholderView = findViewById(R.id.placeholder);
        rlDetailLayout = (RelativeLayout) F(R.id.rlDetailLayout);

        // Background and header layout are optional: a subclass returning 0 or less skips them,
        // and setChildHeaderHeight then leaves the frame height out.
        if (getMatchBackGround() > 0) {
            ivMatchBackGround.setImageResource(getMatchBackGround());
        }
        // Applies the intent's follow state; setFollowed returns early while the bubble menu's
        // star view does not exist yet.
        setFollowed(focus);
        if (getHeaderLayoutId() > 0) {
            View view = getLayouInflater().inflate(getHeaderLayoutId(), null);
            headerLayout.addView(view);
        }
        if (getPlaceholderView() != null) {
            // Retrying from the error placeholder restarts the whole load through loadData.
            getPlaceholderView().setPageErrorRetryListener(v -> loadData());
        }
        // Posted to the tab layout, so the page height is computed only after the views have been
        // measured.
        setChildHeaderHeight();

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayoutWrapper.getLayoutParams();
        layoutParams.setBehavior(new CustomBehavior());
        appBarLayoutWrapper.setLayoutParams(layoutParams);

        appBarLayoutWrapper.setAppBarStateChangeListener(new AppBarLayoutWrapper.AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                if (BaseMatchActivity.this.isFinishing()) {
                    return;
                }
                // verticalOffset runs from 0 when expanded down to -totalScrollRange when
                // collapsed. Example with range 400 and offset -100: aPercent = 300/400 = 0.75, so
                // the expanded header is 75% opaque and the compact top bar 25%.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int absVerticalOffset = Math.abs(verticalOffset);

                float aPercent = 1;
                float bPercent = 1 - aPercent;
                if (verticalOffset != 0) {
                    aPercent = (float) (verticalOffset + totalScrollRange) / (float) totalScrollRange;
                    bPercent = 1 - aPercent;
                }
                frameLayout.setAlpha(aPercent);
                rlScrollTopLayout.setAlpha(bPercent);

                // The ViewPager grows by however far the header has scrolled, so its bottom stays
                // at the screen bottom. With viewPagerHeight 1280: offset -100 gives 1380, full
                // collapse with range 400 gives 1680, and returning to 0 restores 1280. A height
                // is only applied when it differs from oldHeight.
                if (verticalOffset == 0 && newHeight != oldHeight) {
                    newHeight = viewPagerHeight;
                    setDetailLayoutHeight(viewPagerHeight);
                    oldHeight = newHeight;
                } else if (absVerticalOffset >= totalScrollRange) {
                    newHeight = viewPagerHeight + totalScrollRange;
                    if (newHeight != oldHeight) {
                        setDetailLayoutHeight(newHeight);
                        oldHeight = newHeight;
                    }
                } else {
                    newHeight = viewPagerHeight - verticalOffset;
                    if (Math.abs(newHeight - oldHeight) > 0) {
                        setDetailLayoutHeight(newHeight);
                        oldHeight = newHeight;
                    }
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsing, or stopping mid-scroll, refreshes the compact title and applies the
                // swipe direction recorded in dispatchTouchEvent: moveToLeft 1 steps one tab back,
                // 2 one tab forward, clamped to the tab range. Example: on tab 2 with moveToLeft 1
                // the tab becomes 1.
                if (state == State.EXPANDED) {
                    expanded = true;
                } else if (state == State.COLLAPSED || state == State.IDLE) {
                    expanded = false;
                    updateTitleValue();
                    runOnUiThread(()->{
                        if (moveToLeft == 1) {
                            if (mPosition > 0) {
                                mPosition--;
                            }
                        } else if (moveToLeft == 2) {
                            if (titles != null && mPosition < titles.size() - 1) {
                                mPosition++;
                            }
                        }
                        try {
                            tabLayout.setCurrentTab(mPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
        // Header scrolling stays off until loadDataFinish enables it, so the header cannot
        // collapse before the tabs exist.
        setAppBarLayoutScrollDisable();
        // Publishes this match id on a shared singleton and initializes the cast SDK with this
        // activity.
        BasketballDataManager.getInstance().detailMatchIdForBasketBall = getMatchId();
        DlnaManager.getInstance().initLeboSdk(this); //初始化
    }

    protected abstract RelativeLayout getMatchTopLayout();

    /**
     * Gives the top layout, video player and web view a 16:9 height based on the screen width; a
     * failure for any of them is only logged.
     */
    private void mathTopViewHeight() {
        try {
            setViewHeight(getMatchTopLayout());
            setViewHeight(getDKPlayer());
            setViewHeight(getMatchWebView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewHeight(View view) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Integer math divides before multiplying: a width of 1080 gives 1080/16 = 67, times 9
            // = 603. The cast needs RelativeLayout params; otherwise the exception is logged and
            // the height stays unchanged.
            layoutParams.height = DisplayUtil.getScreenWidth(mContext) / 16 * 9;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setChildHeaderHeight() {
        tabLayout.post(() -> {
            int tabHeight = tabLayout.getHeight();
            int headerHeight = getHeaderLayoutId() > 0 ? frameLayout.getHeight() : 0;
            // Page height is the content height minus the header frame (counted only when a header
            // layout exists) minus the tab strip. Example: content 2000, frame 600 and tabs 120
            // give 1280, which also seeds oldHeight and newHeight.
            viewPagerHeight = findViewById(android.R.id.content).getHeight() - headerHeight - tabHeight;
            oldHeight = viewPagerHeight;
            newHeight = viewPagerHeight;
            setDetailLayoutHeight(viewPagerHeight);
        });
    }

    /**
     * Always applied on the UI thread, and only when the ViewPager has LinearLayout params; any
     * other parent type ignores the request.
     */
    private void setDetailLayoutHeight(final int layoutHeight) {
        runOnUiThread(() -> {
            if (viewPager.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                params.height = layoutHeight;
                viewPager.setLayoutParams(params);
            }
        });
    }

    /**
     * Sizes a status-bar spacer to the height measured in initView; the spacer must have
     * LinearLayout params for the cast to succeed.
     */
    protected void setStatusViewHeight(View statusView) {
        int statusBarHeight = statusHeight;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        params.height = statusBarHeight;
        statusView.setLayoutParams(params);
    }

    protected void setNotchScreen() {
        setStatusViewHeight(statusView);
        setStatusViewHeight(statusView0);
        setStatusViewHeight(statusView2);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Codes 200 and 100200 show the server message; every other code shows the error page with an
     * empty message. onMatchItemError passes -1, so load failures take the second branch.
     */
    protected void showMatchInfoFail(int code, String msg) {
        if (code == 200 || code == 100200) {
            showPageError(msg);
        } else {
            showPageError("");
        }
    }

    /**
     * Expands without animation and marks the bar activated; the touch handler and the top bar
     * click read expanded.
     */
    public void unlockAppBarOpen() {
        appBarLayoutWrapper.setExpanded(true, false);
        appBarLayoutWrapper.setActivated(true);
        expanded = true;
    }

    /**
     * Collapses without animation; the resulting COLLAPSED state reaches onStateChanged, which
     * applies the pending tab swipe.
     */
    public void lockAppBarClosed() {
        appBarLayoutWrapper.setExpanded(false, false);
        appBarLayoutWrapper.setActivated(false);
        expanded = false;
    }

    @Override
    protected void bindEvent() {
        txLeftSupport.setOnClickListener(this);
        txRightSupport.setOnClickListener(this);
        ivBackLayout2.setOnClickListener(this);
        ivCollectLayout2.setOnClickListener(this);
        rlScrollTopLayout.setOnClickListener(this);
        ivReport1.setOnClickListener(this);
        // Related matches for the league: an empty or "[]" result hides the arrow and disables the
        // top bar click, while anything else enables both. A failed request only shows a toast.
        matchDetailVM.relateLiveData.observe(this, result -> {
            if (result.isSuccessed()) {
                jsonMatchListString = result.getData();
                if (TextUtils.isEmpty(jsonMatchListString) || "[]".equals(jsonMatchListString)) {
                    tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    rlScrollTopLayout.setEnabled(false);
                } else {
                    rlScrollTopLayout.setEnabled(true);
                    tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
                }
            } else {
                ToastUtils.showToast(result.getErrorMsg());
            }
        });

        // The key ends with this activity's live UUID, so only this instance reacts; it toasts,
        // sets isKickout (which blocks the floating window in onPause) and closes the screen.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + liveRoomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                isKickout = true;
                finish();
            }
        });

        // titleView is checked for null because the player may not have been built yet.
        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (titleView != null && titleView.getShareSreenView() != null) {
                    titleView.getShareSreenView().setSelected(aBoolean);
                }
            }
        });
    }

    /**
     * Subclasses that add observers must call through; initData runs this before loadData, so no
     * result is missed.
     */
    @CallSuper
    protected void addLiveEventBusObserve() {
        // The related-match dialog sends the list back when it closes, restoring the down arrow
        // that the top bar click switched to up.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observe(this, jsonMatchListString -> {
            this.jsonMatchListString = jsonMatchListString;
            tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        });
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent event) {
                manualUpdateMatchState();
            }
        });
        matchDetailVM.videoUrlData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                setVideoPlayUrlComplete(data);
            }
        });
        // A successful vote reloads the survey so the percentages and icons refresh; a failure
        // shows the server message. Both paths dismiss the loading dialog opened in processClick.
        commonMatchVM.voteLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                hideDialogLoading();
                commonMatchVM.getMatchSurvey(String.valueOf(matchId));
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    @CallSuper
    protected void initData() {
        // Order matters: view sizes first, then observers, then the status spacers, then the load.
        // The report provider is looked up by route and may be absent, in which case the bubble's
        // report entry does nothing.
        mathTopViewHeight();
        addLiveEventBusObserve();
        setNotchScreen();
        loadData();

        reportProvider = (IReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.init(this);
        }
        commonMatchVM.getMatchSurvey(String.valueOf(matchId));
    }

    /**
     * Created while the activity is constructed, so its tasks run on that thread's looper; it
     * carries the delayed finish check, the 500 ms launch handoff and the 100 ms animation
     * preload.
     */
    protected Handler mHandler = new Handler();

    protected void loadData() {
        // 有预加载任务时先取预加载结果，失败再请求比赛信息
        int matchId = getIntent().getIntExtra("preloader_id", 0);
        if (matchId > 0) {
            Preloader.listenData(matchId, new DataListener<PreloaderResult<MatchItemBean>>() {
                @Override
                public void onDataArrived(PreloaderResult<MatchItemBean> result) {
                    if (result == null || !result.isSucceed()) {
                        matchDetailVM.loadMatchInfo(BaseMatchActivity.this.matchId);
                    } else {
                        matchItemBean = result.getData();
                        loadDataFinish();
                    }
                }
            });
        } else {
            matchDetailVM.loadMatchInfo(BaseMatchActivity.this.matchId);
        }
    }


    @Override
    protected void observeEvent() {
        super.observeEvent();

        // A successful match load only stores the bean; loadDataFinish runs later from
        // reqAllComplete once the match and tip requests have both ended.
        matchDetailVM.matchItemSuccess.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean data) {
                onMatchItemSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                onMatchItemError(errorMessage);
            }
        });
        matchDetailVM.matchTipSuccess.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                onMatchTipSuccess(data);
            }
        });
        matchDetailVM.reqAllComplete.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                onMatchItemAndTipComplete();
            }
        });
        // Follow and unfollow both funnel into collectChange, with 200 standing for success; any
        // other code leaves the follow state untouched.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean data) {
                collectChange(200, true);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMessage) {
                collectChange(errorCode, true);
            }
        });
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer data) {
                collectChange(200, false);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMessage) {
                collectChange(errorCode, false);
            }
        });

        // A failed URL request passes null, which shows the no-info toast instead of starting
        // playback.
        matchDetailVM.getVideoUrlData().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                setVideoPlayUrlComplete(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                setVideoPlayUrlComplete(null);
            }
        });

        // Each loaded match triggers a related-match request for its league and caches the league
        // id, season, logo and name for the related-match dialog.
        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean data) {
                matchDetailVM.getRelateMatchDataList(data.getLeagueId(), matchId, getSportType());
                BaseMatchActivity.this.leagueId = data.leagueId;
                BaseMatchActivity.this.seasonId = data.seasonId;
                BaseMatchActivity.this.leagueLogo = data.getLeagueLogo();
                BaseMatchActivity.this.leagueName = data.getLeagueName();
            }
        });

        commonMatchVM.matchSurveyLiveData.observe(this, result -> {
            if (!result.isSuccessed()) {
                ToastUtils.showToast(result.getErrorMsg());
                return;
            }
            // Host and guest percentages fill the two labels, and the host share becomes the
            // progress with the secondary bar full. Example: 60 and 40 show "60%" and "40%" with
            // the bar at 60. Type 1 or 2 together with isHight 1 marks the side the user picked;
            // any other combination shows both icons unselected.
            matchSurvey = result.getData();
            int hostSupport = matchSurvey.getHomeTeam();
            int guestSupport = matchSurvey.getAwayTeam();
            txLeftSupport.setText(hostSupport + "%");
            txRightSupport.setText(guestSupport + "%");
            progressBarSupport.setProgress(hostSupport);
            progressBarSupport.setSecondaryProgress(100);
            int type = matchSurvey.getType();
            int isHight = matchSurvey.getIsHight();
            if (type == 1 && isHight == 1) {
                txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_s, 0, 0, 0);
                txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_n, 0);
            } else if (type == 2 && isHight == 1) {
                txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_s, 0);
                txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n, 0, 0, 0);
            } else {
                txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n, 0, 0, 0);
                txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_n, 0);
            }
        });
    }

    protected TextView tvMatchLeagueName;

    /**
     * Counts as voted only when the survey has isHight 1 and type 1 or 2; before a survey arrives
     * it is false.
     */
    private boolean isVoted() {
        return matchSurvey != null && matchSurvey.getIsHight() == 1 && (matchSurvey.getType() == 1 || matchSurvey.getType() == 2);
    }

    /**
     * The popup is built once and reused; the click handlers and the star state are reapplied on
     * every show. The x offset centres the popup on the anchor against 18 dp: an anchor 36 dp wide
     * gives 18dp - 18dp = 0.
     */
    private void showBubble(View anchorView) {
        if (menuPopup == null) {
            menuPopup = EasyPopup.create()
                    .setContentView(this, R.layout.base_menu_bubble)
                    .setAnimationStyle(R.style.AnimationArrowRight)
                    .setFocusAndOutsideEnable(true)
                    .apply();

            menu_bubble = (ViewGroup) (menuPopup.getContentView().findViewById(R.id.menu_bubble));
        }
        ivCollectView = menu_bubble.findViewById(R.id.ivCollect);
        ivCollectView.setOnClickListener(v -> {
            if (matchItemBean == null) {
                return;
            }
            onCollectMatch();
        });
        if (matchItemBean != null && matchItemBean.focus == 1) {
            ivCollectView.setSelected(true);
        } else {
            ivCollectView.setSelected(false);
        }
        menu_bubble.findViewById(R.id.iv_report).setOnClickListener(v -> {
            if (reportProvider == null) {
                return;
            }
            reportProvider.show(matchId + "", 7);
        });
        int x = DpUtil.dp2px(18) - anchorView.getWidth() / 2;
        int y = (DpUtil.dp2px(35) - anchorView.getHeight()) / 2;
        menuPopup.showAtAnchorView(anchorView, 2, 4, x, y);
    }


    /**
     * 悬浮窗类型：棒球3，网球2，篮球1，其他0
     */
    private int getSuspensionType() {
        if (this instanceof BaseballMatchActivity) {
            return 3;
        }
        if (this instanceof TennisballMatchActivity) {
            return 2;
        }
        if (this instanceof BasketballMatchActivity) {
            return 1;
        }
        return 0;
    }

    @Override
    protected void processClick(View v) {
        // The back arrow calls the superclass back handler directly, skipping this class's player
        // and floating-permission handling.
        if (v.getId() == R.id.ivBackLayout2) {
            super.onBackPressed();
        } else if (v.getId() == R.id.ivCollectLayout2) {
            showBubble(v);
        } else if (v.getId() == R.id.iv_report_icon_top_1) {
            // Floating entry toggle: it needs the float permission and a loaded match. Tapping for
            // a match that is already floating removes it; a full list (5 or more) opens a dialog
            // that leads to the floating list; otherwise the match is saved with its host logo, a
            // "host VS guest" title, getSuspensionType and the current time, and the screen
            // closes.
            if (!SuspensionWindow.checkFloatPermissionTip(this)) {
                return;
            }
            if (matchItemBean == null) {
                return;
            }
            if (SuspensionManager.getInstance().containsKey(String.valueOf(matchItemBean.matchId))) {//已在悬浮
                SuspensionManager.getInstance().remove(String.valueOf(matchItemBean.matchId));
                ivReport1.setImageResource(R.drawable.xuanfu_01);
                return;
            }
            if (SuspensionManager.getInstance().getSuspensionCount() >= 5) {
                CommonTipSingleDialog dialog = new CommonTipSingleDialog(this, "浮窗已满，清理后继续新增");
                dialog.setListener(new CommonTipSingleDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        SuspensionWindow.getInstance().goSuspensionWindowDetail();
                    }
                });
                dialog.show();
                return;
            }
            SuspensionData suspensionData = new SuspensionData(String.valueOf(matchItemBean.matchId), matchItemBean.getHostTeamLogo(), matchItemBean.getHostTeamFullName() + " VS " + matchItemBean.getGuestTeamFullName(), getSuspensionType(), System.currentTimeMillis());
            SuspensionManager.getInstance().save(suspensionData);
            ivReport1.setImageResource(R.drawable.xuanfu_02);
            finish();
        } else if (v.getId() == R.id.rl_scroll_top_layout) {
            // When expanded, opens the related-match dialog screen with the league data and cached
            // list, flipping the arrow up until the dismiss event flips it back. When collapsed,
            // the tap only re-expands the header.
            if (expanded) {
                if (!TextUtils.isEmpty(jsonMatchListString) || "[]".equals(jsonMatchListString)) {
                    tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0);
                    Intent intent = new Intent(this, MatchRelateActivityDialog.class);
                    intent.putExtra("leagueId", leagueId);
                    intent.putExtra("leagueLogo", leagueLogo);
                    intent.putExtra("leagueName", leagueName);
                    intent.putExtra("seasonId", seasonId);
                    intent.putExtra("sportType", getSportType());
                    intent.putExtra("relateMatchList", jsonMatchListString);
                    startActivity(intent);
                }
            } else {
                unlockAppBarOpen();
            }
        } else if (v.getId() == R.id.tx_left_support) {
            if (LoginManager.isLogin()) {
                if (matchItemBean != null && matchItemBean.getMatchStatus() != 1) {
                    showMatchToast(matchItemBean.getMatchStatus());
                    return;
                }
                if (isVoted()) {
                    ToastUtils.showToast("你已经投过票啦");
                } else {
                    showDialogLoading("主队投票中...");
                    commonMatchVM.vote(String.valueOf(matchId), 1);
                }
            } else {
                NavigationUtils.toLogin(this);
            }
        } else if (v.getId() == R.id.tx_right_support) {
            if (LoginManager.isLogin()) {
                if (matchItemBean != null && matchItemBean.getMatchStatus() != 1) {
                    showMatchToast(matchItemBean.getMatchStatus());
                    return;
                }
                if (isVoted()) {
                    ToastUtils.showToast("你已经投过票啦");
                } else {
                    showDialogLoading("客队投票中...");
                    commonMatchVM.vote(String.valueOf(matchId), 2);
                }
            } else {
                NavigationUtils.toLogin(this);
            }
        }
    }

    /**
     * Only statuses 2, 3 and 4 produce a toast; any other status returns silently.
     */
    private void showMatchToast(int matchStatus) {
        switch (matchStatus) {
            case 2:
                ToastUtils.showToast("比赛已经开始啦");
                break;
            case 3:
                ToastUtils.showToast("比赛已经结束啦");
                break;
            case 4:
                ToastUtils.showToast("比赛已经取消啦");
                break;
        }
    }

    /**
     * Hops to the UI thread because the result may arrive on another thread. A non-empty URL
     * becomes mVidM3u8Url and restarts playback; an empty or null one only toasts.
     */
    public void setVideoPlayUrlComplete(final String m3u8Uri) {
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(m3u8Uri)) {
                mVidM3u8Url = m3u8Uri;
                startVideoLive();
            } else {
                showToastMsgShort(getString(R.string.match_no_info));
            }
        });
    }

    protected StandardVideoController standardVideoController;
    private StandardVideoController controller;
    /**
     * Exists only after initDKPlayer has built the controller, which is why its users check for
     * null.
     */
    private MatchTitleView titleView;
    protected FrameLayout videoContainer;
    protected FrameLayout frameLayout;
    protected FrameLayout animationContainer;

    /**
     * Key under which PIPManagerMatch shows this screen's player or animation; loadDataFinish sets
     * it.
     */
    protected String vid;

    /**
     * 初始化DKPlayer
     */
    protected void initDKPlayer() {
        if (getDKPlayer() == null) {
            return;
        }
        // The controller and its components are built once per activity; later calls only refresh
        // the line name, the switch listener and the stream URL.
        if (controller == null) {
            controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);
            controller.setAdaptCutout(true);
            controller.setCanChangePosition(false);

            MatchPrepareView prepareView = new MatchPrepareView(this);//准备播放界面
            MatchErrorView errorView = new MatchErrorView(this);//错误界面：
            MatchLiveControlView controlView = new MatchLiveControlView(this);//直播控制界面：
            titleView = new MatchTitleView(this);//标题以及返回按钮：
            // The title back button runs onBackPressed and shows the header row again 200 ms
            // later.
            titleView.setOnBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setBackBTVisibility(true);
                        }
                    }, 200);

                }
            });
            CompleteView completeView = new CompleteView(this);  //自动完成播放界面：
            MatchGestureView gestureView = new MatchGestureView(this);//滑动调节亮度，音量，进度：
            MatchWatermarkView matchWatermarkView = new MatchWatermarkView(this);
            controller.addControlComponent(matchWatermarkView, prepareView, errorView, controlView, titleView, completeView, gestureView);
            getDKPlayer().setVideoController(controller);
            getDKPlayer().setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                private boolean hasAddRunnable;

                @Override
                public void onPlayerStateChanged(int playerState) {
                    // 11：全屏
                    if (11 == playerState) {
                        SuspensionWindow.getInstance().hide(BaseMatchActivity.this);
                    } else {
                        SuspensionWindow.getInstance().show(BaseMatchActivity.this);
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    if (playState == 5
                            && matchItemBean != null && !matchItemBean.isMatchFinished()
                            && mVideoLine == 1 && count < 15
                            && !TextUtils.isEmpty(matchItemBean.getVid())) {
                        matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                    }
                    // Once the match is finished, play states 5 and -1 exit player mode at once,
                    // states 6 and 1 post runnable once for 30 s later (hasAddRunnable prevents
                    // duplicates), and any other state cancels it.
                    if ((matchItemBean != null && matchItemBean.isMatchFinished()) || isMatchFinished) {
                        if (playState == 5 || playState == -1) {
                            if (mHandler != null && runnable != null) {
                                mHandler.removeCallbacks(runnable);
                                hasAddRunnable = false;
                            }
                            exitPlayerModel();
                        } else if (playState == 6 || playState == 1) {
                            if (mHandler != null && runnable != null && !hasAddRunnable) {
                                mHandler.postDelayed(runnable, 1000 * 30);
                                hasAddRunnable = true;
                            }
                        } else {
                            if (mHandler != null && runnable != null) {
                                mHandler.removeCallbacks(runnable);
                                hasAddRunnable = false;
                            }
                        }
                    }
                }
            });
            if (null != titleView && matchItemBean != null && !TextUtils.isEmpty(matchItemBean.getLeagueName())) {
                titleView.setTitle(matchItemBean.getLeagueName());
            }
            setShareScreen();
        }

        // The line name and switch appear only when the match has more than one video source; the
        // switch opens showVideoDialog under the same condition.
        if (null != titleView) {
            if (matchItemBean != null && matchItemBean.getVideoSources() > 1) {
                titleView.showSignalNameView(true);
            } else {
                titleView.showSignalNameView(false);
            }
            titleView.setSignalName(getSignalName(mVideoLine));
            titleView.setOnSwitchListener(new MatchTitleView.OnSwitchListener() {
                @Override
                public void onSwitch(TextView tvLine) {
                    if (matchItemBean == null || matchItemBean.getVideoSources() <= 1) {
                        return;
                    }
                    showVideoDialog();
                }
            });
        }

        controller.setEnableOrientation(true);
        if (getDKPlayer().getVideoController() == null) {
            getDKPlayer().setVideoController(controller);
        }

        String url = "";
        if (mVideoLine == 0 || mVideoLine == 2) {
            if (!TextUtils.isEmpty(matchItemBean.getVideoUrl())) {
                url = matchItemBean.getVideoUrl();
                sharePlayUrl = matchItemBean.getRtmpUrl();
                if (TextUtils.isEmpty(sharePlayUrl)) {
                    sharePlayUrl = mVidM3u8Url;
                }
            }
        } else if (mVideoLine == 1) {
            if (!TextUtils.isEmpty(mVidM3u8Url)) {
                url = mVidM3u8Url;
                sharePlayUrl = mVidM3u8Url;
                if (TextUtils.isEmpty(sharePlayUrl)) {
                    if (matchItemBean != null) {
                        sharePlayUrl = matchItemBean.getRtmpUrl();
                    }
                }
            }
        }
        // The player is released only when the URL changes, so calling again for the same stream
        // keeps it running.
        String preurl = getDKPlayer().getmUrl();
        if (preurl == null) {
            preurl = "";
        }
        if (TextUtils.isEmpty(preurl) || !preurl.equals(url)) {
            getDKPlayer().release();
        }

        Map<String, String> headers = new HashMap<>();
        // Each stream request sends a Referer taken from the cached domain.
        headers.put("Referer", getVideoPlayUrl());
        //IJK播放器和Exo播放器切换
        if (!TextUtils.isEmpty(url) && mVideoLine == 1) {
            getDKPlayer().setPlayerFactory(ExoMediaPlayerFactory.create());
        } else if (!TextUtils.isEmpty(matchItemBean.getLiveFlvUrl())) {
            getDKPlayer().setPlayerFactory(IjkPlayerFactory.create());
        } else if (!TextUtils.isEmpty(matchItemBean.getRtmpUrl())) {
            getDKPlayer().setPlayerFactory(ExoMediaPlayerFactory.create());
        } else {
            getDKPlayer().setPlayerFactory(IjkPlayerFactory.create());
        }

        // When launched from the floating player for this same match with play type 1, the URL and
        // headers already in playUrl and map replace the computed ones; playVideoLive stores them
        // just before this runs, and handlerSuccessEnd clears params afterwards.
        if (params != null && params.getPlayType() == 1 && params.getMatchId() == getMatchId()) {
            url = playUrl;
            headers = map;
        }
        playUrl = url;
        map = headers;
        getDKPlayer().setUrl(url, headers);
        getDKPlayer().start();
        // Registers the player as living with the play manager and starts its countdown;
        // recoverView and exitPlayerModel later clear the living state.
        VideoPlayManager.getInstance().init(getSupportFragmentManager(), getDKPlayer(), false);
        VideoPlayManager.getInstance().setLivingState(true);
        VideoPlayManager.getInstance().startCountdown();
    }

    protected TextView txLeftSupport, txRightSupport;

    protected ProgressBar progressBarSupport;

    protected RelativeLayout rlMatchVoteContainer;

    /**
     * Returns null here; subclasses override it and getLiveOrAnimBtnLayout to expose views that
     * recoverView shows again.
     */
    public View getMatchInfoContainer() {
        return null;
    }

    public View getLiveOrAnimBtnLayout() {
        return null;
    }

    private View voteView;

    private void setShareScreen() {
        // The cast icon is selected when a cast session exists for this match id. The first tap
        // installs a debounced listener that ignores taps within 800 ms of the last one, then
        // replays the tap through it.
        if (titleView != null && titleView.getShareSreenView() != null) {
            titleView.getShareSreenView().setSelected(DlnaManager.getInstance().isConnect()
                    && DlnaManager.getInstance().isSameTagId(matchId + ""));
            titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
                        private long lastTime;

                        @Override
                        public void onClick(View v) {
                            if (System.currentTimeMillis() - lastTime < 800) {
                                return;
                            }
                            lastTime = System.currentTimeMillis();
                            // Leaves full screen before any dialog opens. A selected icon asks
                            // whether to stop casting; otherwise the device list opens with
                            // sharePlayUrl, or a toast shows when no share URL is known.
                            stopFullScreen();
                            if (titleView.getShareSreenView().isSelected()) {
                                ChoiceDialog dialog = new ChoiceDialog(BaseMatchActivity.this, "关闭投屏?");
                                dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                                    @Override
                                    public void cancel() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void sure() {
                                        dialog.dismiss();
                                        DlnaManager.getInstance().stopPlay();
                                    }
                                });
                                dialog.show();
                            } else {
                                if (TextUtils.isEmpty(sharePlayUrl)) {
                                    ToastUtils.showToast(R.string.main_not_get_video_url);
                                    return;
                                }
                                new DeviceListDialog().setVideoUrl(sharePlayUrl, matchId + "").showDialog(getSupportFragmentManager());
                            }
                        }
                    });
                    v.callOnClick();
                }
            });
        }
    }

    @Override
    public void onScreenOn() {
        super.onScreenOn();
        isScreenOnLoad = 1;
    }

    @Override
    public void onScreenOff() {
        super.onScreenOff();
        isScreenOnLoad = 0;
    }

    @Override
    public void userPresent() {
        super.userPresent();
        // Reloads only when userPresent arrives while the state is already 2, that is with no
        // screen on or off event since the previous unlock. Trace: -1, unlock sets 2, a second
        // unlock reloads; but off, on, unlock gives 0, 1 and no reload.
        if (isScreenOnLoad == 2) {
            loadData();
        }
        isScreenOnLoad = 2;
    }

    /**
     * Shows or hides the match header row only if the layout contains it.
     */
    private void setBackBTVisibility(boolean isVisibility) {
        if (findViewById(R.id.ll_match_header_layout) != null) {
            findViewById(R.id.ll_match_header_layout).setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Set once the video has been moved into the floating window in onPause.
     */
    boolean isShowPIP;
    private EasyPopup menuPopup;

    private ViewGroup menu_bubble;

    @Override
    protected void onResume() {
        // The restore runs only after onPause: it closes the floating window, returns the
        // animation to the page by reloading the last URL and angle, resumes the video without a
        // controller, and re-runs handlerSuccessEnd. The floating icon state is refreshed on every
        // resume.
        super.onResume();
        if (mPause) {
            if (PIPManagerMatch.getInstance().isShowing()) {
                PIPManagerMatch.getInstance().dismiss();
            }
            if (getMatchWebView() != null && ViewUtils.INSTANCE.isVisible(getMatchWebView()) && isAnimShowing) {
                getMatchWebView().setVideoController(null);
                startAnimLive(hadStartAnimUrl, is45);
            }
            if (getDKPlayer() != null && ViewUtils.INSTANCE.isVisible(getDKPlayer()) && isLiving) {
                getDKPlayer().setVideoController(null);
                getDKPlayer().resume();
            }
            handlerSuccessEnd();
            mPause = false;
        }
        initSuspensionView();
    }

    @Override
    public void onBackPressed() {
        // Backs within 600 ms of onStart are dropped. After that, full screen only exits full
        // screen; without float permission a prompt shows once, since the dismiss listener stores
        // the pref; otherwise the active player or web view is hidden, and the screen closes if
        // the vote bar is visible or returns to info mode if it is not.
        long curTime = System.currentTimeMillis();
        if (curTime > onStartTime && curTime - onStartTime < 600) {
            return;
        }
        if (getDKPlayer() != null && getDKPlayer().isFullScreen()) {
            stopFullScreen();
        } else if (!SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT") && !FloatWindowManager.getInstance().checkPermission(this)) {
            PromptDialog dialog = new PromptDialog()
                    .setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                    .setConfirmText("去设置")
                    .setCancelText("我知道了")
                    .setConfirmClickListener(() -> FloatWindowManager.getInstance().applyPermission(getContext()));
            dialog.setOnDismissListener(()-> SpUtil.put("SP_LIVE_FLOAT_WINDOW_PROMPT",true));
            dialog.showDialog(getSupportFragmentManager());
        } else {

            if (getDKPlayer() != null) {
                if (getDKPlayer().getVisibility() == View.VISIBLE) {
                    getDKPlayer().setVisibility(View.GONE);
                    setStatusView(false);
                }
                try {
                    // Full screen is left before release so the orientation is restored; any
                    // exception from either step is logged.
                    if (getDKPlayer().isFullScreen() && controller != null) {
                        controller.toggleFullScreen(this);
                    }
                    controller.setEnableOrientation(false);
                    getDKPlayer().release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (voteView.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    recoverView();
                }
            } else if (getMatchWebView() != null) {
                getMatchWebView().setVisibility(View.GONE);
                if (voteView.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    recoverView();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Runs only when the vote bar is hidden and then shows it, so a second call returns at once;
     * it undoes setPlayerModel and shows the views subclasses expose.
     */
    private void recoverView() {
        if (voteView.getVisibility() == View.GONE) {
            voteView.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.transparent));
        setStatusView(false);
        setBackBTVisibility(true);
        showCollectView();
        setAppBarLayoutScrollEnable();
        VideoPlayManager.getInstance().setLivingState(false);
        if (getMatchInfoContainer() != null) {
            getMatchInfoContainer().setVisibility(View.VISIBLE);
        }
        if (getLiveOrAnimBtnLayout() != null) {
            getLiveOrAnimBtnLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overrides must call through: this darkens the status spacer, hides the header row and pins
     * the header so the player stays in place.
     */
    @CallSuper
    protected void setPlayerModel() {
        statusView.setBackgroundColor(getResources().getColor(R.color.color_ff141B1D));
        setBackBTVisibility(false);
        setAppBarLayoutScrollDisable();
    }

    private void setStatusView(boolean isShow) {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to info mode and releases the video; with no video but a floatable animation, it
     * hands over to onBackPressed.
     */
    @CallSuper
    protected void exitPlayerModel() {
        voteView.setVisibility(View.VISIBLE);
        statusView.setBackgroundColor(getResources().getColor(R.color.transparent));
        setStatusView(false);
        setBackBTVisibility(true);
        showCollectView();
        setAppBarLayoutScrollEnable();
        VideoPlayManager.getInstance().setLivingState(false);
        if (getDKPlayer() != null) {
            if (getDKPlayer().getVisibility() == View.VISIBLE) {
                getDKPlayer().setVisibility(View.GONE);
                setStatusView(false);
            }
            try {
                if (getDKPlayer().isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                }
                controller.setEnableOrientation(false);
                getDKPlayer().release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getMatchWebView() != null && animIsCanFloat) {
            onBackPressed();
        }
    }

    protected void showCollectView() {
        if (matchItemBean != null && matchItemBean.isMatchLiving()) {
            if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getDKPlayer() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
            }
        }
    }


    /**
     * With a player present, returns while either the player or the web view is visible, and
     * otherwise calls showCollectView.
     */
    protected void updateMatchDataCallback() {
        if (getDKPlayer() != null) {
            if (getDKPlayer() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            showCollectView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A visible video leaves full screen and pauses unless the floating window is allowed.
        // When allowed, the player gets a floating controller with play type 1 plus playUrl and
        // map, so reopening from the floating window can resume the same stream.
        if (getDKPlayer() != null) {
            if (ViewUtils.INSTANCE.isVisible(getDKPlayer())) {
                if (getDKPlayer().isFullScreen()) {
                    if (controller != null) {
                        controller.toggleFullScreen(this);
                    }
                }
                if (!enableFloatWindow() || getDKPlayer().isFullScreen()) {
                    getDKPlayer().pause();
                }
            }

            if (enableFloatWindow()) {
                if (getDKPlayer() != null) {
                    if (!getDKPlayer().isFullScreen()) {
                        LivePIPController livePIPController = new LivePIPController(AppUtils.getApplication());
                        livePIPController.disableOrientation();
                        LivePIPViewMatch livePIPView = new LivePIPViewMatch(AppUtils.getApplication());
                        livePIPView.setMatchData(getMatchId(), getSportType());
                        livePIPView.setPlayType(1);
                        livePIPView.setMap(map);
                        livePIPView.setPlayUrl(playUrl);
                        livePIPController.addControlComponent(livePIPView);
                        getDKPlayer().setVideoController(livePIPController);
                        PIPManagerMatch.getInstance().show(this.vid, getDKPlayer());
                        isShowPIP = true;
                        ivBackLayout2.setVisibility(View.GONE);
                    }
                }
            }
        } else if (getMatchWebView() != null && animIsCanFloat) {
            if (FloatWindowManagerMatch.getInstance().isFloatWindowAvailable(getBaseContext())) {
                getMatchWebView().setVisibility(View.VISIBLE);
                showMatchAnimation();
            }
        }
        // Tells onResume that a restore is needed.
        mPause = true;
    }

    /**
     * Moves the animation web view into the floating window with play type 2, the last URL and the
     * angle, so it can be restored.
     */
    private void showMatchAnimation() {
        LivePIPController livePIPController = new LivePIPController(AppUtils.getApplication());
        livePIPController.disableOrientation();
        LivePIPViewMatch livePIPView = new LivePIPViewMatch(AppUtils.getApplication());
        livePIPView.setMatchData(getMatchId(), getSportType());
        livePIPView.setPlayType(2);
        livePIPView.setStartAnimUrl(hadStartAnimUrl);
        livePIPView.setIs45(is45);
        livePIPController.addControlComponent(livePIPView);
        getMatchWebView().setVideoController(livePIPController);
        PIPManagerMatch.getInstance().show(this.vid, getMatchWebView());
    }

    protected MatchLiveParams params;

    protected long onStartTime;

    private LifecycleHandler handler;

    protected LiveRoomParams liveRoomParams;

    protected void handlerSuccessEnd() {
        if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
            if (matchItemBean != null && matchItemBean.isMatchFinished()) {
                if (getDKPlayer() != null && !getDKPlayer().isPlaying()) {
                    exitPlayerModel();
                }
            } else {
                setPlayerModel();
            }
        }
        if (getDKPlayer() != null && getDKPlayer().getVisibility() == View.VISIBLE) {

            if (matchItemBean != null && matchItemBean.isMatchFinished() && !getDKPlayer().isPlaying()) {
                exitPlayerModel();
                getDKPlayer().setVisibility(View.GONE);
                setStatusView(false);
                try {
                    getDKPlayer().release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setPlayerModel();
                if (mVideoLine == 0) {
                    startVideoLive();
                } else {
                    if (!TextUtils.isEmpty(mVidM3u8Url)) {
                        startVideoLive();
                    } else {
                        if (matchItemBean != null) {
                            matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                        }
                    }
                }
            }
        }
        // Replaces the live animation fragment on every call, because addFragment removes any
        // fragment already under this tag.
        addFragment(PCLiveAnimationFragment.newInstance(liveRoomParams), R.id.fl_match_live_animation, PCLiveAnimationFragment.class.getName());

        // After 500 ms, launch params from the floating window take over: play type 1 resumes the
        // video with the saved URL and headers, and type 2 resumes the animation. Clearing params
        // afterwards makes this happen once.
        if (params != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (params != null && params.getPlayType() == 1 && params.getMatchId() == getMatchId()) {
                        PIPManagerMatch.getInstance().dismiss();
                        playVideoLive(params.getPlayUrl(), params.getMap());
                    } else if (params != null && params.getPlayType() == 2 && params.getMatchId() == getMatchId()) {
                        PIPManagerMatch.getInstance().dismiss();
                        playAnimLive(params.getStartAnimUrl(), params.isIs45());
                    }
                    params = null;
                }
            }, 500);
        }
        initSuspensionView();
    }

    private void initSuspensionView() {
        // The floating icon has three states: this match is floating, the list is full at 5 or
        // more, or there is room.
        if (ivCollectView != null) {
            if (matchItemBean != null && matchItemBean.focus == 1) {
                ivCollectView.setSelected(true);
            } else {
                ivCollectView.setSelected(false);
            }
        }
        if (matchItemBean != null && SuspensionManager.getInstance().containsKey(String.valueOf(matchItemBean.matchId))) {//已在悬浮
            ivReport1.setImageResource(R.drawable.xuanfu_02);
        } else if (SuspensionManager.getInstance().getSuspensionCount() >= 5) {
            ivReport1.setImageResource(R.drawable.xuanfu_03);
        } else {
            ivReport1.setImageResource(R.drawable.xuanfu_01);
        }
    }

    protected boolean isLiving = false;

    protected void playVideoLive(String url, Map<String, String> headers) {
        // URL and headers are stored first because initDKPlayer reads them back for a resumed
        // stream. checkLiveStatus may stop here with a toast; the player view is created once with
        // the app context and moved into videoContainer.
        playUrl = url;
        map = headers;
        voteView.setVisibility(View.GONE);
        if (matchItemBean == null || !checkLiveStatus(matchItemBean)) {
            return;
        }
        if (rlMatchVoteContainer != null) {
            rlMatchVoteContainer.setVisibility(View.GONE);
        }
        videoContainer.setVisibility(View.VISIBLE);
        if (dkVideoView == null) {
            dkVideoView = new DKVideoView(AppContext.getAppContext());
        }
        videoContainer.removeView(dkVideoView);
        addView(videoContainer, dkVideoView);
        if (getDKPlayer() == null) {
            return;
        }
        isPlayer = true;
        setPlayerModel();
        setVisibility(getDKPlayer(), true);
        setBackBTVisibility(false);
        initDKPlayer();
        isLiving = true;
        isAnimShowing = false;
    }

    /**
     * 禁用滚动
     */
    protected void setAppBarLayoutScrollDisable() {
        // Scroll flags 0 pin the header; setAppBarLayoutScrollEnable restores scroll,
        // exit-until-collapsed and snap.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        layoutParams.setScrollFlags(0);
        collapsingToolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * 开启滚动
     */
    protected void setAppBarLayoutScrollEnable() {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbarLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this match from the gray IM list, reports the page event, cancels the pending
        // finish check and the countdown timer, leaves the chat room, and releases the play and
        // cast managers.
        GrayImHelper.getInstance().removeRoomId(String.valueOf(getMatchId()));
        if (matchItemBean != null) {
            UmengUtil.pageEvent(mContext, matchItemBean.getMatchId() + "", matchItemBean.sportId, "match");
        }
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        timer.cancel();
        leaveChatRoom();
        VideoPlayManager.getInstance().clear();

        DlnaManager.getInstance().onDestroy();

    }

    /**
     * Set on ACTION_UP and consumed by onStateChanged when the header collapses.
     */
    private int moveToLeft = 0; // 0 无滑动 1 左滑 2 右滑
    private float x1 = 0;
    private float y1 = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a release that moved upward, started below 246 dp plus the status bar, and happened
        // while expanded is inspected. A horizontal move over 30 dp records the direction:
        // rightward 1, leftward 2. A mostly vertical rise under 6 dp is swallowed; one over 6 dp
        // collapses the header and is swallowed. Example: down at y 900 px and up at y 800 px with
        // x moved 20 px gives moveToLeft 0 and collapses the header.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x2 = event.getX();
                float y2 = event.getY();
                if (y1 > y2 && expanded && y1 > DensityUtil.dp2px(246) + statusHeight) {
                    float disMove = x2 - x1;
                    if (disMove > DensityUtil.dp2px(30)) {
                        moveToLeft = 1;
                    } else if ((x1 - x2) > DensityUtil.dp2px(30)) {
                        moveToLeft = 2;
                    } else {
                        moveToLeft = 0;
                    }
                    if (y1 - y2 < DensityUtil.dp2px(6)) {//上滑范围有限
                        if (Math.abs(x2 - x1) < Math.abs(y1 - y2)) {//横向移动小于竖向移动时拦截事件
                            return true;
                        }
                    } else if (y1 - y2 > DensityUtil.dp2px(6)) {
                        if (Math.abs(x2 - x1) < Math.abs(y1 - y2)) {
                            lockAppBarClosed();
                            return true;
                        }
                    } else if (y2 - y1 > DensityUtil.dp2px(6) || x1 - x2 > DensityUtil.dp2px(6) || x2 - x1 > DensityUtil.dp2px(6)) {
                    }

                } else {
                    moveToLeft = 0;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Leaves full screen through the controller when active; does nothing without a player.
     */
    private void stopFullScreen() {
        if (getDKPlayer() == null)
            return;
        try {
            if (controller != null && getDKPlayer().isFullScreen()) {
                controller.toggleFullScreen(BaseMatchActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One timer per activity, cancelled in onDestroy and when the countdown runs out.
     */
    Timer timer = new Timer();
    boolean isStartCountDown = false;

    /**
     * isStartCountDown ensures only one countdown runs. matchTime is epoch milliseconds; the timer
     * ticks every second off the UI thread and hands text to the lifecycle handler. Example: 3725
     * s left gives hour 1, remainder 125, minute 2, second 5, shown as "01:02:05". Once the time
     * has passed, message 2 brings the score and VS views back.
     */
    public void showCountDown(final long matchTime) {
        if (isStartCountDown)
            return;
        isStartCountDown = true;
        F(R.id.vsMatch).setVisibility(View.INVISIBLE);
        F(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        F(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        if (F(R.id.tvMatchScoreLayout) != null) {
            F(R.id.tvMatchScoreLayout).setVisibility(View.INVISIBLE);
        }

        handler = new LifecycleHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                if (isFinishing() || isDestroyed())
                    return;
                // A missing time view stops the countdown and clears the flag.
                if (F(R.id.txtTime) == null) {
                    timer.cancel();
                    isStartCountDown = false;
                    return;
                }
                if (msg.what == 1) {
                    ((TextView) (F(R.id.txtTime))).setText(msg.obj.toString());
                } else if (msg.what == 2) {
                    if (F(R.id.coutDownLayout) != null) {
                        F(R.id.coutDownLayout).setVisibility(View.INVISIBLE);
                    }
                    if (F(R.id.tvMatchScoreLayout) != null) {
                        F(R.id.tvMatchScoreLayout).setVisibility(View.VISIBLE);
                    }
                    if (F(R.id.vsMatch) != null) {
                        F(R.id.vsMatch).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Date date = new Date();
                long timeNow = date.getTime();           //现在的时间
                long nTime = (matchTime - timeNow) / 1000;  //时间差

                if (nTime >= 0) {
                    long hour = nTime / 3600;
                    String hourStr = hour < 10 ? "0" + hour : "" + hour;
                    long remainder = nTime - hour * 60 * 60;
                    long min = remainder / 60;
                    String minStr = min < 10 ? "0" + min : "" + min;
                    long second = remainder - min * 60;
                    String secondStr = second < 10 ? "0" + second : "" + second;
                    handler.sendMessage(handler.obtainMessage(1, hourStr + ":" + minStr + ":" + secondStr));
                } else {
                    timer.cancel();
                    isStartCountDown = false;
                    handler.sendMessage(handler.obtainMessage(2, null));
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MatchLiveParams liveParams = getIntentParams(intent);
        //onCreate onNewIntent 可能在极短的时间内同时被触发两次，并且参数是一样的，就会导致界面重复创建。
        // 判断两次时间间隔，如果小于1300毫秒，不处理。
        long curTime = System.currentTimeMillis();
        if (curTime > lastOnCreateTime && curTime - lastOnCreateTime < 1300) {
            return;
        }
        lastOnCreateTime = curTime;

        isCloneSelf = true;
        finish();
        LiveLauncher.toMatchLiveActivity(this, liveParams);
    }

    protected boolean isCloneSelf = false;
    protected boolean isKickout = false;

    /**
     * Static, so it is shared by all instances, and a relaunched screen sees the previous stamp.
     */
    protected static long lastOnCreateTime = 0;

    /**
     * Returns an empty params object when the intent carries none, so callers never receive null.
     */
    private MatchLiveParams getIntentParams(Intent intent) {
        MatchLiveParams params = ParamsUtil.getSerializable(intent, MatchLiveParams.class);
        if (params == null) {
            params = new MatchLiveParams();
        }
        return params;
    }

    /**
     * Goes through checkLiveStatus, which can show a toast when the match is not live.
     */
    private boolean isPlaying() {
        return checkLiveStatus(matchItemBean) && getDKPlayer() != null && getDKPlayer().isPlaying();
    }

    /**
     * Floating is allowed only while the video plays for a live match, the screen is neither being
     * relaunched nor kicked out, and the float window is available.
     */
    protected boolean enableFloatWindow() {
        if (isPlaying() && !isCloneSelf && !isKickout && FloatWindowManagerMatch.getInstance().isFloatWindowAvailable(getBaseContext())) {
            return true;
        }
        return false;
    }
    private boolean is45 = false;
    /**
     * Replaces the vote bar with the animation. The angle switch is always shown, and a tap opens
     * the angle dialog only when both flat and oblique URLs exist. Each load gets a fresh
     * timestamp via getAnimUrl, and retrying from the error page reloads the same URL and angle.
     */
    protected void playAnimLive(String animUrl, boolean is45) {
        if (TextUtils.isEmpty(animUrl)) {
            return;
        }
        voteView.setVisibility(View.GONE);

        animationContainer.setVisibility(View.VISIBLE);
        if (matchWebView == null) matchWebView = new MatchWebView(this);

        animationContainer.removeView(matchWebView);
        matchWebView.showBackView();
        matchWebView.showSignalNameView(true);
        matchWebView.setSignalName(is45?"看台视角":"平面视角");
        matchWebView.setOnSwitchListener(new MatchWebView.OnSwitchListener() {
            @Override
            public void onSwitch(TextView tvSwitch) {
                if (matchItemBean == null) return;
                if (!StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
                    showAnimDialog();
                }
            }
        });
        matchWebView.setEnableOrientation(true, this);
        addView(animationContainer, matchWebView);
        if (getMatchWebView() == null) {
            return;
        }
        setPlayerModel();
        setBackBTVisibility(false);
        getMatchWebView().setVisibility(View.VISIBLE);
        setStatusView(true);
        if (!TextUtils.isEmpty(getAnimUrl(animUrl))) {
            animIsCanFloat = true;
            getMatchWebView().setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            matchWebView.setPageErrorRetryListener(v -> {
                if (matchWebView != null) {
                    getMatchWebView().loadUrl(getAnimUrl(animUrl), getSportType(), is45);
                }
            });
            this.is45 = is45;
            hadStartAnimUrl = animUrl;
            getMatchWebView().loadUrl(getAnimUrl(animUrl), getSportType(), is45);
        }
        animIsCanFloat = true;
        isAnimShowing = true;
        isLiving = false;
    }

    protected void startVideoLive() {
        voteView.setVisibility(View.GONE);
        if (matchItemBean == null || !checkLiveStatus(matchItemBean)) {
            return;
        }
        if (rlMatchVoteContainer != null) {
            rlMatchVoteContainer.setVisibility(View.GONE);
        }
        videoContainer.setVisibility(View.VISIBLE);
        if (dkVideoView == null) {
            dkVideoView = new DKVideoView(AppContext.getAppContext());
        }
        videoContainer.removeView(dkVideoView);
        addView(videoContainer, dkVideoView);
        if (getDKPlayer() == null) {
            return;
        }

        boolean isCanShow = false;
        if (mVideoLine == 0) {
            try {
                isCanShow = matchItemBean.isHasVideoLiveUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mVideoLine == 1) {
            isCanShow = matchItemBean.isHasVideoVidUrl();
        }
        if (!isCanShow) {
            showToastMsgShort(getString(R.string.match_no_info));
            return;
        }

        isPlayer = true;
        setPlayerModel();
        setVisibility(getDKPlayer(), true);
        setBackBTVisibility(false);
        initDKPlayer();
        isLiving = true;
        isAnimShowing = false;
    }

    /**
     * Removal and addition use separate commits, and both allow state loss so this can run after
     * the state has been saved; any exception is logged.
     */
    private void addFragment(Fragment fragment, int containerId, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (fragmentByTag != null) {
                transaction.remove(fragmentByTag);
                transaction.commitAllowingStateLoss();
                transaction = fragmentManager.beginTransaction();

            }
            transaction.add(containerId, fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the compact bar from subclass getters; the flicker clock's visibility and animation
     * follow isShowTimeTag.
     */
    protected void updateTitleValue() {
        tvTitle2Host.setText(getLeftTeamName());
        tvTitle2Guest.setText(getRightTeamName());
        tvHeaderHostScore.setText(getHostScore());
        tvHeaderGuestScore.setText(getGuestScore());
        setStatusValue();
        tvHeaderStatusTag.setVisibility(isShowTimeTag() ? View.VISIBLE : View.GONE);
        tvHeaderStatusTag.show(isShowTimeTag());
    }

    /**
     * Defaults below give placeholder text until a subclass overrides them.
     */
    protected boolean isShowTimeTag() {
        return false;
    }

    protected String getMatchStatus() {
        return "";
    }

    protected String getLeftTeamName() {
        return "0";
    }

    protected String getRightTeamName() {
        return "0";
    }

    protected String getHostScore() {
        return "-";
    }

    protected String getGuestScore() {
        return "-";
    }

    protected String getCenterMatchScore() {
        return "VS";
    }

    /**
     * Both views get the status description, then statuses 1, 3 and 4 replace the main status text
     * with short fixed labels; status 2 and others keep the description.
     */
    void setStatusValue() {
        if (matchItemBean != null) {
            setText((TextView) findView(R.id.matchStatusTv), matchItemBean.getMatchStatusDesc());
            setText(tvHeaderStatus, matchItemBean.getMatchStatusDesc());
            if (matchItemBean.matchStatus == 1) {
                setText((TextView) findView(R.id.matchStatusTv), "未");
            } else if (matchItemBean.matchStatus == 2) {
            } else if (matchItemBean.matchStatus == 3) {
                setText((TextView) findView(R.id.matchStatusTv), "完");
            } else if (matchItemBean.matchStatus == 4) {
                setText((TextView) findView(R.id.matchStatusTv), "取消");
            }
        }
    }

    void setStatusValue(String str) {
        setText((TextView) findView(R.id.matchStatusTv), str);
    }

    private ImageView ivCollectView;

    protected ImageView getCollect2View() {
        return ivCollectView;
    }
    private IReportProvider reportProvider;

    private MatchSurvey matchSurvey;

    /**
     * Only code 200 changes state: it updates focus and the loaded match, toasts, and when the
     * star exists selects it and posts a collect event for other screens. Any other code is
     * ignored; the 200 path needs a loaded match.
     */
    public void collectChange(int errorCode, boolean isCollect) {
        if (errorCode == 200) {
            if (isCollect) {
                focus = 1;
                ToastUtils.showToast(getString(R.string.attention_succeed));
            } else {
                focus = 0;
                ToastUtils.showToast(getString(R.string.attention_cancel));
            }
            matchItemBean.setFocus(focus);
            if (getCollect2View() != null) {
                getCollect2View().setSelected(isCollect);
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(matchId, matchItemBean.getFocus(), matchItemBean.sportId));
            }
        }
    }

    /**
     * Does nothing before the bubble star exists; otherwise it stores the flag and selects the
     * star for 1.
     */
    protected void setFollowed(int isFollow) {
        if (getCollect2View() == null) {
            return;
        }
        focus = isFollow;
        getCollect2View().setSelected(isFollow == 1);

        if (matchItemBean != null && matchItemBean.getMatchStatus() < 3) {
            if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            if (matchItemBean == null) {
                return;
            }
            if (getMatchWebView() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getDKPlayer() != null && getDKPlayer().isPlaying()) {
            }
        }
    }

    protected void onCollectMatch() {
        if (matchItemBean != null) {
            // the star shows the loaded match's focus (showBubble), so the tap acts on it
            focus = matchItemBean.focus;
            // Without a logged-in user, opens login with request code 3003 when about to follow
            // and 3004 when about to unfollow.
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance()
                        .build("/USER/LoginRegisterActivity")
                        .navigation(this, focus == 0 ? 3003 : 3004);
            } else {
                if (focus == 0) {
                    followedVM.addFollowed4User(getMatchId(), matchItemBean.getSportId(), matchItemBean.leagueId);
                } else {
                    followedVM.cancelFollowed4User(getMatchId(), matchItemBean.getSportId());
                }
            }
        }
    }

    /**
     * Index of the intent's tabName among titles, 0 when missing or unknown. Example: titles A, B,
     * C with tabName B gives 1.
     */
    protected int getDefaultPage() {
        String tabTitle = getIntent().getStringExtra("tabName");
        return (!TextUtils.isEmpty(tabTitle) && titles.contains(tabTitle)) ? titles.indexOf(tabTitle) : 0;
    }

    protected int getMatchId() {
        return matchId;
    }

    /**
     * Parses the match's room id; no loaded match gives 0, and a missing or non-numeric id is
     * logged and gives 0.
     */
    protected Long getRoomId() {
        try {
            Long roomId = matchItemBean != null ? Long.parseLong(matchItemBean.getRoomId()) : 0;
            return roomId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    protected String getVideoPlayUrl() {
        return DomainCacheManager.getInstance().getVideoPlayUrl();
    }

    public String getSignalName(int videoLine) {
        if (videoLine == 0) {
            return getString(R.string.line_two_tips);
        } else if (videoLine == 1) {
            return getString(R.string.line_one_tips);
        } else {
            return getString(R.string.line_two_tips);
        }
    }

    /**
     * -1 means no option checked yet; showVideoDialog and showAnimDialog pass these to the dialog.
     */
    private int videoIndex = -1;

    private int animIndex = -1;

    /**
     * True once an animation has started; lets onPause float the web view and exitPlayerModel hand
     * over to onBackPressed.
     */
    private boolean animIsCanFloat = false;

    protected void showVideoDialog() {
        VideoDialog video = new VideoDialog(this);
        video.setTitle(getString(R.string.slect_line_tips));
        video.setImgCheckedIndex(videoIndex);

        video.setOneOnclickListener(getString(R.string.line_one_tips), () -> {
            videoIndex = 0;
            mVideoLine = 1;
            if (!TextUtils.isEmpty(mVidM3u8Url)) {
                startVideoLive();
            } else {
                if (matchItemBean != null) {
                    matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                }
            }
            video.dismiss();
        });

        video.setTwoOnclickListener(getString(R.string.line_two_tips), () -> {
            videoIndex = 1;
            mVideoLine = 0;
            startVideoLive();
            video.dismiss();
        });

        video.setCancelOnclickListener(AppUtils.getString(R.string.dialog_cancel), new VideoDialog.onOnclickListener() {
            @Override
            public void onClick() {
                video.dismiss();
            }
        });
        video.show();
    }

    /**
     * Closes any floating window first, then option one restarts the flat animation (angle false)
     * and option two the oblique one (angle true).
     */
    protected void showAnimDialog() {
        if (PIPManagerMatch.getInstance().isShowing()) {
            PIPManagerMatch.getInstance().dismiss();
        }
        VideoDialog video = new VideoDialog(this);
        video.setTitle("请选择动画直播间");
        video.setImgCheckedIndex(animIndex);

        video.setOneOnclickListener("平面视角", () -> {
            animIndex = 0;
            String animUrl = matchItemBean.getAnimUrl();
            startAnimLive(animUrl, false);
            video.dismiss();
        });
        video.setTwoOnclickListener("看台视角", () -> {
            animIndex = 1;
            String animUrl = matchItemBean.getObliqueAnimUrl();
            startAnimLive(animUrl, true);
            video.dismiss();
        });
        video.setCancelOnclickListener(AppUtils.getString(R.string.dialog_cancel), new VideoDialog.onOnclickListener() {
            @Override
            public void onClick() {
                video.dismiss();
            }
        });
        video.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Stamps the start time that onBackPressed uses to drop backs within 600 ms.
        onStartTime = System.currentTimeMillis();
    }

    private void joinChatRoom() {
        // Joins only with multi-room enabled and a room id. Success registers the detail room; a
        // failure retries unless the code is 415 or count has reached 3, giving at most three
        // retries.
        if (matchItemBean != null && PushUtils.getInstance().isOpenMultiRoom() && !TextUtils.isEmpty(matchItemBean.getRoomId())) {
            PushUtils.getInstance().joinChatRoom(matchItemBean.getRoomId(), new ICallback() {
                @Override
                public void onSuccess() {
                    try {
                        PushUtils.getInstance().setJoinDetailRoom((int) getRoomId().longValue(), matchItemBean.matchId, matchItemBean.sportId, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int i) {
                    try {
                        if (isFinishing()) {
                            return;
                        }
                        if (i == 415 || count >= 3) {
                        } else {
                            count++;
                            joinChatRoom();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    private void leaveChatRoom() {
        // Leaves and unregisters the detail room under the same conditions as joining; the
        // callbacks ignore the result.
        if (matchItemBean != null && PushUtils.getInstance().isOpenMultiRoom() && !TextUtils.isEmpty(matchItemBean.getRoomId())) {
            PushUtils.getInstance().leaveChatRoom(matchItemBean.getRoomId(), new ICallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(int i) {

                }
            });
            PushUtils.getInstance().setJoinDetailRoom((int) getRoomId().longValue(), matchItemBean.matchId, matchItemBean.sportId, false);

        }
    }

    /**
     * A view can have only one parent, so it is detached from any current one first; a null
     * container or view is ignored.
     */
    protected void addView(ViewGroup container, View view) {
        if (container == null || view == null) return;
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
    }

    protected boolean isAnimShowing = false;
    boolean mPause = false;
    private String hadStartAnimUrl;

    /**
     * isCanPlay or no match gives true. A match that is not live and is finished, cancelled or not
     * started toasts and gives false; a non-live match in none of those states still gives true.
     */
    protected boolean checkLiveStatus(MatchItemBean matchItemBean) {
        if (isCanPlay) {
            return true;
        }
        try {
            if (matchItemBean == null) {
                return true;
            }
            if (!matchItemBean.isMatchLiving()) {
                int strRes = 0;
                if (matchItemBean.isMatchFinished()) {
                    strRes = R.string.match_no_finished;
                } else if (matchItemBean.isMatchCanceled()) {
                    strRes = R.string.match_cancelled;
                } else if (matchItemBean.isMatchUnStarted()) {
                    strRes = R.string.match_un_started;
                }

                if (strRes != 0) {
                    showToastMsgShort(getString(strRes));
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Posted 30 s after certain play states; when it runs, it exits player mode only if the match
     * is finished by then.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (BaseMatchActivity.this == null || BaseMatchActivity.this.isFinishing()) {
                    return;
                }
                if ((matchItemBean == null || !matchItemBean.isMatchFinished()) && !isMatchFinished) {
                    return;
                }
                exitPlayerModel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set by subclasses; checked alongside the bean's own finished flag.
     */
    protected boolean isMatchFinished;

    protected ScoreAnimationHelper scoreAnimationHelper;

    protected void loadDataFinish() {
        // Runs once the match is available: it builds pages and tabs, sizes the compact titles,
        // refreshes the title and joins the chat room.
        moveToLeft = 0;
        // Test matches are registered with the gray IM helper under their IM display type.
        if (matchItemBean.isTest()) {
            GrayImHelper.getInstance().addRoomId(String.valueOf(getMatchId()), matchItemBean.getShowImType());
        }
        initTabPages();
        tabLayout.setSnapOnTabClick(true);
        viewPagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // An offscreen limit of the fragment count minus one keeps every page alive.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                mPosition = i;
                sendClickEvent(i);
                if (fragments != null && i < fragments.size()) {
                    findView(R.id.fl_match_live_animation).setVisibility(titles.get(i).equals("聊球") ? View.VISIBLE : View.GONE);
                    if (fragments.get(i) instanceof MatchLiveChatFragment) {
                        ((MatchLiveChatFragment) fragments.get(i)).enterChatRoom();
                    }
                }
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setViewPager(viewPager, titles);
        if (matchItemBean != null) {
            matchId = matchItemBean.getMatchId();
        }
        setAppBarLayoutScrollEnable();
        // Each compact team name gets half the width left after 120 dp. Example: 1080 px at
        // density 3 gives 1080 - 360 = 720, so 360 px each.
        int screenWidth = com.yb.ballworld.common.utils.ScreenUtils.getScreenWidth(this);
        int self1 = screenWidth - DensityUtil.dp2px(120);
        int self2 = self1 / 2;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvTitle2Host.getLayoutParams();
        layoutParams1.width = self2;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvTitle2Guest.getLayoutParams();
        layoutParams2.width = self2;
        updateTitleValue();
        hidePageLoading();
        joinChatRoom();
        // Keeps a previously selected tab whose index is above 0 and in range across reloads;
        // otherwise opens the tab named in the intent.
        runOnUiThread(() -> {
            if (mPosition < titles.size() && mPosition > 0) {
                tabLayout.setCurrentTab(mPosition);
            } else {
                tabLayout.setCurrentTab(getDefaultPage());
            }
        });
        // After 100 ms, preloads the flat animation URL into the hidden web view so the page is
        // loaded before it is shown.
        mHandler.postDelayed(() -> {
            if (matchItemBean != null && matchItemBean.getAnimUrl() != null && !matchItemBean.getAnimUrl().isEmpty() && getMatchWebView() != null &&
                    getMatchWebView().getVisibility() != View.VISIBLE) {
                getMatchWebView().preloadUrl(getAnimUrl(matchItemBean.getAnimUrl()), getSportType(), false);
            }
        }, 100);
        // The floating key joins the anchor id and the room record id as text.
        vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();
    }

    /**
     * Stores the match and refreshes the status text; the rest of the setup waits for
     * loadDataFinish.
     */
    public void onMatchItemSuccess(MatchItemBean data) {

        matchItemBean = data;
        setStatusValue();
    }


    /**
     * Reports a tab click with that tab's title, match id and sport type.
     */
    private void sendClickEvent(int position) {
        if (titles.size() < position) {
            return;
        }
        MatchDetailUtils.sendDetailClickEvent(mContext, titles.get(position), matchId, getSportType());
    }

    /**
     * Appends a _tt timestamp so each load differs: a URL with no query gets "?_tt=" plus the
     * current milliseconds, and one with a query gets "&_tt=". Empty input returns "".
     */
    private String getAnimUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String query = URI.create(url).getQuery();
        if (TextUtils.isEmpty(query)) {
            url += "?_tt=" + System.currentTimeMillis();
        } else {
            url += "&_tt=" + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * Like playAnimLive, but the angle switch is shown, and works, only when both flat and oblique
     * URLs exist; animIsCanFloat is set only for a non-empty URL.
     */
    protected void startAnimLive(String animUrl, boolean is45) {
        voteView.setVisibility(View.GONE);
        animationContainer.setVisibility(View.VISIBLE);
        if (matchWebView == null) matchWebView = new MatchWebView(this);

        animationContainer.removeView(matchWebView);
        matchWebView.showBackView();
        boolean isCanShowSwitch = false;
        if (!StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
            isCanShowSwitch = true;
        }
        if (isCanShowSwitch) {
            matchWebView.showSignalNameView(true);
        } else {
            matchWebView.showSignalNameView(false);
        }
        matchWebView.setSignalName(is45?"看台视角":"平面视角");
        boolean finalIsCanShowSwitch = isCanShowSwitch;
        matchWebView.setOnSwitchListener(new MatchWebView.OnSwitchListener() {
            @Override
            public void onSwitch(TextView tvSwitch) {
                if (matchItemBean == null) return;
                if (finalIsCanShowSwitch) {
                    showAnimDialog();
                }
            }
        });
        matchWebView.setEnableOrientation(true, this);
        addView(animationContainer, matchWebView);
        if (getMatchWebView() == null) {
            return;
        }
        setPlayerModel();
        setBackBTVisibility(false);
        getMatchWebView().setVisibility(View.VISIBLE);
        setStatusView(true);
        if (!TextUtils.isEmpty(getAnimUrl(animUrl))) {
            animIsCanFloat = true;
            getMatchWebView().setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            matchWebView.setPageErrorRetryListener(v -> {
                if (matchWebView != null) {
                    getMatchWebView().loadUrl(getAnimUrl(animUrl), getSportType(), is45);
                }
            });
            this.is45 = is45;
            hadStartAnimUrl = animUrl;
            getMatchWebView().loadUrl(getAnimUrl(animUrl), getSportType(), is45);
        }
        isAnimShowing = true;
        isLiving = false;
    }

    /**
     * Passes -1, so showMatchInfoFail shows the error page with an empty message.
     */
    public void onMatchItemError(String errorMessage) {
        showMatchInfoFail(-1, errorMessage);
    }


    public void onMatchTipSuccess(Integer data) {
        matchTip = data;
    }

    /**
     * Finishes setup only once a match has been stored; otherwise the error path from
     * matchItemSuccess handles the page.
     */
    public void onMatchItemAndTipComplete() {
        if (matchItemBean != null) {
            loadDataFinish();
        }
    }

    protected boolean hasMatchTip() {
        boolean isHas = matchTip == 1;
        return isHas;
    }

    /**
     * Cached related-match list; non-empty enables the related-match dialog.
     */
    private String jsonMatchListString;

    private String leagueId;

    private int seasonId;

    private String leagueName;

    private String leagueLogo;
    /**
     * sharePlayUrl is what casting sends, while playUrl and map hold the last stream and headers
     * handed to the floating player.
     */
    private String sharePlayUrl;
    private String playUrl;
    private Map<String, String> map;

}
