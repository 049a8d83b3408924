/*
 * Keeps one overlay window, shown over other apps, that takes a video player and its web view out
 * of their current parents and shows them in a small draggable view. A caller stores the player,
 * web view and anchor id through setParams or init, then calls showWindow, which checks its
 * guards, builds the window, moves both views into it, adds it to the WindowManager and registers
 * listeners for other players starting and for the login screen opening or closing. dismissWindow
 * removes the window and either keeps the player with its mute and pause state saved
 * (backgrounding, login, opening the detail screen) or releases it. The permission half checks and
 * requests overlay permission per ROM below Android 6.0 and through Settings otherwise.
 */
package com.yb.ballworld.common.manager.levitation;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.observable.VideoObserver;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.VideoPlayManager;
import com.yb.ballworld.common.manager.levitation.rom.HuaweiUtils;
import com.yb.ballworld.common.manager.levitation.rom.MeizuUtils;
import com.yb.ballworld.common.manager.levitation.rom.MiuiUtils;
import com.yb.ballworld.common.manager.levitation.rom.OppoUtils;
import com.yb.ballworld.common.manager.levitation.rom.QikuUtils;
import com.yb.ballworld.common.manager.levitation.rom.RomUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.launcher.entity.LiveParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * One shared instance is reached through getInstance; all of its state lives in instance fields,
 * so every caller sees the same window, player and flags.
 */
public class FloatWindowManagerMatch {
    
    /**
     * 视频播放器
     */
    private DKVideoView dkVideoView;
    /**
     * 视频直播对应的 webView
     */
    private MatchWebView liveWebview;
    /**
     * 主播 Id
     */
    private String liveAnchorId;
    
    /**
     * 悬浮窗布局容器
     */
    private VideoFloatViewMatch floatView;
    /**
     * 悬浮窗参数
     */
    private WindowManager.LayoutParams floatViewParams;
    /**
     * 悬浮窗管理器
     */
    private WindowManager windowManager;
    
    /**
     * Starts true so the first showWindow passes its guard; showWindow sets it false and
     * dismissWindow sets it true again, so the window is never added twice or removed twice.
     */
    private boolean isWindowDismiss = true;
    /**
     * Becomes true only after WindowManager.addView succeeds, so isMute and isPause report false
     * for a window that failed to appear.
     */
    private boolean isFloatShowing = false;
    /**
     * Set by startLiveDetailsActivity just before it calls dismissWindow, so that dismiss keeps
     * the player for the detail screen instead of releasing it; dismissWindow resets it.
     */
    private boolean isStartLiveDetailActivity = false;
    /**登录Activity是否在启动*/
    private boolean isLoginActivityLaunching = false;
    /**
     * True while the app is in the background; setFrontRunning uses it to decide whether to
     * re-show the window, and dismissWindow uses it to keep the player.
     */
    private boolean isDismissBackstage = false;
    /**isShowByResume仅代表应用回前台时悬浮窗是否由后台返回前台自动显示，
     * 根据该值对ImageView.isSelected() 进行设置*/
    private boolean isShowByResume = false;
    /**
     * Mute and pause state saved by dismissWindow when the window hides for background or login,
     * and applied again when showWindow runs with isShowByResume set.
     */
    private boolean isMuteWhenDismiss = true;
    private boolean isPauseWhenDismiss = false;
    
    private Context mContext;
    
    /**
     * Cleared and set to null by clear(); loginFinishObserver creates a new one if it finds null.
     */
    private Handler handler = new Handler();
    /**
     * Recreated on each showWindow; the old instances are removed first, so at most one of each is
     * registered at a time.
     */
    private VideoObserver<View> dismissVideoObserver;
    private Observer<Boolean> loginFinishObserver;
    private Observer<Boolean> loginLaunchObserver;
    
    private Dialog dialog;
    /**
     * Matched as a substring of the top activity's component string, so the window is not shown
     * while the live detail screen is in front.
     */
    private String liveDetailsActivityClsName;
    
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FloatWindowManagerMatch instance;
    
    public static FloatWindowManagerMatch getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManagerMatch.class) {
                if (instance == null) {
                    instance = new FloatWindowManagerMatch();
                }
            }
        }
        return instance;
    }
    
    public void init(String anchorId,String liveDetailsActivityClsName) {
        this.liveAnchorId = anchorId;
        this.liveDetailsActivityClsName = liveDetailsActivityClsName;
    }
    
    /**
     * Stores the views without showing anything; the short showWindow overload then uses these
     * fields.
     */
    public void setParams(DKVideoView dkVideoView,MatchWebView liveWebview,String liveAnchorId){
        this.dkVideoView = dkVideoView;
        this.liveWebview = liveWebview;
        this.liveAnchorId = liveAnchorId;
    }
    /**
     * Shows the window with whatever player, web view and anchor id are stored in the fields.
     */
    public void showWindow(Context context, boolean isMute, boolean isPause){
        mContext = context;
        showWindow(context, dkVideoView, liveWebview, liveAnchorId,isMute,isPause);
    }
    
    /*展示悬浮窗*/
    public void showWindow(Context context, DKVideoView videoView, MatchWebView liveWebview, String liveAnchorId, boolean isMute, boolean isPause) {
        // Returns early when the window is already up, there is no player, the login screen is
        // opening, or the live detail screen is on top; otherwise it records the views, moves them
        // into a fresh overlay and registers the listeners.
        mContext = context;
        if (!isWindowDismiss) {
            return;
        }
        if (videoView == null) {
            return;
        }
        // While the login screen opens the window stays hidden; loginFinishObserver shows it again
        // once login succeeds.
        if (isLoginActivityLaunching) {
            return;
        }


        String stackTopActivity = getStackTopActivity(AppContext.getAppContext());
        if (stackTopActivity != null && stackTopActivity.contains(liveDetailsActivityClsName)) {
            return;
        }


        this.dkVideoView = videoView;
        this.liveWebview = liveWebview;
        this.liveAnchorId = liveAnchorId;
        // Cleared before the window is built so a nested dismissWindow sees it as showing; the
        // catch below sets it back if addView fails.
        isWindowDismiss = false;
        initFloatView(context, videoView);
        // Clears the player's controller before the player goes into the small window.
        videoView.setVideoController(null);
        //返回前台自动显示悬浮窗
        if (isShowByResume) {
            videoView.setMute(isMuteWhenDismiss);
            if (floatView.getMuteIv() != null) {
                floatView.getMuteIv().setSelected(isMuteWhenDismiss);
            }
            if (isPauseWhenDismiss) {
                videoView.pause();
            } else {
                videoView.resume();
            }
        } else {
            videoView.setMute(isMute);
            if (floatView.getMuteIv() != null) {
                floatView.getMuteIv().setSelected(isMute);
            }
            if (isPause) {
                videoView.pause();
            } else {
                videoView.resume();
            }
        }
        //因为要对videoPlayer和WebView先脱离原有父容器才能转移添加到新的容器里面
        removeViewFormParent(videoView);
        // liveWebview may be null; removeViewFormParent returns at once in that case.
        removeViewFormParent(liveWebview);
        // A failure to add the window is logged, isFloatShowing stays false and the window is
        // marked dismissed again.
        try {
            floatView.addVideoView(videoView);
            floatView.addWebView(liveWebview);
            windowManager.addView(floatView, floatViewParams);
            isFloatShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
            isWindowDismiss = true;
        }
        // Listeners from an earlier showWindow are removed before new ones are made, so repeated
        // shows do not stack callbacks.
        if (dismissVideoObserver != null) {
            VideoPlayObservable.unregister(dismissVideoObserver);
        }
        if (loginFinishObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginFinishObserver);
        }
        if (loginLaunchObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).removeObserver(loginLaunchObserver);
        }
        //其他播放器开始播放时关闭悬浮窗
        dismissVideoObserver = new VideoObserver<View>() {
            @Override
            public void onStart(View view) {
                super.onStart(view);
                // The window's own player starting must not close it; any other player starting
                // dismisses it.
                if (view == videoView) {
                    return;
                }
                dismissWindow();
            }
        };
        //监听登录操作
        loginFinishObserver = (Boolean aBoolean) -> {
            // false means the login screen was cancelled: only the flag is cleared and the window
            // stays hidden.
            if (!aBoolean) {
                //登录Activity取消时
                isLoginActivityLaunching = false;
                return;
            }
            if (handler == null) {
                handler = new Handler();
            }
            // Runs after 100 ms. The flag is cleared before showWindow because showWindow returns
            // early while it is set, and isShowByResume makes showWindow reuse the mute and pause
            // state dismissWindow saved.
            handler.postDelayed(() -> {
                isLoginActivityLaunching = false;
                isShowByResume = true;
                showWindow(AppContext.getAppContext(), dkVideoView, this.liveWebview, this.liveAnchorId,false,false);
                if (VideoPlayManager.getInstance().isLimitTimerStop()) {
                    //如果之前试播时间到而跳转到登录页，登录成功后刷新悬浮窗上的UI显示
                    changeLoginPrompt();
                }
                isShowByResume = false;
            }, 100);
        };
        
        loginLaunchObserver = (Boolean aBoolean) -> {
            if (!aBoolean) {
                //登录Activity取消时
                return;
            }
            // Set before dismissWindow so that call saves mute and pause state and keeps the
            // player instead of releasing it.
            isLoginActivityLaunching = true;
            dismissWindow();
            if (dkVideoView != null) {
                dkVideoView.pause();
            }
        };
        //绑定监听器
        bindEventBus();
    }
    
    /**
     * Gets the WindowManager once, builds the layout params on first use, then makes a new float
     * view and wires its buttons to this manager.
     */
    private void initFloatView(Context context, DKVideoView videoView) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(context.WINDOW_SERVICE);
        }
        Point point = new Point();
        // The display size in pixels, used only for the default position.
        windowManager.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        // The params are built once and reused on later shows, so the window keeps its last
        // position until clear() sets them to null.
        if (floatViewParams == null) {
            floatViewParams = new WindowManager.LayoutParams();
            floatViewParams.packageName = context.getPackageName();
            floatViewParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            floatViewParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //不抢占焦点，窗口外的触摸事件交给后面的窗口处理
            floatViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for app overlays; older
            // versions use the system error type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                floatViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                floatViewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            floatViewParams.format = PixelFormat.RGBA_8888;
            //靠上对齐（悬浮窗位置平移以左上角为基准点处理的）
            floatViewParams.gravity = Gravity.START | Gravity.TOP;
            //默认位置为右下角
            floatViewParams.x = screenWidth - dp2px(context, 100);
            floatViewParams.y = screenHeight - dp2px(context, 200);
        }
        
        floatView = new VideoFloatViewMatch(context);
        floatView.setParams(floatViewParams);
        floatView.setIsShowing(true);
        floatView.setOnControlClickListener(new VideoFloatViewMatch.OnControlClickListener() {
            @Override
            public void clickMute() {
                ImageView muteIv = floatView.getMuteIv();
                if (muteIv != null) {
                    // Selected means muted: the icon is toggled first and the player follows its
                    // new state.
                    muteIv.setSelected(!muteIv.isSelected());
                    videoView.setMute(muteIv.isSelected());
                }
            }
            
            @Override
            public void clickFullScreen() {
                // Both full screen and a plain tap open the detail screen; only the full-screen
                // flag differs.
                startLiveDetailsActivity(true);
            }
            
            @Override
            public void clickDismiss() {
                dismissWindow();
            }
            
            @Override
            public void clickLogin() {
                //跳转登录Activity
                ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation(context);
            }
            
            @Override
            public void onClick() {
                startLiveDetailsActivity(false);
            }
        });
    }
    
    //销毁悬浮窗
    public void dismissWindow() {
        // Does nothing if already dismissed or never built.
        if (isWindowDismiss || floatView == null) {
            return;
        }
        // The flags change before the view is removed so callers that check isFloatShowing see it
        // gone at once.
        isWindowDismiss = true;
        isFloatShowing = false;
        floatView.setIsShowing(false);
        if (windowManager != null) {
            windowManager.removeViewImmediate(floatView);
        }
        // Opening the detail screen hands the player on unchanged, so only the flag is reset here.
        if (isStartLiveDetailActivity) {
            isStartLiveDetailActivity = false;
        } else {
            // Backgrounding or login keeps the player and records its mute and pause state for the
            // next automatic show; any other dismiss releases the player.
            if (isDismissBackstage || isLoginActivityLaunching) {
                if (floatView.getMuteIv() != null) {
                    isMuteWhenDismiss = floatView.getMuteIv().isSelected();
                }
                //4：暂停状态
                isPauseWhenDismiss = dkVideoView != null && dkVideoView.getCurrentPlayState() == 4;
            } else {
                // floatView is set to null only when a player existed to release.
                if (dkVideoView != null) {
                    dkVideoView.release();
                    dkVideoView = null;
                    floatView = null;
                }
            }
        }
        // Stops listening for other players starting; the login listeners stay registered so login
        // can bring the window back.
        VideoPlayObservable.unregister(dismissVideoObserver);
    }
    
    /**
     * Replaces the params the next window uses; initFloatView builds new ones only while this
     * field is null.
     */
    void setFloatViewParams(WindowManager.LayoutParams params) {
        this.floatViewParams = params;
    }
    
    /**
     * app悬浮窗开关是否为开（默认开）且已有悬浮窗权限
     */
    public boolean isFloatWindowAvailable(Context context) {
        // The user's switch counts as on when never saved; the window is available only if it is
        // on and overlay permission is granted.
        boolean isSwitchOpen = SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true);
        return isSwitchOpen && checkPermission(context);
    }
    
    public boolean isFloatShowing() {
        return isFloatShowing;
    }
    
    public boolean isLoginActivityLaunching() {
        return isLoginActivityLaunching;
    }
    
    /**
     * Reports false whenever the window is not showing or no mute icon exists, whatever the
     * player's actual state.
     */
    public boolean isMute() {
        if (!isFloatShowing || dkVideoView == null || floatView == null || floatView.getMuteIv() == null) {
            return false;
        }
        return floatView.getMuteIv().isSelected();
    }
    
    /**
     * True only while the window shows and the player is in play state 4.
     */
    public boolean isPause() {
        return isFloatShowing && dkVideoView != null && dkVideoView.getCurrentPlayState() == 4;
    }
    
    /*应用在前台*/
    public void setFrontRunning(boolean isFrontRunning) {
        // Returning to the foreground re-shows a window hidden by backgrounding, or releases
        // everything if the switch is off or permission was revoked meanwhile; going to the
        // background hides the window and pauses the player.
        if (isFrontRunning) {
            if (isDismissBackstage) {
                isDismissBackstage = false;
                if (isFloatWindowAvailable(AppContext.getAppContext())) {
                    isShowByResume = true;
                    showWindow(AppContext.getAppContext(), dkVideoView, liveWebview, liveAnchorId, false,false);
                    if (VideoPlayManager.getInstance().isLimitTimerStop()) {
                        //试播倒计时结束到悬浮窗页面刷新
                        changeLoginPrompt();
                    }
                    isShowByResume = false;
                } else {
                    // The window cannot be shown, so the player and listeners are released.
                    FloatWindowManagerMatch.this.clear();
                }
            }
        } else {
            //当前应用及视频在后台
            isDismissBackstage = true;
            // isDismissBackstage is already true here, so dismissWindow keeps the player and saves
            // its state.
            dismissWindow();
            if(dkVideoView != null){
                dkVideoView.pause();
            }
        }
    }
    
    /**
     * Shows the login prompt on the float view when no user is logged in and hides it otherwise.
     */
    public void changeLoginPrompt() {
        if (floatView == null) {
            return;
        }
        floatView.changeLoginView(!LoginManager.isLogin());
    }
    
    /*清除悬浮窗占有的一些资源*/
    public void clear() {
        // Releases the player, drops pending delayed shows and resets every flag except the saved
        // mute and pause state.
        if (dkVideoView != null) {
            dkVideoView.release();
            dkVideoView = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        liveWebview = null;
        // Setting params to null makes the next show rebuild them at the default bottom-right
        // position.
        floatViewParams = null;
        isWindowDismiss = true;
        isFloatShowing = false;
        isStartLiveDetailActivity = false;
        isLoginActivityLaunching = false;
        isDismissBackstage = false;
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginFinishObserver);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).removeObserver(loginLaunchObserver);
    }
    
    /**
     * Takes the views out of the float view so the detail screen can attach them, posts the anchor
     * id and the current mute and pause state on the event bus, then dismisses the window without
     * releasing the player.
     */
    public void startLiveDetailsActivity(boolean isFullScreen) {
        isStartLiveDetailActivity = true;
        if (floatView != null) {
            floatView.removeVideoView();
            floatView.removeWebView();
        }
        
        LiveParams params = new LiveParams();
        params.setAnchorId(liveAnchorId);
        params.setFrom(100);//跳转类型为悬浮窗跳转
        //设置视频布局占有的页面布局特殊处理
        params.setOpenFullScreen(isFullScreen);
        params.setFlag(131072);
        if (floatView != null && floatView.getMuteIv() != null) {
            params.setMuteStatus(floatView.getMuteIv().isSelected());
        }
        // Play state 4 is the pause state, the same value dismissWindow and isPause test.
        if (dkVideoView != null && dkVideoView.getCurrentPlayState() == 4) {
            params.setPauseStatus(true);
        } else {
            params.setPauseStatus(false);
        }
        // Posted before dismissWindow, while the mute icon and player state are still readable.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
        dismissWindow();
    }
    
    public DKVideoView getVideoView() {
        return dkVideoView;
    }
    
    public MatchWebView getWebView() {
        return liveWebview;
    }
    
    /**
     * Rounds to the nearest pixel: 100 dp at density 3.0 gives 100 * 3.0 + 0.5 = 300.5, cast to
     * 300.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    private void bindEventBus() {
        VideoPlayObservable.register(dismissVideoObserver);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).observeForever(loginFinishObserver);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).observeForever(loginLaunchObserver);
    }
    
    /**
     * Detaches a view from its current parent so it can be added to another; null or a view with
     * no ViewGroup parent is left alone.
     */
    public void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
    }
    
    /**
     * Asks for at most one running task and returns its top activity as a string, or null when the
     * service, task list or component is missing or the call throws. Since Android 5.0 the
     * platform limits this list to the caller's own tasks.
     */
    private String getStackTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty()) {
                return null;
            }
            ActivityManager.RunningTaskInfo rt = runningTasks.get(0);
            ComponentName componentName = rt.topActivity;
            if (componentName != null) {
                // ComponentName.toString has the form ComponentInfo{package/class}, which is why
                // showWindow matches it with contains.
                return componentName.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    //__________________________________________权限处理__________________________________________
    
    /**
     * 通用 rom 权限申请
     */
    public static void commonROMPermissionApplyInternal(Context context) throws NoSuchFieldException, IllegalAccessException {
        // Reads the Settings constant by reflection; the static field is read with a null
        // receiver.
        Class clazz = Settings.class;
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        
        Intent intent = new Intent(field.get(null).toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI opens the overlay permission page for this app rather than the list of
        // all apps.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
    
    /**
     * Below Android 6.0 a matching ROM uses its own check; any other ROM there, and every device
     * on 6.0 and later, falls through to commonROMPermissionCheck.
     */
    public boolean checkPermission(Context context) {
        //6.0 以下按 ROM 分别检查
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.checkIsMiuiRom()) {
                return miuiPermissionCheck(context);
            } else if (RomUtils.checkIsMeizuRom()) {
                return meizuPermissionCheck(context);
            } else if (RomUtils.checkIsHuaweiRom()) {
                return huaweiPermissionCheck(context);
            } else if (RomUtils.checkIs360Rom()) {
                return qikuPermissionCheck(context);
            } else if (RomUtils.checkIsOppoRom()) {
                return oppoROMPermissionCheck(context);
            }
        }
        return commonROMPermissionCheck(context);
    }
    
    private boolean huaweiPermissionCheck(Context context) {
        return HuaweiUtils.checkFloatWindowPermission(context);
    }
    
    private boolean miuiPermissionCheck(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }
    
    private boolean meizuPermissionCheck(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }
    
    private boolean qikuPermissionCheck(Context context) {
        return QikuUtils.checkFloatWindowPermission(context);
    }
    
    private boolean oppoROMPermissionCheck(Context context) {
        return OppoUtils.checkFloatWindowPermission(context);
    }
    
    /**
     * Meizu is checked with its own helper on any version. Elsewhere, below API 23 the result is
     * true, and on 23 and later Settings.canDrawOverlays is called by reflection; if that call
     * throws, the result stays true.
     */
    private boolean commonROMPermissionCheck(Context context) {
        //魅族系统单独检查
        if (RomUtils.checkIsMeizuRom()) {
            return meizuPermissionCheck(context);
        } else {
            Boolean result = true;
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    Class clazz = Settings.class;
                    Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                    result = (Boolean) canDrawOverlays.invoke(null, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }
    
    /**
     * Below Android 6.0 a ROM that matches none of the five checks gets no request at all; on 6.0
     * and later the common path opens the system overlay settings.
     */
    public void applyPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.checkIsMiuiRom()) {
                miuiROMPermissionApply(context);
            } else if (RomUtils.checkIsMeizuRom()) {
                meizuROMPermissionApply(context);
            } else if (RomUtils.checkIsHuaweiRom()) {
                huaweiROMPermissionApply(context);
            } else if (RomUtils.checkIs360Rom()) {
                ROM360PermissionApply(context);
            } else if (RomUtils.checkIsOppoRom()) {
                oppoROMPermissionApply(context);
            }
        } else {
            commonROMPermissionApply(context);
        }
    }
    
    private void ROM360PermissionApply(Context context) {
        QikuUtils.applyPermission(context);
    }
    
    private void huaweiROMPermissionApply(Context context) {
        HuaweiUtils.applyPermission(context);
    }
    
    private void meizuROMPermissionApply(Context context) {
        MeizuUtils.applyPermission(context);
    }
    
    private void miuiROMPermissionApply(Context context) {
        MiuiUtils.applyMiuiPermission(context);
    }
    
    private void oppoROMPermissionApply(Context context) {
        OppoUtils.applyOppoPermission(context);
    }
    
    /**
     * On API 23 and later the settings page is opened and any reflection failure is only logged;
     * below 23 nothing happens unless the ROM is Meizu.
     */
    private void commonROMPermissionApply(Context context) {
        //这里也一样,魅族系统需要单独适配
        if (RomUtils.checkIsMeizuRom()) {
            meizuROMPermissionApply(context);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    commonROMPermissionApplyInternal(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Closes a dialog left open by an earlier call before showing a new one. The positive button
     * reports true and the negative false; cancelling with back or an outside touch reports
     * nothing.
     */
    private void showConfirmDialog(Context context, OnConfirmResult result) {
        
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).setCancelable(true).setTitle("").setMessage(context.getString(R.string.open_float_permission))
                .setPositiveButton(context.getString(R.string.go_and_now_open), (dialog12, which) -> {
                    result.confirmResult(true);
                    dialog12.dismiss();
                })
                .setNegativeButton(context.getString(R.string.do_not_open), (dialog1, which) -> {
                    result.confirmResult(false);
                    dialog1.dismiss();
                }).create();
        dialog.show();
    }
    
    /**
     * Callback for the confirm dialog: true when the user chooses to open the permission, false
     * when they decline.
     */
    private interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }
    //__________________________________________权限处理 end__________________________________________
    
}
