/*
 * Manages one shared video player's choice of stream and a viewing-time limit for users who are
 * not logged in. init stores the fragment manager and video view, builds observers for the
 * login-finished and logout events and registers them with LiveEventBus for as long as the app
 * runs; clear cancels the timer, removes those observers and drops the references. The countdown
 * runs one minute the first time and five minutes on every later round. When a round ends without
 * login, the floating window is switched to a login prompt. For stream choice, setResolutionList
 * parses a map keyed like "hd_flv" into a sorted list. changeByLogin then picks "hd" or "ld" from
 * that list and changeResolution loads it into the view.
 */
package com.yb.ballworld.common.manager;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.data.bean.ResolutionInfo;
import com.yb.ballworld.common.dialog.MatchLiveLoginDialog;
import com.yb.ballworld.common.impl.CustomCountDownTimer;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 视频播放管理类
 */
public class VideoPlayManager {

    private static VideoPlayManager instance;
    /**
     * Static, so every instance shares one list; setResolutionList empties and refills it in place
     * rather than replacing it.
     */
    private static List<ResolutionInfo> resolutionList = new ArrayList<>();
    /**
     * Durations are in milliseconds: 5 * 60 * 1000 = 300000 here and 60000 for the first round
     * below.
     */
    private final int TIME_LIMIT_TOTAL = 5 * 60 * 1000;         //总时间5分钟
    private final int TIME_LIMIT_FIRST = 1 * 60 * 1000;    //没登录1分钟倒计时
    private CustomCountDownTimer limitTimer;
    /**
     * True until the first round finishes; startCountdown reads it to choose between the
     * one-minute and five-minute length, and resetTime sets it back.
     */
    private boolean isFirstCount;
    private FragmentManager fragmentManager;
    private DKVideoView dkVideoView;
    private MatchLiveLoginDialog loginDialog;
    /**
     * Both observers are created in init and registered with observeForever, so they stay
     * subscribed until clear removes them.
     */
    private Observer<Boolean> loginFinishObserver;
    private Observer<LogoutEvent> logoutObserver;
    private Handler handler;
    private OnResolutionChangeListener resolutionChangeListener;
    /**
     * Baseline for checkNetSpeed: received kilobytes and the wall-clock time of the previous call,
     * both 0 before the first call.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private boolean isAnchorLive = false;
    /**
     * Gates both showing the login dialog and the delayed resolution switch in changeByLogin.
     */
    private boolean livingState = false;
    /**
     * Empty means any format is acceptable, and getUrlByFormat then falls back to its flv, rtmp,
     * m3u8 preference order.
     */
    private String videoFormat = "";

    public VideoPlayManager() {
        isFirstCount = true;
        // The no-argument Handler binds to the constructing thread's Looper, so the first
        // getInstance call must come from a thread with a Looper, and every delayed task here runs
        // on it.
        handler = new Handler();
        // Counts down with one-second ticks; startCountdown overrides the length before each
        // start, so the 5-minute value here is only the initial setting.
        limitTimer = new CustomCountDownTimer(TIME_LIMIT_TOTAL, 1000) {
            @Override
            protected void onFinish() {
                super.onFinish();
                // From now on every round lasts the full five minutes until resetTime is called.
                isFirstCount = false;
                if (limitTimer != null){
                    limitTimer.setMillsInFuture(TIME_LIMIT_TOTAL);
                }
                if (LoginManager.isLogin()) {
                    return;
                }else {
                    // Only a logged-out user with the floating window visible gets the login
                    // prompt there; otherwise the round simply ends.
                    if (FloatWindowManager.getInstance().isFloatShowing()){
                        FloatWindowManager.getInstance().changeLoginPrompt();
                    }
                 }
            }
        };
    }

    /**
     * Creates the instance lazily on the first call and returns the same object afterwards.
     */
    public static VideoPlayManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayManager.class) {
                if (instance == null) {
                    instance = new VideoPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Call once per player screen; the observers built here capture view and isLive from this
     * call, and clear must run before the view goes away to unregister them.
     */
    public void init(FragmentManager manager, DKVideoView view, boolean isLive) {
        this.fragmentManager = manager;
        this.dkVideoView = view;
        this.isAnchorLive = isLive;
        // Receives the Boolean posted when the login screen finishes; false means nothing to do.
        loginFinishObserver = aBoolean -> {
            if (!aBoolean) {
                return;
            }
            if (loginDialog != null){
                loginDialog.dismissAllowingStateLoss();
            }
            if (LoginManager.isLogin()) {
                // A successful login ends any running countdown, so the limit no longer applies.
                if (limitTimer != null && (limitTimer.isTicking() || limitTimer.isStarted())) {
                    limitTimer.cancel();
                }

            } else {
                // Still logged out: restart the countdown unless the floating window is showing or
                // a round is already running.
                if (!FloatWindowManager.getInstance().isFloatShowing()) {
                    //防止倒计时中又start
                    if (!limitTimer.isTicking() && !limitTimer.isStarted()) {
                        if (handler != null) {
                            //延迟110ms
                            handler.postDelayed(() -> {
                                // After the 110 ms delay, skip the restart if the login screen is
                                // being launched again in the meantime.
                                if (!FloatWindowManager.getInstance().isLoginActivityLaunching()) {
                                    startCountdown();
                                }
                            }, 110);
                        }
                    }
                }
            }
            //主播直播时按登录状态切换分辨率
            if (view == null) {
                return;
            }
            // Uses the isLive captured from this init call, not the field, so a later init with
            // another value does not change this observer.
            if (isLive){
                changeByLogin();
            }
        };
        // On logout the countdown restarts only while the floating window is showing; otherwise it
        // waits for the next trigger.
        logoutObserver = logoutEvent -> {
            if (logoutEvent == null) {
                return;
            }
            if (FloatWindowManager.getInstance().isFloatShowing()){
                startCountdown();
            }
        };
        // Registration comes after both observers are assigned so neither subscription receives a
        // null observer.
        bindEventBus();
    }

    public void setOnResolutionChangeListener(OnResolutionChangeListener listener) {
        this.resolutionChangeListener = listener;
    }

    public void setLivingState(boolean livingState) {
        this.livingState = livingState;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    /**
     * Stops the current round and arms the one-minute length without starting; the next
     * startCountdown begins a fresh first round.
     */
    public void resetTime() {
        isFirstCount = true;
        if (limitTimer != null) {
            limitTimer.cancel();
            limitTimer.setMillsInFuture(TIME_LIMIT_FIRST);
        }
    }

    /**
     * Does nothing when logged in or while the login dialog is visible. Otherwise it picks the
     * length from isFirstCount.
     */
    public void startCountdown() {
        if (LoginManager.isLogin()) {
            return;
        }
        if (loginDialog != null && loginDialog.isShowing()){
            return;
        }
        if (isFirstCount) {
            limitTimer.setMillsInFuture(TIME_LIMIT_FIRST);
        } else {
            limitTimer.setMillsInFuture(TIME_LIMIT_TOTAL);
        }
        if (limitTimer != null) {
            // Cancelling before start makes a call during a running round restart from the full
            // length instead of being ignored.
            limitTimer.cancel();
            limitTimer.start();
        }
    }

    /**
     * True only after the timer was cancelled or ran out; a running timer gives false.
     */
    public boolean isLimitTimerStop() {
        if (limitTimer != null && (limitTimer.isCanceled() || limitTimer.isFinished())) {
            return true;
        }
        return false;
    }

    /**
     * A null map leaves the shared list empty; otherwise it holds the parsed entries in sorted
     * order.
     */
    public void setResolutionList(Map<String, String> resolutionMap) {
        if (resolutionList != null){
            resolutionList.clear();
            if (resolutionMap != null) {
                List<ResolutionInfo> list = parseResolutionUrl(resolutionMap);
                resolutionList.addAll(list);
            }
        }

    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Dismisses the dialog only when the user is now logged in; the dialog object is kept for
     * reuse.
     */
    public void checkToCloseDialog(){
        if (loginDialog != null){
            if (LoginManager.isLogin()){
                loginDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Builds the dialog once and reuses it. Its login button cancels the countdown and navigates
     * through ARouter; dismissing it restarts the countdown and, for anchor live, re-picks the
     * resolution. It is shown only while livingState is true, and any exception from showing is
     * caught and printed.
     */
    private void showDialog(Context context) {
        if (loginDialog == null) {
            loginDialog = new MatchLiveLoginDialog();
            loginDialog.setOnLoginClickListener(() -> {
                if (limitTimer != null) {
                    limitTimer.cancel();
                }
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
            });
            loginDialog.setOnDialogDismissListener(() -> {
                startCountdown();
                if (isAnchorLive){
                    //判断是否登录选择不同分辨率
                    changeByLogin();
                }
            });
        }
        try {
            if (!loginDialog.isShowing() && livingState) {
                loginDialog.showDialog(fragmentManager);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断是否登录选择不同分辨率
     */
    private void changeByLogin() {
        // The 110 ms delay means livingState, the floating window and login are checked when the
        // task runs, not when it was posted.
        handler.postDelayed(() -> {
            if (!livingState) {
                return;
            }
            if (FloatWindowManager.getInstance().isFloatShowing() || FloatWindowManager.getInstance().isLoginActivityLaunching()) {
                return;
            }
            if (LoginManager.isLogin()) {
                //登录显示高清
                changeResolution(getUrlByFormat(resolutionList, "hd"));
            } else {
                //未登录情况下显示标清
                changeResolution(getUrlByFormat(resolutionList, "ld"));
            }
        }, 110);
    }

    /**
     * Returns true only if a different URL was loaded. If the view has no current URL, or the new
     * URL equals it, nothing changes and the listener is not called; so this switches a playing
     * stream but never starts the first one.
     */
    public boolean changeResolution(ResolutionInfo info) {
        if (dkVideoView == null || info == null) {
            return false;
        }

        String oldUrl = dkVideoView.getmUrl();
        String newUrl = info.getUrl();

        if (!TextUtils.isEmpty(oldUrl) && !oldUrl.equals(newUrl)) {
            // Release the old stream before setting the new URL and starting again.
            dkVideoView.release();
            dkVideoView.setUrl(newUrl);
            dkVideoView.start();
            //切换清晰度
            if (resolutionChangeListener != null){
                resolutionChangeListener.changeResolution(info);
            }
            return true;
        }

        return false;
    }

    /**
     * Receive rate in KB per second: the difference in kilobytes times 1000, divided by the
     * elapsed milliseconds. For example, 512 KB over 2000 ms gives 256 with remainder 0; the
     * current values then become the baseline for the next call.
     */
    private void checkNetSpeed(Context context) {
        long nowTotalRxBytes = getTotalRxBytes(context);
        //毫秒
        long nowTimeStamp = System.currentTimeMillis();
        long reSecDev = (nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
        long reSecRemainder = (nowTotalRxBytes - lastTotalRxBytes) * 1000 % (nowTimeStamp - lastTimeStamp);
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
    }

    /**
     * Returns 0 when context is null or per-uid stats are unsupported. Otherwise it returns bytes
     * received by the whole device divided by 1024, that is kilobytes.
     */
    private long getTotalRxBytes(Context context) {
        if (context == null) {
            return 0;
        }
        if(TrafficStats.getUidRxBytes(context.getApplicationInfo().uid)==TrafficStats.UNSUPPORTED){
            return 0;
        }else{
            return TrafficStats.getTotalRxBytes()/1024;
        }
    }

    /**
     * With no videoFormat set, delegate to the preference search; otherwise return the first entry
     * matching both resolution and format, or null if none matches.
     */
    private ResolutionInfo getUrlByFormat(List<ResolutionInfo> resolutionInfoList, String resolution) {
        if (resolutionInfoList != null && !TextUtils.isEmpty(resolution)) {
            if (TextUtils.isEmpty(videoFormat)) {
                return getUrlByResolution(resolutionInfoList, resolution);
            } else {
                for (ResolutionInfo info : resolutionInfoList) {
                    if (resolution.equals(info.getResolutionType()) && videoFormat.equals(info.getVideoFormat())) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public ResolutionInfo getUrlByResolution(List<ResolutionInfo> resolutionInfoList, String resolution) {
        if (resolutionInfoList != null && !TextUtils.isEmpty(resolution)) {
            String flvUrl = "";
            String rtmpUrl = "";
            String m3u8Url = "";
            for (ResolutionInfo info : resolutionInfoList) {
                if (resolution.equals(info.getResolutionType())&& !TextUtils.isEmpty(info.getUrl())) {
                    if ("flv".equals(info.getVideoFormat())) {
                        flvUrl =info.getUrl();
                    } else if ("rtmp".equals(info.getVideoFormat())) {
                        rtmpUrl =info.getUrl();
                    } else if("m3u8".equals(info.getVideoFormat())) {
                        m3u8Url = judgeEnvSplitUrl(info.getUrl());
                    }
                }
            }
            if(!TextUtils.isEmpty(flvUrl)){
                return new ResolutionInfo(resolution,"flv",flvUrl);
            }else if(!TextUtils.isEmpty(rtmpUrl)){
                return new ResolutionInfo(resolution,"rtmp",rtmpUrl);
            }else if(!TextUtils.isEmpty(m3u8Url)){
                return new ResolutionInfo(resolution,"m3u8",m3u8Url);
            }
        }
        return null;
    }

    @NotNull
    private String judgeEnvSplitUrl(String url) {
        boolean isHttp = url.startsWith(BaseCommonConstant.Net_Protocol_Http);
        boolean isHttps = url.startsWith(BaseCommonConstant.Net_Protocol_Https);
        // 判断url链接是否带有http或https字眼
        if (!isHttp && !isHttps) {
            // url链接不带有http或https字眼则需要拼接上去，同时判断环境来决定是否为https还是http开头
            if (DebugUtils.isReleaseModel()) { // 正式环境
                url = "https:" + url;
            } else { // 其他环境
                url = "http:" + url;
            }
        }
        return url;
    }

    @NotNull
    public List<ResolutionInfo> parseResolutionUrl(Map<String, String> resolutionMap) {
        List<ResolutionInfo> resolutionInfoList = new ArrayList<>();
        if (resolutionMap == null) {
            return resolutionInfoList;
        }
        Set<Map.Entry<String, String>> entrySet = resolutionMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            ResolutionInfo dataBean = new ResolutionInfo();
            dataBean.setUrl(entry.getValue());
            String[] split = entry.getKey().split("_");
            if (split.length > 1) {
                String resolution = split[0];
                dataBean.setResolutionType(resolution);
                dataBean.setSort(getResolutionSort(resolution));
                dataBean.setVideoFormat(split[1]);
            }
            resolutionInfoList.add(dataBean);
        }
        Collections.sort(resolutionInfoList);
        return resolutionInfoList;
    }

    /**
     * Maps a resolution code to its display-name constant; empty gives "", and any unknown code
     * gets the same name as "hd".
     */
    public String getResolutionName(String resolution) {
        if (TextUtils.isEmpty(resolution)) {
            return "";
        }
        switch (resolution) {
            case "ud":
                return BaseCommonConstant.Video_Quality_LanGuang;
            case "hd":
                return BaseCommonConstant.Video_Quality_High;
            case "sd":
                return BaseCommonConstant.Video_Quality_Middle;
            case "ld":
                return BaseCommonConstant.Video_Quality_Normal;
            case "ori":
                return BaseCommonConstant.Video_Quality_Origin;
            default:
                return BaseCommonConstant.Video_Quality_High;
        }
    }

    /**
     * Sort rank from ud 0 through ori 4; unknown codes rank 1 like hd, and empty ranks 0 like ud.
     */
    private int getResolutionSort(String resolution) {
        if (TextUtils.isEmpty(resolution)) {
            return 0;
        }
        switch (resolution) {
            case "ud":
                return 0;
            case "hd":
                return 1;
            case "sd":
                return 2;
            case "ld":
                return 3;
            case "ori":
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Releases the view, fragment manager and dialog so the long-lived singleton does not hold
     * them. The static resolution list and the listener are left as they are.
     */
    public void clear() {
        if (limitTimer != null) {
            limitTimer.cancel();
        }
        if (loginFinishObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class)
                    .removeObserver(loginFinishObserver);
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                    .removeObserver(logoutObserver);
            loginFinishObserver = null;
            logoutObserver = null;
        }
        fragmentManager = null;
        dkVideoView = null;
        loginDialog = null;
    }

    private void bindEventBus() {
        // observeForever ignores any lifecycle, so these subscriptions stay active until clear
        // removes them.
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class)
                .observeForever(loginFinishObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observeForever(logoutObserver);
    }

    /**
     * Called after changeResolution has actually switched the player to the new stream.
     */
    public interface OnResolutionChangeListener{
        void changeResolution(ResolutionInfo info);
    }

}
