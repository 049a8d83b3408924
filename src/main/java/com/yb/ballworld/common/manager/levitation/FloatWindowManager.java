/*
 * Keeps one shared floating overlay window that shows a live-stream video view and its web view
 * while the live detail screen is not on top, and checks or requests the permission to draw
 * overlays. showWindow takes the video and web views out of their current parents and puts them
 * into a new VideoFloatView, which it adds through the WindowManager. It then registers observers
 * so that another video starting, or a login screen launching or finishing, hides or restores the
 * window. setFrontRunning does the same when the app goes to the background or returns.
 * dismissWindow either keeps the player so it can be restored or handed to the detail screen, or
 * releases it. Flags on the singleton carry state between these calls, and clear resets them.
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
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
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
import com.yb.ballworld.common.webview.LiveWebview;
import com.yb.ballworld.launcher.entity.LiveParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Lazily created singleton, so the views, flags and observers set up by one caller are the ones
 * every later caller sees.
 */
public class FloatWindowManager {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance written by
     * another thread.
     */
    private static volatile FloatWindowManager instance;
    private Context mContext;
    private WindowManager windowManager;
    private DanmukuVideoView dkVideoView;
    private LiveWebview liveWebview;
    private VideoFloatView floatView;
    private WindowManager.LayoutParams floatViewParams;
    /**
     * Starts true so the first showWindow passes its guard; showWindow sets it false, and
     * dismissWindow, a failed addView and clear set it back to true.
     */
    private boolean isWindowDismiss = true;
    private boolean isFloatShowing = false;
    private boolean isStartLiveDetailActivity = false;
    private boolean isLoginActivityLaunching = false;
    private boolean isDismissBackstage = false;
    /**
     * Set true only around the re-show calls in setFrontRunning and the login-finish observer, so
     * showWindow applies the mute and pause state saved by the last dismissWindow instead of the
     * caller's defaults.
     */
    private boolean isShowByResume = false;
    /**
     * Saved by dismissWindow only when the window is hidden for background or login; until then a
     * restore starts muted and playing.
     */
    private boolean isMuteWhenDismiss = true;
    private boolean isPauseWhenDismiss = false;
    private String liveAnchorId;
    private String liveDetailsActivityClsName;
    private Observer<Boolean> loginFinishObserver;
    private Observer<Boolean> loginLaunchObserver;
    private VideoObserver<View> dismissVideoObserver;
    /**
     * Bound to the looper of the thread that creates the singleton; clear nulls it, and the
     * login-finish observer builds a new one if needed.
     */
    private Handler handler = new Handler();
    private Dialog dialog;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * liveDetailsActivityClsName must be set before showWindow runs with a known top activity,
     * because showWindow passes it to String.contains.
     */
    public void init(String liveAnchorId, String liveDetailsActivityClsName) {
        this.liveAnchorId = liveAnchorId;
        this.liveDetailsActivityClsName = liveDetailsActivityClsName;
    }

    /**
     * Swaps the views and anchor id without showing anything; a later restore from setFrontRunning
     * or the login observer shows these fields.
     */
    public void setParams(final DanmukuVideoView videoView, final LiveWebview liveWebview, String liveAnchorId) {
        this.dkVideoView = videoView;
        this.liveWebview = liveWebview;
        this.liveAnchorId = liveAnchorId;
    }

    public void showWindow(final Context context, final DanmukuVideoView videoView, final LiveWebview liveWebview, String liveAnchorId,
                           boolean isDefaultMute, boolean isDefaultPause) {
        this.mContext = context;
        // Returns when a window is already shown, there is no video, or a login screen is opening;
        // mContext is stored even then.
        if (!isWindowDismiss || videoView == null || isLoginActivityLaunching) {
            return;
        }
        // If the foreground task's top component contains the detail activity class name, the
        // detail screen is already showing this stream, so no overlay is added.
        String topActivity = getStackTopActivity(AppContext.getAppContext());
        if (topActivity != null && topActivity.contains(liveDetailsActivityClsName)) {
            return;
        }

        this.dkVideoView = videoView;
        this.liveWebview = liveWebview;
        this.liveAnchorId = liveAnchorId;
        // Cleared before the view is built so a nested call returns early; the catch below sets it
        // back if the window cannot be added.
        isWindowDismiss = false;
        initFloatView(context, videoView);
        //悬浮窗中不使用视频控制器
        videoView.setVideoController(null);
        videoView.hideDanmu();

        // Chooses between the state saved at the last dismissal and the caller's defaults; the
        // mute icon's selected flag is kept in step with the real mute state.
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
            videoView.setMute(isDefaultMute);
            if (floatView.getMuteIv() != null) {
                floatView.getMuteIv().setSelected(isDefaultMute);
            }
            if (isDefaultPause) {
                videoView.pause();
            } else {
                videoView.resume();
            }
        }

        // A View can have only one parent, so both views are detached from their old layout before
        // the float view takes them.
        removeViewFormParent(videoView);
        removeViewFormParent(liveWebview);
        try {
            floatView.addVideoView(videoView);
            floatView.addWebView(liveWebview);
            // If the window manager rejects the view, the catch marks the window dismissed again
            // so a later showWindow can retry.
            windowManager.addView(floatView, floatViewParams);
            isFloatShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
            isWindowDismiss = true;
        }
        if (dismissVideoObserver != null) {
            VideoPlayObservable.unregister(dismissVideoObserver);
        }

        // Hides the overlay when any other view starts playing through VideoPlayObservable; the
        // floating video starting again is ignored.
        dismissVideoObserver = new VideoObserver<View>() {
            @Override
            public void onStart(View view) {
                super.onStart(view);
                if (view == videoView) {
                    return;
                }
                dismissWindow();
            }
        };

        if (loginFinishObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginFinishObserver);
        }
        if (loginLaunchObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).removeObserver(loginLaunchObserver);
        }
        // Reacts only to true. After a 100 ms delay it clears the login flag and shows the window
        // again with saved state; the false, false defaults are unused because isShowByResume is
        // true.
        loginFinishObserver = aBoolean -> {
            if (!aBoolean) {
                return;
            }
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(() -> {
                isLoginActivityLaunching = false;
                isShowByResume = true;
                showWindow(AppContext.getAppContext(), dkVideoView, this.liveWebview, this.liveAnchorId, false, false);
                // Refreshes the float view's login prompt only when VideoPlayManager reports its
                // limit timer stopped.
                if (VideoPlayManager.getInstance().isLimitTimerStop()) {
                    changeLoginPrompt();
                }
                isShowByResume = false;
            }, 100);
        };

        // The flag is set before dismissWindow so that dismissal saves mute and pause instead of
        // releasing the player; showWindow also refuses to run while it is set.
        loginLaunchObserver = aBoolean -> {
            if (!aBoolean) {
                return;
            }
            isLoginActivityLaunching = true;
            dismissWindow();
            if (dkVideoView != null) {
                dkVideoView.pause();
            }
        };
        // New observers are built on each show and replace the earlier ones. clear() removes the
        // login observers, and dismissWindow unregisters the video observer.
        bindEventBus();
    }

    /**
     * The window manager comes from the application context and is cached. The layout params are
     * built once and handed to each new float view, so its position carries over between shows
     * until clear nulls them.
     */
    private void initFloatView(final Context context, final DanmukuVideoView videoView) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        final int screenWidth = screenSize.x;
        final int screenHeight = screenSize.y;

        if (floatViewParams == null) {
            floatViewParams = new WindowManager.LayoutParams();
            floatViewParams.packageName = context.getPackageName();
            floatViewParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            floatViewParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            floatViewParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // The overlay window type is chosen by whether the API level is at least 26.
            floatViewParams.type = (Build.VERSION.SDK_INT >= 26 ? 2038 : 2010);
            floatViewParams.format = PixelFormat.RGBA_8888;
            floatViewParams.gravity = Gravity.START | Gravity.TOP;
            // Places the window 100 dp from the right edge and 200 dp from the bottom; for
            // example, a 1080 x 1920 screen at density 3 gives x = 780 and y = 1320.
            floatViewParams.x = screenWidth - dp2px(context, 100);
            floatViewParams.y = screenHeight - dp2px(context, 200);
        }

        // A new float view is built on each show, and its listener captures this call's videoView.
        floatView = new VideoFloatView(context);
        floatView.setParams(floatViewParams);
        floatView.setIsShowing(true);
        floatView.setOnControlClickListener(new VideoFloatView.OnControlClickListener() {
            @Override
            public void clickMute() {
                // The icon's selected state stands for muted, so toggling it and passing the new
                // value keeps the two in step.
                ImageView muteIv = floatView.getMuteIv();
                if (muteIv != null) {
                    muteIv.setSelected(!muteIv.isSelected());
                    videoView.setMute(muteIv.isSelected());
                }
            }

            @Override
            public void clickFullScreen() {
                startLiveDetailsActivity(true);
            }

            @Override
            public void clickDismiss() {
                dismissWindow();
            }

            @Override
            public void clickLogin() {
                // Opens the login screen by route path with the float window's context; the launch
                // event that follows hides the window.
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
            }

            @Override
            public void onClick() {
                startLiveDetailsActivity(false);
            }
        });
    }

    /**
     * Hides the overlay. A handover to the detail screen keeps the player. A background or login
     * dismissal saves mute and pause for the restore. Any other dismissal releases the player.
     */
    public void dismissWindow() {
        // Returns if the window is already hidden or was never built, so repeated calls do
        // nothing.
        if (isWindowDismiss || floatView == null) return;
        isWindowDismiss = true;
        isFloatShowing = false;
        floatView.setIsShowing(false);
        if (windowManager != null) {
            windowManager.removeViewImmediate(floatView);
        }
        // The detail screen has taken the views, so only the one-shot flag is reset and the player
        // stays alive.
        if (isStartLiveDetailActivity) {
            isStartLiveDetailActivity = false;
        } else if (isDismissBackstage || isLoginActivityLaunching) {
            if (floatView.getMuteIv() != null) {
                isMuteWhenDismiss = floatView.getMuteIv().isSelected();
            }
            //播放状态 4 为暂停
            isPauseWhenDismiss = dkVideoView != null && dkVideoView.getCurrentPlayState() == 4;
        } else {
            // Plain close: the player is released and both references dropped; floatView is kept
            // if there was no video view.
            if (dkVideoView != null) {
                dkVideoView.release();
                dkVideoView = null;
                floatView = null;
            }
        }
        // Unregisters the video observer built in showWindow, so a later video start cannot
        // dismiss a window that is already gone.
        VideoPlayObservable.unregister(dismissVideoObserver);
    }

    void setFloatViewParams(WindowManager.LayoutParams floatViewParams) {
        this.floatViewParams = floatViewParams;
    }

    /**
     * True only when the user's float switch, which defaults to on, is enabled and overlay
     * permission is granted.
     */
    public boolean isFloatWindowAvailable(Context context) {
        return SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true) && checkPermission(context);
    }

    public boolean isFloatShowing() {
        return isFloatShowing;
    }

    public boolean isLoginActivityLaunching() {
        return isLoginActivityLaunching;
    }

    /**
     * Reports the mute icon's state only while the window is showing with a video; otherwise
     * false.
     */
    public boolean isMute() {
        if (isFloatShowing && dkVideoView != null && floatView != null && floatView.getMuteIv() != null) {
            return floatView.getMuteIv().isSelected();
        }
        return false;
    }

    /**
     * Play state 4 is pause, as in dismissWindow; false whenever the window is not showing.
     */
    public boolean isPause() {
        if (isFloatShowing && dkVideoView != null) {
            return dkVideoView.getCurrentPlayState() == 4;
        }
        return false;
    }

    /**
     * Going to the background sets isDismissBackstage before dismissWindow so the state is saved,
     * then pauses the video. Coming back restores only a window that the background step hid; if
     * the switch or permission is now off, clear releases the player.
     */
    public void setFrontRunning(boolean isFrontRunning) {
        if (isFrontRunning) {
            if (isDismissBackstage) {
                isDismissBackstage = false;
                if (isFloatWindowAvailable(AppContext.getAppContext())) {
                    isShowByResume = true;
                    showWindow(AppContext.getAppContext(), dkVideoView, liveWebview, liveAnchorId, false, false);
                    if (VideoPlayManager.getInstance().isLimitTimerStop()) {
                        changeLoginPrompt();
                    }
                    isShowByResume = false;
                } else {
                    clear();
                }
            }
        } else {
            isDismissBackstage = true;
            dismissWindow();
            if (dkVideoView != null) {
                dkVideoView.pause();
            }
        }
    }

    /**
     * Shows the float view's login prompt when no user is logged in and hides it otherwise; does
     * nothing when no float view exists.
     */
    public void changeLoginPrompt() {
        if (floatView == null) {
            return;
        }
        floatView.changeLoginView(!LoginManager.isLogin());
    }

    /**
     * Releases the player and removes all pending handler callbacks, including a delayed login
     * re-show. It drops the params so the next show uses the default position, and resets the
     * flags. The saved mute and pause values are left as they are.
     */
    public void clear() {
        if (dkVideoView != null) {
            dkVideoView.release();
            dkVideoView = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        liveWebview = null;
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
     * Sets the handover flag first so the dismissWindow at the end keeps the player. It detaches
     * both views from the float view and posts LiveParams carrying the anchor id, full-screen
     * choice, and current mute and pause state.
     */
    public void startLiveDetailsActivity(boolean isFull) {
        isStartLiveDetailActivity = true;
        if (floatView != null) {
            floatView.removeVideoView();
            floatView.removeWebView();
        }
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(liveAnchorId);
        liveParams.setFrom(100);
        liveParams.setOpenFullScreen(isFull);
        liveParams.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (floatView != null && floatView.getMuteIv() != null) {
            liveParams.setMuteStatus(floatView.getMuteIv().isSelected());
        }
        if (dkVideoView != null && dkVideoView.getCurrentPlayState() == 4) {
            liveParams.setPauseStatus(true);
        } else {
            liveParams.setPauseStatus(false);
        }
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(liveParams);
        FloatWindowManager.this.dismissWindow();
    }

    public DanmukuVideoView getVideoView() {
        return dkVideoView;
    }

    public LiveWebview getWebView() {
        return liveWebview;
    }

    /**
     * Rounds to the nearest pixel: 100 dp at density 2.75 gives 275 + 0.5 = 275.5, which truncates
     * to 275.
     */
    private int dp2px(Context ctx, float dpValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * observeForever has no lifecycle owner, so the login observers stay active until they are
     * removed in showWindow or clear.
     */
    private void bindEventBus() {
        VideoPlayObservable.register(dismissVideoObserver);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).observeForever(loginFinishObserver);
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).observeForever(loginLaunchObserver);
    }

    /**
     * Does nothing for null or for a parent that is not a ViewGroup.
     */
    public void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Returns the top component of the first running task as a string, or null if the service is
     * missing, the list is empty, or the call throws.
     */
    private String getStackTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty()) {
                return null;
            }
            ComponentName topActivity = runningTasks.get(0).topActivity;
            if (topActivity != null) {
                return topActivity.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /********************************  悬浮窗权限检测与申请  ********************************/
    public boolean checkPermission(Context context) {
        //6.0 版本之后由于 google 增加了对悬浮窗权限的管理，所以方式就统一了
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 each matched ROM uses its own check; an unmatched ROM falls through to
            // commonROMPermissionCheck, which reports true at that level.
            if (RomUtils.checkIsMiuiRom()) {
                return miuiPermissionCheck(context);
            } else if (RomUtils.checkIsMeizuRom()) {
                return meizuPermissionCheck(context);
            } else if (RomUtils.checkIsHuaweiRom()) {
                return huaweiPermissionCheck(context);
            } else if (RomUtils.checkIs360Rom()) {
                return qikuPermissionCheck(context);
            }else if (RomUtils.checkIsOppoRom()) {
                return oppoROMPermissionCheck(context) ;
            }
        }
        return commonROMPermissionCheck(context);
    }

    private interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    /**
     * Below API 23 only a matched ROM gets a request; on any other ROM nothing is opened.
     */
    public void applyPermission(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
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

    // 通过反射读取 Settings.ACTION_MANAGE_OVERLAY_PERMISSION 并打开悬浮窗权限设置页
    public static void commonROMPermissionApplyInternal(Context context) throws NoSuchFieldException, IllegalAccessException {
        Class clazz = Settings.class;
        // The static field is read by reflection, so get(null) is called with no instance and its
        // value becomes the intent action.
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

        Intent intent = new Intent(field.get(null).toString());
        // NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI points the settings screen at this app's own entry.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    // --- 华为 Huawei --- start
    private boolean huaweiPermissionCheck(Context context) {
        // This and the check/apply pairs below each delegate straight to a per-ROM helper class.
        return HuaweiUtils.checkFloatWindowPermission(context);
    }

    private void huaweiROMPermissionApply(final Context context) {
        HuaweiUtils.applyPermission(context);
    }
    // --- 华为 Huawei --- end

    // --- 小米 Xiaomi --- start
    private boolean miuiPermissionCheck(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }

    private void miuiROMPermissionApply(final Context context) {
        MiuiUtils.applyMiuiPermission(context);
    }
    // --- 小米 Xiaomi --- end

    // --- 魅族 Meizu --- start
    private boolean meizuPermissionCheck(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }

    private void meizuROMPermissionApply(final Context context) {
        MeizuUtils.applyPermission(context);
    }
    // --- 魅族 Meizu ---  end

    // --- 360 Qiku --- start
    private boolean qikuPermissionCheck(Context context) {
        return QikuUtils.checkFloatWindowPermission(context);
    }

    private void ROM360PermissionApply(final Context context) {
        QikuUtils.applyPermission(context);
    }
    // --- 360 Qiku --- end

    //    --- Oppo ---     start

    private boolean oppoROMPermissionCheck(Context context) {
        return OppoUtils.checkFloatWindowPermission(context);
    }

    private void oppoROMPermissionApply(final Context context)  {

        OppoUtils.applyOppoPermission(context);


    }
    //    --- Oppo ---     end


    // --- 6.0 以上 ---  start
    private boolean commonROMPermissionCheck(Context context) {
        //魅族沿用 6.0 以下的特殊 check 方式
        if (RomUtils.checkIsMeizuRom()) {
            return meizuPermissionCheck(context);
        } else {
            // Starts as true, so a failed reflective call or an API level below 23 reports
            // permission as granted.
            Boolean result = true;
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    Class clazz = Settings.class;
                    Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                    // canDrawOverlays is static, so it is invoked with a null receiver; the result
                    // is unboxed on return.
                    result = (Boolean) canDrawOverlays.invoke(null, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    private void commonROMPermissionApply(final Context context) {
        //这里也一样，魅族系统需要单独适配
        if (RomUtils.checkIsMeizuRom()) {
            meizuROMPermissionApply(context);
        } else {
            // On a ROM with no special handling below API 23 nothing happens; failures of the
            // reflective launch are only logged.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    commonROMPermissionApplyInternal(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // --- 6.0 以上 ---   end
    private void showConfirmDialog(Context context, OnConfirmResult result) {
        // Dismisses a dialog that is still showing so only one is open. Each button reports the
        // choice and then closes the dialog; cancelling with back reports nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).setCancelable(true).setTitle("")
                .setMessage(context.getString(R.string.open_float_permission))
                .setPositiveButton(context.getString(R.string.go_and_now_open), (dialog, which) -> {
                    result.confirmResult(true);
                    dialog.dismiss();
                }).setNegativeButton(context.getString(R.string.do_not_open), (dialog, which) -> {
                    result.confirmResult(false);
                    dialog.dismiss();
                }).create();
        dialog.show();
    }
}
