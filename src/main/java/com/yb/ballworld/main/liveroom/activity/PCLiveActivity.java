/*
 * Shows one anchor's live room: it requests the room details through the PCLiveVM view model,
 * copies them into the shared LiveRoomParams, then builds a video player with overlay components
 * plus the chat tabs beneath it. initVM, initView, bindEvent and initData must run in that order,
 * because each step reads what the one before it created. On a successful response, handlerSuccess
 * calls parseUrl, which picks a video manager, and startPlay then attaches a player. Event bus
 * keys ending in uuId keep messages scoped to this room instance. On pause the player can move
 * into a floating window held by PIPManager under vid, and onResume takes it back.
 */
package com.yb.ballworld.main.liveroom.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videocontroller.component.anchor.ResolutionPromptView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.manager.PCLiveAnimationFragment;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.cast.engine.DeviceListDialog;
import com.yb.ballworld.cast.engine.DlnaManager;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.data.bean.RangeL;
import com.yb.ballworld.common.dialog.InputTextMsgDialog;
import com.yb.ballworld.common.dialog.PromptDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.AttentionLiveManager;
import com.yb.ballworld.common.manager.BaseLiveVideoManager;
import com.yb.ballworld.common.manager.LiveLoginManager;
import com.yb.ballworld.common.manager.LiveNetSpeedManager;
import com.yb.ballworld.common.manager.LiveVideoManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.VirtualLiveVideoManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.manager.levitation.LivePIPView;
import com.yb.ballworld.common.manager.levitation.PIPManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.ButtonUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.webview.LiveWebview;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.config.anchor.AnchorDetailConfig;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.liveroom.fragment.LiveChatFragment;
import com.yb.ballworld.main.liveroom.fragment.LivePrivateChatFragment;
import com.yb.ballworld.main.liveroom.vm.PCLiveVM;
import com.yb.ballworld.main.manager.LiveBetManager;
import com.yb.ballworld.main.widget.AnchorAdView;
import com.yb.ballworld.main.widget.LiveFollowLayout;
import com.yb.ballworld.main.widget.TextViewVertical;
import com.yb.ballworld.routerApi.IReportProvider;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room screen for one anchor; the liveProvider below is registered in providerMap under uuId so
 * other code can ask whether this room is live and what it recommends.
 */
public class PCLiveActivity extends BaseLiveActivity {
    private ImageView ivLeftImage;
    private PlaceholderView placeholder;
    private TextViewVertical textViewVertical;
    private InputTextMsgDialog inputDialog;
    private boolean isLiving; //true:正在直播
    private boolean isForbidden;//true:禁播
    private View statusView;
    private ViewGroup videoLayoutParent;
    private DanmukuVideoView videoView;
    /**
     * Set only by the kick-out event; enableFloatWindow checks it so a kicked user never gets a
     * floating player.
     */
    private boolean isKickout;
    private AnchorLiveControlView liveControlView;
    private AnchorDanmuSettingView settingView;
    private LiveFollowLayout layoutFollow;
    private AnchorTitleView titleView;
    private AnchorBackView backView;
    private LiveBetManager liveBetManager;
    private FrameLayout layoutBet;
    private LinearLayout layoutBetTitle;
    private ShareSdkParamBean mShareSdkParamBean;
    private ImageView liveImage;
    private TextView tvAnchorId;

    /**
     * Recommended anchors from the last room response, handed out through
     * liveProvider.getRecommendLive.
     */
    private List<LiveDetailEntityV4.RecommendAnchorBean> recordList;
    protected AttentionLiveManager attentionManager;
    private MatchErrorView errorView;
    private FrameLayout videoContainer;
    private MatchPrepareView prepareView;
    private AnchorCompleteView completeView;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    /**
     * Nulled in destroyComponent; every later use is null-checked, so calls after destruction are
     * skipped.
     */
    private StandardVideoController standardVideoController;
    private MatchGestureView matchGestureView;
    private ResolutionOptionsView resolutionOptionsView;
    private ResolutionPromptView resolutionPromptView;
    private WatermarkView watermarkView;
    private AnchorAdView adView;

    /**
     * Chosen in parseUrl, which runs only when the room can play; it stays null otherwise, so
     * every callback that uses it checks for null first.
     */
    private BaseLiveVideoManager liveVideoManager;
    private LiveNetSpeedManager netSpeedManager;
    private LiveLoginManager liveLoginManager;
    /**
     * True after onPause hands the player to the floating window; destroyComponent then leaves the
     * player unreleased, and onResume clears the flag once it takes the player back.
     */
    boolean isShowPIP;
    /**
     * The anchor id joined to the room record id, for example "88" and "1203" give "881203";
     * PIPManager stores and returns the floating player under this key.
     */
    private String vid;
    /**
     * Page loaded into the mask over a forbidden stream, falling back to a bundled empty asset
     * page when the response gives none.
     */
    private String animationUrl;
    /**
     * Fetched lazily through the router the first time the share sheet opens, then reused.
     */
    private IReportProvider reportProvider;
    private PCLiveVM mPresenter;

    @Override
    public void initVM() {
        // initView reads liveRoomParams (screen width), so this method must already have run; the
        // params object is created here and filled in later by handlerSuccess.
        mPresenter = getViewModel(PCLiveVM.class);
        // Holding only a weak reference lets other code find this room's provider by uuId without
        // keeping the finished activity alive.
        providerMap.put(uuId, new WeakReference<>(liveProvider));
        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId(params.getAnchorId());
        liveRoomParams.setLiveUUID(uuId);
        liveRoomParams.setRandomUserId(mPresenter.getRandomId());
        liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_details;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posts true for landscape and false otherwise, on a key ending in uuId, so only this
        // room's components react to the rotation.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + uuId, Boolean.class).post(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);

    }

    @Override
    protected void initView() {
        inputDialog = new InputTextMsgDialog(this);
        // Managers are created before the views; the two listener fields passed below are instance
        // initializers, so they already exist when this method runs.
        attentionManager = new AttentionLiveManager(mContext, getSupportFragmentManager(), this);
        liveLoginManager = new LiveLoginManager(this, getSupportFragmentManager());
        // Definition changes requested by the login manager go through the same listener as the
        // menu and the speed monitor, which keeps playback and menu state in one place.
        liveLoginManager.setDefinitionChangeListener(definitionChangeListener);
        netSpeedManager = new LiveNetSpeedManager();
        netSpeedManager.setSpeedEvent(speedEvent);
        videoLayoutParent = findViewById(R.id.ll_live_video_container);

        ivLeftImage = findViewById(R.id.ivLeftImage);
        placeholder = findViewById(R.id.placeholder);
        liveImage = findViewById(R.id.liveImage);
        slidingTabLayout = findViewById(R.id.slidingTabLayout);
        layoutFollow = findViewById(R.id.layout_follow_view);
        viewPager = findViewById(R.id.viewPager);
        statusView = findViewById(R.id.statusView);
        // Must run before bindEvent, which attaches listeners to titleView, backView,
        // liveControlView and resolutionOptionsView; all four are created in initVideoController.
        initVideoController();

        this.videoContainer = (FrameLayout) findView(R.id.fl_live_video_container);

        layoutBetTitle = (LinearLayout) findView(R.id.layout_bet_title);
        layoutBet = (FrameLayout) findView(R.id.layout_live_bet);
        // Stretches the spacer view to the status bar height so the content starts below it.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = getStatusHeight();
        statusView.setLayoutParams(layoutParams);

        // 16:9 box from the screen width; for example a width of 1080 gives 1080 * 9 / 16 = 607.5,
        // truncated to 607, which is also stored in the params for the fragments.
        int videoHeight = (int) (liveRoomParams.getScreenWidth() * 9 / 16f);
        liveRoomParams.setVideoHeight(videoHeight);
        ViewGroup.LayoutParams layoutParams1 = videoLayoutParent.getLayoutParams();
        layoutParams1.height = videoHeight;
        videoLayoutParent.setLayoutParams(layoutParams1);
        textViewVertical = findViewById(R.id.textViewVertical);
        tvAnchorId = findViewById(R.id.tv_anchor_id);
        // The cast SDK is set up here and torn down in onDestroy.
        DlnaManager.getInstance().initLeboSdk(this);

    }


    /**
     * Writes the anchor id label and the hot count under the player; large counts are shown in
     * units of ten thousand, and the count is written only while the player is visible.
     */
    public void updateText(LiveDetailEntityV4 bean) {
        if (tvAnchorId != null && liveRoomParams != null) {
            // Shows the stb value copied from the response in handlerSuccess, which runs just
            // before this method.
            tvAnchorId.setText("主播ID:" + liveRoomParams.getStb());
        }
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            if (liveControlView != null) {
                try {
                    String count = bean.getHotCount();
                    if (TextUtils.isEmpty(count)) {
                        count = "0";
                    }
                    // A non-numeric count throws here; the catch below swallows the exception, so
                    // the label keeps its old text.
                    BigDecimal decimalCount = new BigDecimal(count);
                    // Example: "123456" is more than 10000, so it is divided to 12.3456, rounded
                    // half up to 12.35 and shown as "12.35万"; exactly "10000" is not more than
                    // 10000 and is shown as it is.
                    if (decimalCount.intValue() > 10000) {
                        BigDecimal decimalWan = decimalCount.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);
                        liveControlView.getFollowCountView().setText(decimalWan.floatValue() + "万");
                    } else {
                        liveControlView.getFollowCountView().setText(bean.getHotCount() != null ? bean.getHotCount() : "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void bindEvent() {
        // Every response hides the loader; a success hands the data to handlerSuccess, and a
        // failure shows the error page and closes any floating player left over.
        mPresenter.liveData.observe(this, bean -> {
            if (bean.isSuccessed()) {
                hidePageLoading();
                handlerSuccess(bean.getData());
            } else {
                hidePageLoading();
                showPageError(bean.getErrorMsg());
                PIPManager.getInstance().dismiss();
            }
        });
        // A retry simply reruns initData, which shows the loader again and requests the room info
        // once more.
        setPageErrorRetryListener(v -> {
            initData();
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A position with no title posts an empty tab name rather than failing.
                String currentTab = "";
                if (titles != null && titles.size() > position) {
                    currentTab = titles.get(position);
                }
                LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + uuId, String.class).post(DefaultV.stringV(currentTab));

            }
        });

        //发送弹幕监听
        LiveEventBus.get("event_danma" + uuId, ChatMsgBody.class).observe(this, bean -> {
            // Danmu is drawn only while the room is live; a null message or empty content is
            // dropped.
            if (isLiving && bean != null) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    // The content is reassigned above, so this final copy is what the asynchronous
                    // bubble callback below can capture.
                    final String temp;
                    String content;
                    // Link messages drop "**" markers and others drop "&nbsp;" entities before
                    // being drawn.
                    if ("1".equals(bean.getIsLink())) {
                        content = DefaultV.stringV(bean.getContent());
                        if (content.contains("**")) {
                            content = content.replace("**", "");
                        }
                    } else {
                        content = bean.getContent();
                        if (content.contains("&nbsp;")) {
                            content = content.replaceAll("&nbsp;", "");
                        }
                    }
                    temp = content;
                    // Type 0 draws text in the message colour, type 11 draws a bubble built from
                    // three images, and any other type is ignored.
                    if (bean.getMsgType() == 0) {
                        String color = bean.getContentColor();
                        // Starts from white; an empty colour, either of the two listed dark values
                        // (with or without an alpha prefix) or an unparseable string leaves it
                        // white, while a value such as "#ff0000" turns the text red.
                        int parseColor = Color.WHITE;
                        if (!TextUtils.isEmpty(color)) {
                            if (!"#32343a".equalsIgnoreCase(color)
                                    && !"#ff32343a".equalsIgnoreCase(color)) {
                                try {
                                    parseColor = Color.parseColor(color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                            videoView.addDanmu(temp, parseColor);
                        }
                    } else if (bean.getMsgType() == 11) {
                        //是弹幕气泡表情，控制弹幕颜色
                        mPresenter.createBubbleDanmuBitmap(bean.getLeftUrl(), bean.getCenterUrl(), bean.getRightUrl(), bitmaps -> {
                            // The bitmaps arrive asynchronously, possibly after the page has
                            // started finishing, so the draw is skipped then.
                            if (isFinishing()) {
                                return;
                            }
                            // Exactly three bitmaps are needed, used as the left, centre and right
                            // pieces of the bubble; any other count draws nothing.
                            if (bitmaps != null && bitmaps.size() == 3) {
                                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                                    videoView.addBubbleDanma(temp, bitmaps.get(0), bitmaps.get(1), bitmaps.get(2));
                                }
                            }
                        });
                    }
                }
            }
        });
        ivLeftImage.setOnClickListener(v -> onBackPressed());
        // Guests are sent to login; logged-in users get the share sheet, whose option 7 opens the
        // report panel for the anchor's user id with category 4.
        titleView.getMoreView().setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                NavigationUtils.toLogin(this);
                return;
            }
            if (mShareSdkParamBean != null) {
                ShareSdkUtils.showTopicDetailShare(this, mShareSdkParamBean, type -> {
                    if (type == 7) {
                        if (reportProvider != null) {
                            reportProvider.show(liveRoomParams.getAnchorUserId(), 4);
                        }
                    }
                });
                // The report provider is looked up once, after the sheet is shown; the option-7
                // callback checks for null, so it only acts after this lookup has succeeded.
                if (reportProvider == null) {
                    reportProvider = (IReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
                    if (reportProvider != null) {
                        reportProvider.init(this);
                    }
                }
            } else {
                // A null share bean means handlerSuccess never built one, which happens when the
                // room is not live or the details failed to load.
                showToastMsgShort("网络异常,请稍后再试！");
            }
        });
        backView.setOnBackClickListener(v -> onBackPressed());
        // The selected state mirrors following (set in onFollowStateChanged), so a tap unfollows a
        // followed anchor and follows otherwise; tapping your own room does nothing.
        titleView.getFollowView().setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                NavigationUtils.toLogin(this);
                return;
            }
            if (PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
                return;
            }
            if (v.isSelected()) {
                mPresenter.unFollow(liveRoomParams.getAnchorUserId());
            } else {
                mPresenter.follow(liveRoomParams.getAnchorUserId());
            }

        });
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            private long lastTime;

            @Override
            public void onClick(View view) {
                //800ms内的重复点击忽略
                if (System.currentTimeMillis() - lastTime < 800) {
                    return;
                }
                // Leaving full screen first keeps the dialogs below from opening over the
                // full-screen player.
                lastTime = System.currentTimeMillis();
                //停止全屏
                stopFullScreen();

                // Selected means a cast device is connected to this room, as set by startPlay and
                // the cast-state observer; in that case the user is asked to stop casting,
                // otherwise the device picker opens with the current stream URL.
                if (titleView.getShareSreenView().isSelected()) {
                    ChoiceDialog dialog = new ChoiceDialog(PCLiveActivity.this, "关闭投屏?");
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
                    if (videoView != null) {
                        String currentUrl = videoView.getmUrl();

                        showDeviceListDialog(currentUrl);
                    }
                }
            }
        });
        if (inputDialog != null) {
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Typed messages are posted on a global key without uuId, so the receiver is
                    // not limited to this room.
                    LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).post(msg);
                }
            });
        }
        // The emoji and keyboard buttons both reopen the same input dialog, closing it first if it
        // is showing; they differ only in the flag passed to show.
        liveControlView.setOnEmojiBtListener(view -> {
            try {
                if (inputDialog != null) {
                    if (inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                    inputDialog.show(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        liveControlView.setOnKeyboardListner(view -> {
            try {
                if (inputDialog != null) {
                    if (inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                    inputDialog.show(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Only the change back to portrait has an effect: screenChange closes the input dialog
        // then.
        liveControlView.setOnScreenOrientationListener(new AnchorLiveControlView.ScreenOrientationChangeListener() {
            @Override
            public void onChange(boolean isLandscape) {
                screenChange(isLandscape);
            }
        });
        // The online count is forwarded only on success and only while the player is visible.
        mPresenter.onlineCountData.observe(this, count -> {
            try {
                if (count != null && count.isSuccessed()) {
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        if (liveControlView != null) {
                            LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).post(count.getData());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Answer to getVideoPlayUrl from parseUrl: a non-empty URL is added to the manager, then
        // the default URL is played with a Referer header either way, so an empty answer still
        // starts the URL from the room details.
        mPresenter.playUrlData.observe(this, playUrl -> {
            if (playUrl != null && liveVideoManager != null) {
                String url = playUrl.getData();
                if (!TextUtils.isEmpty(url)) {
                    liveVideoManager.addUrl(url);
                }
                Map<String, String> header = new HashMap<>();
                header.put("Referer", DomainCacheManager.getInstance().getVideoPlayUrl());
                startPlay(liveVideoManager.getDefaultPlayUrl(), header);
            }
        });

        // A false value shuts the room down: the back arrow shows, the login manager is told, the
        // timer and speed monitor stop, full screen ends, rotation is disabled and the player is
        // released.
        LiveEventBus.get("KEY__LIVE_STATUS__" + uuId, Boolean.class).observe(this, isLive -> {
            try {
                // Clearing isLiving also stops danmu drawing and makes enableFloatWindow false, so
                // no floating player appears once the stream ends; a null value would throw on
                // unboxing and be caught below.
                isLiving = isLive;
                if (!isLiving) {
                    ivLeftImage.setVisibility(View.VISIBLE);
                    liveLoginManager.onLiveStateChange(isLiving);
                    mPresenter.stopTimer();
                    if (netSpeedManager != null) {
                        netSpeedManager.stop();
                        netSpeedManager.setSpeedEvent(null);
                    }
                    if (videoView != null) {
                        stopFullScreen();
                        if (standardVideoController != null) {
                            standardVideoController.setEnableOrientation(false);
                        }
                        videoView.pause();
                        videoView.release();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + uuId, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                // Empty titles are ignored, so the current title stays on screen.
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setTitle(title);
                }
            }
        });
        //主播或管理员踢出房间
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean iskickOut) {
                // isKickout is set before finish so that the onPause which follows finish does not
                // move the player into a floating window.
                showToastMsgShort("您已被踢出房间");
                isKickout = true;
                finish();
            }
        });
        resolutionOptionsView.setOnDefinitionClickListener(new ResolutionOptionsView.OnDefinitionClickListener() {
            @Override
            public boolean onChangeDefinition(String definition) {
                // Guests get a toast and false, which means no switch happened; logged-in users go
                // through the shared listener with source 1.
                if (!LoginManager.isLogin()) {
                    ToastUtils.showToast("请登录后设置分辨率");
                } else {
                    if (definitionChangeListener != null) {
                        return definitionChangeListener.onChange(definition, 1);
                    }
                }
                return false;
            }
        });
        //计时触发,需要每倍数时间进行上报时间
        mPresenter.timerData.observe(this, new Observer<LiveDataResult<Long>>() {
            @Override
            public void onChanged(LiveDataResult<Long> liveDataResult) {
                // Example: time 60 triggers both branches, reporting 60000 as the online time and
                // refreshing the online count; time 90 triggers only the report, with 90000.
                Long time = liveDataResult.getData();
                Logan.i("0xLiveTimer", "time=" + time);
                if (time % 30 == 0) {
                    Logan.i("0xLiveTimer", "执行每30秒上报");
                    mPresenter.getOnlineTime(params.getAnchorId(), time * 1000);
                }
                if (time % 60 == 0) {
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        mPresenter.getOnlineCount(liveRoomParams.getRoomId());
                    }
                }
            }
        });
        // Lets other components of this room force the player out of full screen.
        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + uuId, Integer.class).observe(this, integer -> stopFullScreen());
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // After a login the wealth and follow state are refreshed and the login manager is
                // told, so the login prompt flow can stop.
                mPresenter.refreshWealth();
                mPresenter.getFollowState(params.getAnchorId());
                if (liveLoginManager != null) {
                    liveLoginManager.onLoginStateChange(true);
                }
            }
        });
        mPresenter.followStateData.observe(this, result -> {
            // Only a positive state is broadcast; a false result leaves the current follow display
            // alone.
            if (result.isSuccessed()) {
                boolean isFollow = result.getData();
                if (isFollow) {
                    FollowState.postFollowChangeEvent(true, liveRoomParams.getAnchorUserId());
                }
            }
        });
        mPresenter.followResultData.observe(this, result -> {
            // Successful follow or unfollow toasts the outcome, stops the attention prompt timer
            // after a follow, and broadcasts the new state, which comes back through the
            // follow-change observer below.
            if (result.isSuccessed()) {
                boolean follow = result.getData();
                if (follow) {
                    showToastMsgLong("关注成功");
                } else {
                    showToastMsgLong("已取消");
                }
                if (follow) {
                    attentionManager.closeTime();
                }
                FollowState.postFollowChangeEvent(follow, liveRoomParams.getAnchorUserId());
            } else {
                String errorMsg = result.getErrorMsg();
                showToastMsgLong(errorMsg);
            }
        });
        // Follow changes made anywhere in the app arrive here and update the room only when they
        // concern this anchor's user id.
        FollowState.registerFollowChangeEvent(this, followState -> {
            if (followState != null) {
                String userId = followState.getUserId();
                if (liveRoomParams.getAnchorUserId().equals(userId)) {
                    onFollowStateChanged(followState.isFollow(), followState.getUserId());
                }
            }
        });
        attentionManager.setShowListener(new AttentionLiveManager.OnDialogShowType() {
            @Override
            public void currentType(boolean isShow) {
                // Broadcasts the attention dialog's visibility on a global key so other views can
                // react to it.
                LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).post(isShow);
            }
        });
        attentionManager.addAttentionListener(v -> {
            // The follow button in the attention dialog closes the dialog and then follows.
            attentionManager.onDismiss();
            followAction();
        });
        layoutFollow.setOnClickListener(v -> {
            // Rapid repeat taps on the follow bar are dropped by the per-view-id double-click
            // guard.
            if (ButtonUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            followAction();
        });
        //广告点击
        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any ad state change for this room refetches the anchor's ad.
                mPresenter.getLiveAd(liveRoomParams.getAnchorId());
            }
        });
        mPresenter.adData.observe(this, new Observer<LiveDataResult<LiveAd>>() {
            @Override
            public void onChanged(LiveDataResult<LiveAd> liveAdLiveDataResult) {
                // Failed ad requests leave the current ad in place.
                if (liveAdLiveDataResult.isSuccessed()) {
                    if (adView != null) {
                        adView.setAd(liveAdLiveDataResult.getData());
                    }
                }
            }
        });
        //悬浮窗重新进入监听登录
        LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Relaunches the room for the same anchor through the launcher, with the flag
                // value set below.
                LiveParams liveParams = new LiveParams();
                liveParams.setAnchorId(params.getAnchorId());
                liveParams.setFlag(131072);

                LiveLauncher.toLiveActivity(PCLiveActivity.this, liveParams);

            }
        });

        LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A reconnect event replays the stream through the error view's replay action.
                errorView.replay();
            }
        });
        // Bound to the page lifecycle; it keeps the cast button's selected state in step with
        // the connection.
        LiveEventBus.get("key_cast_connect_state", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isConnected) {

                        if (titleView != null && titleView.getShareSreenView() != null) {
                            titleView.getShareSreenView().setSelected(isConnected);
                        }

                    }
                });
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The animation fragment replaces any older one with the same tag, then the tab pages are
        // built.
        addFragment(PCLiveAnimationFragment.newInstance(liveRoomParams), R.id
                        .layout_live_animation,
                PCLiveAnimationFragment.class.getName());
        initTab();
    }

    /**
     * 初始化tab数据
     */

    private void initTab() {
        // Clearing the shared lists in place means a second successful load, such as after a
        // retry, rebuilds the tabs instead of appending duplicates.
        titles.clear();
        fragments.clear();
        // Each tab is added only when the anchor detail config enables it, so the pager may hold
        // zero, one or two pages.
        if (AnchorDetailConfig.isShowChatFragment()) {
            titles.add("聊天");
            LiveChatFragment chatFragment = LiveChatFragment.newInstance(liveRoomParams);
            fragments.add(chatFragment);
        }
        if (AnchorDetailConfig.isShowLivePrivateChat()) {
            titles.add("私聊");
            LivePrivateChatFragment privateChatFragment = LivePrivateChatFragment.newInstance();
            fragments.add(privateChatFragment);
        }
        CommonFragmentStateAdapter mAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        // Keeps every page but the current one in memory; with two tabs the limit is 1, so both
        // stay loaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        slidingTabLayout.setViewPager(viewPager, titles);
        slidingTabLayout.setTabLayoutGravity(Gravity.CENTER);
        // Opens the tab named in the launch params, if it is present.
        selectTab(params.getTabName());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        // The loader shown here is hidden by the liveData observer on either outcome; wealth is
        // refreshed only for logged-in users.
        showPageLoading();
        mPresenter.getLiveInfo(params.getAnchorId());
        if (LoginManager.isLogin()) {
            mPresenter.refreshWealth();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Copies the response into liveRoomParams, updates the follow state and attention prompt,
     * starts playback if the room can play, then builds the fragments, the bet manager and the
     * header text in that order.
     */
    private void handlerSuccess(LiveDetailEntityV4 liveDetailEntity) {
        recordList = liveDetailEntity.getNoPlayRecommendList();
        liveRoomParams.setChatId(liveDetailEntity.getChatId());
        liveRoomParams.setRoomId(liveDetailEntity.getRoomId());
        // Concatenating with an empty string turns the record id into the string form the params
        // store.
        liveRoomParams.setRoomRecordId("" + liveDetailEntity.getRoomRecordId());
        liveRoomParams.setRoomNotice(liveDetailEntity.getRoomDesc());
        liveRoomParams.setMatchId(liveDetailEntity.getMatchId());
        liveRoomParams.setShowImType(liveDetailEntity.getShowImType());
        liveRoomParams.setTitle(liveDetailEntity.getLiveTitle());
        liveRoomParams.setTest(liveDetailEntity.isTest());
        liveRoomParams.setStb(liveDetailEntity.getStb());
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = liveDetailEntity.getAnchorDetail();
        if (anchorDetail != null) {
            liveRoomParams.setAnchorUserId(anchorDetail.getUserId());
            liveRoomParams.setAnchorLevelUrl(anchorDetail.getLevelImg());
            liveRoomParams.setAnchorHeadUrl(anchorDetail.getHeadImageUrl());
            liveRoomParams.setAnchorName(anchorDetail.getNickname());

        }
        // The anchor detail's room id is used only when the top-level one is empty.
        if (android.text.TextUtils.isEmpty(liveRoomParams.getRoomId()) && anchorDetail != null) {
            liveRoomParams.setRoomId(anchorDetail.getRoomId());
        }
        // A fansType of 1 counts as followed; with no anchor detail the state is not followed and
        // the fan count is 0.
        int followState = anchorDetail != null ? StringParser.toInt(anchorDetail.getFansType()) : 0;
        boolean isFollow = followState == 1;
        long followCount = anchorDetail != null ? StringParser.toLong(anchorDetail.getFans()) : 0L;
        layoutFollow.setLastFollowState(isFollow);
        layoutFollow.setFansCount(followCount);
        onFollowStateChanged(isFollow, liveRoomParams.getAnchorUserId());
        // The timed attention prompt is armed only for logged-in viewers who do not follow the
        // anchor and are not the anchor.
        if (!isFollow && LoginManager.isLogin() && !PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
            attentionManager.setAnchorData(liveRoomParams.getAnchorName(),
                    liveRoomParams.getAnchorHeadUrl(), liveRoomParams.getAnchorLevelUrl());
            attentionManager.addFromType(params.getFrom());
            attentionManager.startTime();
        }
        // canPlay decides between starting playback and closing the floating window; vid is built
        // in both cases so PIPManager lookups use the same key.
        isLiving = liveDetailEntity.canPlay();
        vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();
        if (isLiving) {
            parseUrl(liveDetailEntity);
            titleView.setTitle(liveDetailEntity.getLiveTitle());
            loadImage(liveRoomParams.getAnchorHeadUrl(), DisplayUtil.dip2px(36), DisplayUtil.dip2px(36), titleView.getIvAnchor());
            titleView.getAnchorNameView().setText(liveRoomParams.getAnchorName());
            // Both null and the literal string "null" for the hot count are shown as "0".
            liveControlView.getFollowCountView().setText(liveDetailEntity.getHotCount() != null && !liveDetailEntity.getHotCount().equals("null") ? liveDetailEntity.getHotCount() : "0");
            ivLeftImage.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);
            mPresenter.startTimer();
            mPresenter.getLiveAd(liveRoomParams.getAnchorId());
            mShareSdkParamBean = mPresenter.getShareBean(liveDetailEntity, liveRoomParams);
        } else {
            PIPManager.getInstance().dismiss();

        }
        // Fragments and the bet manager are created whether or not the room is live.
        initFragments();
        liveBetManager = new LiveBetManager();
        liveBetManager.init(this, mPresenter, liveRoomParams, layoutBetTitle, layoutBet);
        updateText(liveDetailEntity);
    }

    private void parseUrl(LiveDetailEntityV4 liveDetailEntity) {
        // An isHide of "1" marks the stream forbidden, which mutes it, puts a web page over it and
        // reduces the overlays to the back button.
        isForbidden = "1".equals(liveDetailEntity.getIsHide());
        animationUrl = liveDetailEntity.getAnimUrl();
        if (android.text.TextUtils.isEmpty(animationUrl)) {
            animationUrl = "file:///android_asset/empty_page.html";
        }
        String url = liveDetailEntity.getPlayAddr();
        // Robot anchors use the virtual manager: if a high-quality video exists ("2") and a vid is
        // present, the URL is fetched and played from the playUrlData observer; otherwise the
        // default URL plays at once with a Referer header.
        if (liveDetailEntity.getAnchorDetail() != null
                && "1".equals(liveDetailEntity.getAnchorDetail().getIsRobot())) {
            liveVideoManager = new VirtualLiveVideoManager();
            liveVideoManager.initUrl(url);
            String vid = liveDetailEntity.getVid();
            if ("2".equals(liveDetailEntity.getHasHighVideo())
                    && !TextUtils.isEmpty(vid)) {
                //请求接口,
                mPresenter.getVideoPlayUrl(vid);
            } else {
                Map<String, String> header = new HashMap<>();
                header.put("Referer", DomainCacheManager.getInstance().getVideoPlayUrl());
                startPlay(liveVideoManager.getDefaultPlayUrl(), header);
            }
        } else {
            liveVideoManager = new LiveVideoManager();
            liveVideoManager.initUrl(url);
            // Real anchors: guests get "高清" and fall back to "原画质" when that is missing, while
            // logged-in users go straight to "原画质"; no header is sent.
            if (!LoginManager.isLogin()) {
                String defUrl = liveVideoManager.getPlayUrl("高清");
                if (TextUtils.isEmpty(defUrl)) {
                    defUrl = liveVideoManager.getPlayUrl("原画质");
                }
                startPlay(defUrl, null);
            } else {
                startPlay(liveVideoManager.getPlayUrl("原画质"), null);
            }
        }
    }

    //开始视频播放需要更新控制器

    private void startPlay(String url, Map<String, String> header) {
        url = DefaultV.stringV(url);
        // Rotation is enabled only once something is playing; the live-status observer turns it
        // off again.
        standardVideoController.setEnableOrientation(true);
        // On this path the floating player stored under vid is reused instead of building a new
        // one; mute is reapplied from isForbidden, and the player and play states are copied so
        // the overlays match what is already playing.
        if (params.getFrom() == 100
                && PIPManager.getInstance().isShowing()
                && PIPManager.getInstance().getVideoView(vid) != null) {
            //是悬浮窗口返回的数据需要更新控制器
            PIPManager.getInstance().dismiss(false);
            videoView = (DanmukuVideoView) PIPManager.getInstance().getVideoView(vid);
            if (isForbidden) {
                videoView.setMute(true);
            } else {
                videoView.setMute(false);
            }
            addVideoController(videoView);
            standardVideoController.setPlayerState(videoView.getCurrentPlayerState());
            standardVideoController.setPlayState(videoView.getCurrentPlayState());
            addView(videoContainer, videoView);
        } else {
            // Fresh path: any floating player is closed, and a new player is built on the
            // application context with its definition name derived from the URL.
            PIPManager.getInstance().dismiss();
            videoView = new DanmukuVideoView(AppContext.getAppContext());
            videoView.setDefinitionName(liveVideoManager.getDefinition(url));
            videoView.setUrl(url, header);
            addVideoController(videoView);
            // The mask web page sits over a forbidden stream, and the stream is muted right after
            // start.
            if (isForbidden) {//主播被禁播加一层Webview,需要加载动画弹窗
                LiveWebview animationView = new LiveWebview(AppContext.getAppContext());
                animationView.setBackgroundColor(Color.BLACK);
                animationView.loadUrl(animationUrl);
                videoView.addMask(animationView);
            }
            addView(videoContainer, videoView);
            videoView.start();
            if (isForbidden) {
                videoView.setMute(true);
            }
        }
        // Full screen opens automatically only when the launch source is 100 and the params ask
        // for it.
        if (params.getFrom() == 100
                && params.isOpenFullScreen()) {
            startFullScreen();
        }
        // The resolution menu is filled from the manager's names with the current one marked, and
        // the login timer starts.
        if (resolutionOptionsView != null && liveLoginManager != null && videoView != null) {
            resolutionOptionsView.setResolutionList(liveVideoManager.getDefinitionNameList());
            resolutionOptionsView.setCurrentDefinition(videoView.getDefinitionName());
            // a guest is asked to log in a minute into the stream (the check runs when it fires)
            liveLoginManager.startTimer();
        }
        if (netSpeedManager != null && videoView != null) {
            // Speed monitoring, and so automatic switching, runs only for streams that are not
            // forbidden.
            if (!isForbidden) {
                netSpeedManager.start();
            }
        }
        if (titleView != null && titleView.getShareSreenView() != null) {
            // A header is passed only on the robot-anchor paths, and there the cast button is
            // hidden.
            if (header != null && !header.isEmpty()) {
                titleView.getShareSreenView().setVisibility(View.GONE);
            }
            //进入直播间后需要判断是否已经连接上了设备
            titleView.getShareSreenView().setSelected(DlnaManager.getInstance().isConnect() && DlnaManager.getInstance().isSameTagId(liveRoomParams.getRoomId()));
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: with onStartTime 1000 a press at 1400 is dropped and one at 1700 goes on; a
        // clock at or before onStartTime skips this guard.
        if (currentTime > onStartTime) {//启动后600ms内忽略返回
            if (currentTime - onStartTime < 600) {
                return;
            }
        }
        if (videoView != null && videoView.isFullScreen()) {
            stopFullScreen();
            return;
        }
        // The permission prompt shows only while the preference is unset and permission is
        // missing; dismissing it sets the preference, so it appears at most once.
        boolean isShowDialog = SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT");
        if (!isShowDialog && !FloatWindowManager.getInstance().checkPermission(this)) {
            PromptDialog promptDialog = new PromptDialog()
                    .setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                    .setConfirmText("去设置")
                    .setCancelText("我知道了")
                    .setConfirmClickListener(() -> FloatWindowManager.getInstance().applyPermission(getContext()));
            promptDialog.setOnDismissListener(() -> SpUtil.put("SP_LIVE_FLOAT_WINDOW_PROMPT", true));
            promptDialog.showDialog(getSupportFragmentManager());
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // destroyComponent is wrapped so that an exception there cannot stop the cast manager from
        // being torn down.
        super.onDestroy();
        try {
            destroyComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DlnaManager.getInstance().onDestroy();
    }

    private void destroyComponent() {
        // Tears down timers, managers, the input dialog and the controller; the player is released
        // only when it was not handed to the floating window.
        UmengUtil.pageEvent(mContext, liveRoomParams.getMatchId(), 0, "live");
        mPresenter.stopTimer();
        if (liveLoginManager != null) {
            liveLoginManager.onDestroy();
        }
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        if (videoView != null) {
            if (!isShowPIP) {
                videoView.release();
            }
        }
        if (liveBetManager != null) {
            liveBetManager.clear();
        }
        if (standardVideoController != null) {
            standardVideoController.reset();
            standardVideoController = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the player is visible it is released and then reattached, taken back from the
        // floating window if one is showing, otherwise reused as it is; the room controller is
        // restored and playback restarts.
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            videoView.release();
            if (PIPManager.getInstance().isShowing()) {
                PIPManager.getInstance().dismiss(false);
                videoView = (DanmukuVideoView) PIPManager.getInstance().getVideoView(vid);
                // The floating window gave the player its own controller, so the room controller
                // has to be set back before the view goes back into the container.
                videoView.setVideoController(standardVideoController);
                addView(videoContainer, videoView);
            } else {
                if (videoView != null) {
                    videoView.setVideoController(standardVideoController);
                    addView(videoContainer, videoView);
                }
            }
            videoView.start();
            isShowPIP = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            if (standardVideoController != null) {
                if (videoView != null && videoView.isFullScreen()) {
                    standardVideoController.toggleFullScreen(this);
                }
            }
            if (videoView != null) {
                if (!enableFloatWindow()
                        || videoView.isFullScreen()) {
                    videoView.pause();
                }
            }
        }
        // When floating is allowed and the player is not full screen, it gets a floating-window
        // controller without rotation, its danmu is cleared, and it is shown by PIPManager under
        // vid.
        if (enableFloatWindow()) {
            if (videoView != null && !videoView.isFullScreen()) {
                LivePIPController mPIPController = new LivePIPController(AppUtils.getApplication());
                mPIPController.disableOrientation();
                LivePIPView livePIPView = new LivePIPView(AppUtils.getApplication());
                livePIPView.setAnchorId(params.getAnchorId());
                mPIPController.addControlComponent(livePIPView);
                videoView.setVideoController(mPIPController);
                videoView.clearDanmuOnScreen();
                PIPManager.getInstance().show(vid, videoView);
                isShowPIP = true;
            }
        }
    }

    private void showDeviceListDialog(String videoUrl) {
        // Without a stream URL the picker cannot cast, so a toast is shown instead.
        if (android.text.TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showToast(R.string.main_not_get_video_url);
            return;
        }
        new DeviceListDialog()
                .setVideoUrl(videoUrl, liveRoomParams.getRoomId())
                .showDialog(getSupportFragmentManager());

    }

    private void screenChange(boolean isLandscape) {
        if (!isLandscape) {
            if (inputDialog != null && inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
        }
    }

    /**
     * 只有直播才能悬浮
     *
     * @return true:可以悬浮
     */
    private boolean enableFloatWindow() {
        // All four conditions must hold: the room is live, the page is not a clone of itself, the
        // user was not kicked, and the floating window is available.
        return isLiving
                && !isCloneSelf
                && !isKickout
                && FloatWindowManager.getInstance().isFloatWindowAvailable(getBaseContext());
    }

    /**
     * Shows feedback after a definition change; source 1 comes from the resolution menu and source
     * 2 from the speed monitor, while 0 does nothing.
     */
    private void onChanged(boolean isDifferent, String definition, int from) {
        switch (from) {
            case 0:
                break;
            case 1:
                if (isDifferent) {
                    if (resolutionPromptView != null) {
                        resolutionPromptView.show(definition);
                    }
                } else {
                    // Picking "自动" when it causes no switch just closes the menu, with no prompt
                    // shown.
                    if ("自动".equals(definition)) {
                        if (resolutionOptionsView != null) {
                            resolutionOptionsView.showResolutionOptions(false);
                        }
                    }
                }

                break;
            case 2:
                if (isDifferent) {
                    if (resolutionPromptView != null) {
                        resolutionPromptView.show(definition);
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The finish event is posted after super.finish so that room-scoped listeners can clean
        // up; speed monitoring stops here as well as in destroyComponent.
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + uuId, String.class).post("");
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
    }

    /**
     * Toggles only when the player is not already full screen, so repeated calls have no further
     * effect; exceptions are swallowed.
     */
    private void startFullScreen() {
        try {
            if (standardVideoController != null) {
                if (videoView != null && !videoView.isFullScreen()) {
                    standardVideoController.toggleFullScreen(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The mirror of startFullScreen: it toggles only out of full screen, so it can be called from
     * many paths without checking first.
     */
    private void stopFullScreen() {
        try {
            if (standardVideoController != null) {
                if (videoView != null && videoView.isFullScreen()) {
                    standardVideoController.toggleFullScreen(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Removes any fragment holding the same tag before adding the new one, so reloads replace
     * instead of stack; commitAllowingStateLoss lets this run after the state has been saved.
     */
    private void addFragment(Fragment fragment, int addToViewId,
                             String fragmentTag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment oldFragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (oldFragment != null) {
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction();
                transaction.remove(oldFragment);
                transaction.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(addToViewId, fragment, fragmentTag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关注当前的主播
     */
    protected void followAction() {
        // Login is checked through the stored user info; the action only ever follows and never
        // unfollows, and it does nothing for your own room.
        if (LoginManager.getUserInfo() != null) {
            if (PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
                return;
            }
            mPresenter.follow(liveRoomParams.getAnchorUserId());
        } else {
            LiveDetailsHelper.toLogin(this);
        }
    }

    /**
     * 加载图片
     */
    protected void loadImage(String url, int width, int height, ImageView imageView) {
        // Loads a circle-cropped image resized to the given pixel size, with the default user icon
        // shown while loading and on error.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(
                        R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default).override(width,
                        height);
        ImgLoadUtil.loadWrap(mContext, url, imageView,
                R.drawable.ic_user_default,
                options);
    }

    /**
     * 关注发生改变
     *
     * @param follow
     */
    private void onFollowStateChanged(boolean follow, String userId) {
        // The follow bar also gets whether the user is the anchor, and the title bar button's
        // selected state is set to the follow state.
        layoutFollow.setFollow(follow, PCLiveVM.isSelf(userId));
        if (titleView != null && titleView.getFollowView() != null) {
            titleView.getFollowView().setSelected(follow);
        }
    }

    private void selectTab(String tabName) {
        // An empty name, a name that is not a tab, or a missing title list leaves the current page
        // unchanged.
        if (titles != null && !TextUtils.isEmpty(tabName) && titles.contains(tabName)) {
            int index = titles.indexOf(tabName);
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Runs periodically with the measured speed: in automatic mode it switches only when the
     * manager's automatic URL differs from the one playing, otherwise it warns when the speed
     * falls below the current definition's range.
     */
    private LiveNetSpeedManager.SpeedEvent speedEvent = new LiveNetSpeedManager.SpeedEvent() {
        @Override
        public void onMinute(long speed) {
            if (liveVideoManager != null && videoView != null) {
                liveVideoManager.setCurrentSpeed(speed);
                String definition = DefaultV.stringV(videoView.getDefinitionName());
                Logan.i("0xAuto/change", "currentDefinition=" + definition);
                if ("自动".equals(definition)) {
                    if (definitionChangeListener != null) {
                        String url = liveVideoManager.getPlayUrl("自动");
                        if (!TextUtils.isEmpty(url) && !url.equals(videoView.getmUrl())) {
                            definitionChangeListener.onChange("自动", 2);
                        }
                    }
                } else {
                    RangeL rangeL = LiveVideoManager.getRange(videoView.getDefinitionName());
                    if (rangeL != null) {
                        // Example: a range whose lower bound x is 2000 and a speed of 1500 shows
                        // the poor-network toast; a speed of 2500 shows nothing.
                        if (rangeL.x > speed) {
                            showToastMsgLong("您当前网络不佳，建议调整清晰度或选择自动切换");
                        }
                    }
                }
            }
        }
    };
    /**
     * Single path for every definition switch: it updates the name and menu, and restarts the
     * player with the new URL and the same headers only when the URL changes; it returns whether a
     * switch happened.
     */
    private final LiveVideo.OnDefinitionChangeListener definitionChangeListener = new LiveVideo.OnDefinitionChangeListener() {
        @Override
        public boolean onChange(String definition, int from) {
            definition = DefaultV.stringV(definition);
            boolean isDifferent = false;
            if (liveVideoManager != null && !TextUtils.isEmpty(definition)
                    && videoView != null) {
                // The name is updated even when the URL does not change, so choosing "自动" is kept
                // as the mode that the speed monitor reads later.
                if (!definition.equals(videoView.getDefinitionName())) {
                    videoView.setDefinitionName(definition);
                    if (resolutionOptionsView != null) {
                        resolutionOptionsView.setCurrentDefinition(definition);
                    }
                }
                String url = liveVideoManager.getPlayUrl(definition);
                // Example: if "高清" plays URL A and "原画质" maps to URL B, choosing "原画质" releases A,
                // starts B and returns true, so a prompt appears; an empty or identical URL
                // returns false.
                if (!TextUtils.isEmpty(url) && !url.equals(videoView.getmUrl())) {
                    Map<String, String> headers = videoView.getHeaders();
                    videoView.release();
                    videoView.setUrl(url, headers);
                    videoView.start();
                    isDifferent = true;
                    Logan.i("0xAuto/change", "defintion=" + DefaultV.stringV(definition) + "url=" + DefaultV.stringV(url) + "/from=" + from);
                }
            }

            onChanged(isDifferent, definition, from);
            return isDifferent;
        }
    };


    /**
     * Shared with the pager adapter; initTab clears and refills these same lists instead of
     * replacing them.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Builds the controller and every overlay once per activity; rotation stays off until
     * startPlay, and the resolution button opens the options menu.
     */
    private void initVideoController() {

        standardVideoController = new AnchorVideoController(this);
        standardVideoController.setEnableOrientation(false);
        standardVideoController.setAdaptCutout(true);
        standardVideoController.setCanChangePosition(false);
        prepareView = new MatchPrepareView(this);
        errorView = new MatchErrorView(this);
        liveControlView = new AnchorLiveControlView(this);
        titleView = new AnchorTitleView(this);
        backView = new AnchorBackView(this);
        completeView = new AnchorCompleteView(this);
        matchGestureView = new MatchGestureView(this);
        settingView = new AnchorDanmuSettingView(this);
        resolutionOptionsView = new ResolutionOptionsView(this);
        resolutionPromptView = new ResolutionPromptView(this);
        watermarkView = new WatermarkView(this);
        adView = new AnchorAdView(this);
        liveControlView.getResolutionFl().setOnClickListener(v -> {
            resolutionOptionsView.showResolutionOptions(true);
        });
    }

    /**
     * A forbidden stream gets only the back view; any other stream gets the full overlay set.
     * Player state 11 hides the suspension window, and every other state shows it.
     */
    private void addVideoController(SuperPlayerView videoView) {
        if (videoView != null) {
            if (isForbidden) {
                standardVideoController.addControlComponent(backView);
            } else {
                standardVideoController.addControlComponent(backView, prepareView, errorView,
                        liveControlView, titleView, completeView, matchGestureView, settingView,
                        resolutionOptionsView, resolutionPromptView, adView, watermarkView);
            }
            videoView.setVideoController(standardVideoController);
            videoView.setOnStateChangeListener(new SuperPlayerView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    if (11 == playerState) {
                        SuspensionWindow.getInstance().hide(PCLiveActivity.this);
                    } else {
                        SuspensionWindow.getInstance().show(PCLiveActivity.this);
                    }

                }

                @Override
                public void onPlayStateChanged(int playState) {

                }
            });

        }
    }

    /**
     * Detaches the view from its current parent first, because an Android view can have only one
     * parent and adding it while attached throws.
     */
    private void addView(ViewGroup root, View view) {
        if (root != null && view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            root.addView(view);
        }
    }

    /**
     * Answers other room components through providerMap with the current live flag and the latest
     * recommended anchors list.
     */
    private ILiveProvider liveProvider = new ILiveProvider() {
        @Override
        public boolean isLiving() {
            return isLiving;
        }

        @Override
        public List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendLive() {
            return recordList;
        }
    };
}
