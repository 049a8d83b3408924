/*
 * Hosts a live-stream web view and switches it between an inline layout and a full-screen layout,
 * driven by device tilt or by explicit calls. An inner black FrameLayout holds the web view and a
 * back arrow. Entering full screen moves that layout from this view into the activity's content
 * root and sets the window's full-screen flag, and leaving reverses both. A sensor listener maps
 * tilt angles to three bands and passes each band change to a per-orientation handler. That
 * handler requests the matching activity orientation and reports the new full-screen state to the
 * registered listener.
 */
package com.yb.ballworld.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.yb.ballworld.baselib.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 直播页webview容器
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class LiveWebViewContainer extends FrameLayout {
    // The web view and back arrow are added to this inner layout, so both travel with it whenever
    // it is moved between this view and the activity content root.
    protected FrameLayout mContainer;//全屏时所在的容器
    private LiveWebview contentView;

    private ScreenOrientationChangeListener orientationChangeListener;
    private MyOrientationEventListener orientationEventListener;

    // When false, sensor callbacks return at once and focus changes leave the sensor listener as
    // it is; setEnableOrientation switches it.
    boolean autoRotate = true;  //是否已启用自动旋屏

    // Starts at 0, which matches none of PORTRAIT, LANDSCAPE or REVERSE_LANDSCAPE, so the first
    // handler call passes their "already in this orientation" checks.
    private int currentOrientation = 0;

    private boolean isFullScreen = false;

    public static int PORTRAIT = 1;
    public static int LANDSCAPE = 2;
    public static int REVERSE_LANDSCAPE = 3;

    // Last tilt band reported by the sensor, kept apart from currentOrientation so repeated
    // readings in one band are ignored. Because it starts at PORTRAIT, upright readings trigger
    // nothing until the device has first tilted into a landscape band.
    private int lastGravityOrientaion = PORTRAIT;

    public LiveWebViewContainer(@NonNull Context context) {
        this(context, null);
    }

    public LiveWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // Builds the black inner layout to fill this view and pins the back arrow to its top-left
    // corner. The sensor listener is created here but stays disabled until visibility, focus or
    // setEnableOrientation turns it on.
    private void initView() {
        orientationEventListener = new MyOrientationEventListener(getContext());
        setBackgroundColor(Color.BLACK);
        mContainer = new FrameLayout(getContext());
        mContainer.setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams containParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mContainer, containParams);

        ivWebBack = new ImageView(getContext());
        ivWebBack.setImageResource(R.mipmap.ic_arrow_back);
        int padding = (int) getContext().getResources().getDimension(R.dimen.dp_12);
        ivWebBack.setPadding(padding, padding, padding, padding);
        ivWebBack.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        mContainer.addView(ivWebBack, lp);
    }

    private ImageView ivWebBack;

    protected Function0<Unit> listener;
    protected Function0<Unit> listener2;

    // Until this is called, the arrow has no click handler. The handler reads listener2 at click
    // time. In full screen, a click only leaves full screen and does not run the callback.
    public void setBackListener2(Function0<Unit> listener2) {
        this.listener2 = listener2;
        if (ivWebBack != null) {
            ivWebBack.setOnClickListener(v -> {
                if (isFullScreen) {
                    stopFullScreen();
                } else {
                    Function0<Unit> backListener = this.listener2;
                    if (backListener != null) {
                        backListener.invoke();
                    }
                }
            });
        }
    }

    // Pauses sensor updates when the window loses focus or this view is not visible, and resumes
    // them on regaining focus while visible. With autoRotate off, nothing changes here.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (autoRotate) {
            if (hasFocus && getVisibility() == View.VISIBLE) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        }
    }

    // Hiding this view always disables the sensor listener. Showing it re-enables the listener
    // only when autoRotate is on.
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (autoRotate) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        } else {
            orientationEventListener.disable();
        }

    }

    private boolean isFullScreen() {
        return isFullScreen;
    }

    // The flag and the window flag are cleared first, and the layout is moved back only when the
    // context is an Activity. Removing the layout from both parents before re-adding it avoids
    // adding a view that still has a parent, which Android rejects.
    private void exitFullScreen() {
        isFullScreen = false;
        clearFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            decor.removeView(mContainer);
            removeView(mContainer);
            LayoutParams containParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mContainer, containParams);
        }

    }

    // Detaches the inner layout from wherever it sits and adds it to android.R.id.content at full
    // size, so it covers the activity's own content. isFullScreen and the window flag are set even
    // when the context is not an Activity and the move is skipped.
    private void enterFullScreen() {
        isFullScreen = true;
        setFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            removeView(mContainer);
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            decor.removeView(mContainer);
            LayoutParams containParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            decor.addView(mContainer, containParams);
        }
    }

    // Reached from upright tilt and from stopFullScreen. Example: with currentOrientation
    // LANDSCAPE and inline, it only records PORTRAIT. With LANDSCAPE and full screen, it goes on
    // to lock portrait, restore the inline layout and report false.
    protected void onOrientationPortrait(Activity activity) {
        if (activity == null) {
            return;
        }
        if (currentOrientation == PORTRAIT) {  //已经是竖屏了
            return;
        }

        //从横屏转回竖屏但未处于全屏时，只记录方向
        if (currentOrientation == LANDSCAPE || currentOrientation == REVERSE_LANDSCAPE) {
            currentOrientation = PORTRAIT;
            if (!isFullScreen()) {
                return;
            }
        }

        currentOrientation = PORTRAIT;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        exitFullScreen();

        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    // Reached from the 270-degree band and from startFullScreen. Example from the initial state
    // (currentOrientation 0, inline): it sets LANDSCAPE, enters full screen, locks landscape and
    // reports true. If it is already full screen while recorded as PORTRAIT, it only records
    // LANDSCAPE.
    protected void onOrientationLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        if (currentOrientation == LANDSCAPE) {
            return;
        }
        //横竖屏切换
        if (currentOrientation == PORTRAIT && isFullScreen()) {
            currentOrientation = LANDSCAPE;
            return;
        }
        currentOrientation = LANDSCAPE;
        if (!isFullScreen()) {
            enterFullScreen();
        }
        // Locking the activity orientation does not stop the tilt readings, because
        // OrientationEventListener reads the sensor rather than the activity configuration.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    // Mirrors the landscape handler for the 90-degree band. Moving from LANDSCAPE to this band
    // while already full screen skips enterFullScreen and only changes the requested orientation,
    // then reports true.
    protected void onOrientationReverseLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        if (currentOrientation == REVERSE_LANDSCAPE) {
            return;
        }
        // As in the landscape path, this early return does not call orientationChangeListener.
        if (currentOrientation == PORTRAIT && isFullScreen()) {
            currentOrientation = REVERSE_LANDSCAPE;
            return;
        }

        currentOrientation = REVERSE_LANDSCAPE;
        if (!isFullScreen()) {
            enterFullScreen();
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }

    }

    // Turns raw tilt angles into three bands with gaps between them. Readings in a gap, and
    // ORIENTATION_UNKNOWN (-1) when the device lies flat, match no branch and leave the state
    // unchanged.
    private class MyOrientationEventListener extends OrientationEventListener {
        private Context myContext;

        public MyOrientationEventListener(Context context) {
            super(context);
            myContext = context;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (!autoRotate) {
                return;
            }
            // The handlers return at once on a null activity, so with a non-Activity context a
            // tilt only updates lastGravityOrientaion.
            Activity activity = null;
            if (myContext instanceof Activity) {
                activity = (Activity) myContext;
            }
            // Example: 340 or 20 gives PORTRAIT, 270 gives LANDSCAPE and 80 gives
            // REVERSE_LANDSCAPE. Readings of 45, 180 or 310 are ignored, so small wobbles near a
            // boundary do not flip the layout.
            if ((orientation >= 330) || (orientation >= 0 && orientation <= 30)) {
                if (lastGravityOrientaion != PORTRAIT) {
                    lastGravityOrientaion = PORTRAIT;
                    onOrientationPortrait(activity);
                }
            } else if ((orientation >= 250) && (orientation <= 290)) { //约270度
                if (lastGravityOrientaion != LANDSCAPE) {
                    lastGravityOrientaion = LANDSCAPE;
                    onOrientationLandscape(activity);
                }
            } else if ((orientation >= 60) && (orientation <= 100)) { //约90度
                if (lastGravityOrientaion != REVERSE_LANDSCAPE) {
                    lastGravityOrientaion = REVERSE_LANDSCAPE;
                    onOrientationReverseLandscape(activity);
                }
            }
        }
    };

    // Walks down appcompat ContextThemeWrapper layers by base context until it reaches an
    // AppCompatActivity. Any other context type, or null, yields null.
    AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    // Unlike the layout moves, which need the context itself to be an Activity, the window flag is
    // applied through the unwrapping lookup above.
    public void setFullScreen(Context context) {
        AppCompatActivity appCompatActivity = getAppCompActivity(context);
        if (appCompatActivity != null) {
            if (appCompatActivity instanceof AppCompatActivity) {
                appCompatActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void clearFullScreen(Context context) {
        AppCompatActivity appCompatActivity = getAppCompActivity(context);
        if (appCompatActivity != null) {
            if (appCompatActivity instanceof AppCompatActivity) {
                appCompatActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    // Takes effect immediately, whatever the visibility or focus; the next focus or visibility
    // change evaluates the state again.
    public void setEnableOrientation(boolean enable) {
        autoRotate = enable;
        if (autoRotate) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public interface ScreenOrientationChangeListener {
        void onChange(boolean isFullScreen);
    }

    // Uses the portrait handler, so the orientation lock, layout move and listener callback happen
    // just as for a sensor-driven return to portrait. Nothing happens when not full screen or when
    // the context is not an Activity.
    public void stopFullScreen() {
        if (isFullScreen()) {   //当前处于全屏状态
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            }

            if (activity != null) {
                onOrientationPortrait(activity);
            }
        }
    }

    // Forces landscape full screen through the same handler the sensor uses.
    public void startFullScreen() {
        if (!isFullScreen()) {   //当前未处于全屏状态
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            }

            if (activity != null) {
                onOrientationLandscape(activity);
            }
        }
    }

    // The listener receives the full-screen state after each completed switch, but not on the
    // handlers' early-return paths.
    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }


    public LiveWebview getLiveWebView() {
        return contentView;
    }

    // A null view changes nothing. Otherwise the old view is removed and the new one fills the
    // inner layout. The arrow is brought to the front because addView stacks the new child on top.
    // contentView is assigned only after the add succeeds, and exceptions are printed and
    // swallowed.
    public void addLiveWebView(LiveWebview view) {
        if (view == null) {
            return;
        }
        try {
            removeLiveWebview();
            if (mContainer != null) {
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mContainer.addView(view, layoutParams);
                if (ivWebBack != null) {
                    ivWebBack.bringToFront();
                }
            }

            this.contentView = view;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only detaches the view from the inner layout; contentView keeps its reference, so
    // getLiveWebView still returns it.
    public void removeLiveWebview() {
        if (mContainer != null && contentView != null) {
            mContainer.removeView(contentView);
        }
    }
}
