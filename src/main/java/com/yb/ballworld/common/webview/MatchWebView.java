/*
 * A full-size overlay that loads a match page into a WebView and shows a sport-specific loading
 * cover, a tap-to-retry error panel and a back button. Pages can also load while the view is
 * hidden and be shown later. A device-orientation listener moves the whole content container
 * between this view and the activity's content root, which toggles a landscape full-screen mode.
 * The load-state flags are set by the page callbacks and read by callers. The orientation state is
 * kept in currentOrientation and isFullScreen, which every rotation handler checks before acting.
 */
package com.yb.ballworld.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.WebUtils;
import com.yb.ballworld.common.statusbar.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * All visible content lives in mContainer, not directly in this view, so that the container can be
 * reparented whole when entering or leaving full screen.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class MatchWebView extends FrameLayout {
    private LinearLayout errorLayout;
    private RelativeLayout loadingLayout;
    private LottieAnimationView lottieAnimationView;
    private WebView webView;
    private ImageView ivWebBack;
    private ImageView reloadIcon;
    private TextView errorText;
    private ImageView loadingBgIv;
    private View clickView;
    private TextView tvSignalName;
    // Set only by a main-frame load error and cleared when a load or page start begins; it stops
    // onPageFinished from hiding the error panel.
    private boolean isError = false;
    private static HashMap<String, Boolean> loadResult = new HashMap<>();
    public static int PORTRAIT = 1;
    public static int LANDSCAPE = 2;
    public static int REVERSE_LANDSCAPE = 3;
    private View.OnClickListener backListener;
    // True once a page has finished without a main-frame error; it is reset by loadUrl and
    // preloadUrl, so callers can poll it after a preload.
    private boolean isFinished = false;
    public MatchWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    // Every constructor calls this. It builds the black container, inflates the layout into it and
    // configures the WebView before any load can happen.
    private void init() {
        mContainer = new FrameLayout(getContext());
        mContainer.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mContainer, params);

        // Inflating with mContainer as the root attaches the layout to it and returns the
        // container, so each lookup below searches the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.match_webview_layout, mContainer);
        ivWebBack = view.findViewById(R.id.ivWebBack);
        reloadIcon = view.findViewById(R.id.reloadIcon);
        errorText = view.findViewById(R.id.errorText);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        errorLayout = view.findViewById(R.id.errorLayout);
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        loadingBgIv = view.findViewById(R.id.loadingBgIv);
        clickView = view.findViewById(R.id.clickView);
        webView = view.findViewById(R.id.webView);
        tvSignalName = view.findViewById(R.id.tvSignalName);

        //实现表示WebView运行JavaScript 脚本，如果不需要实现网页中的动画、游戏这里就设置为false，节省资源。
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);//这个属性影响页面的渲染，如果设置为true WebView支持HTML的<meta>标签或者其使用"viewport"概念的宽度。
        webView.getSettings().setLoadWithOverviewMode(true);//设置加载页面，WebView将按照屏幕适配页面
        webView.getSettings().setBuiltInZoomControls(true); //启用webview缩放
        webView.getSettings().setSupportZoom(true); //支持缩放，默认true。
        webView.getSettings().setDomStorageEnabled(true); //启用或禁用DOM存储API，默认false。
        // Focus is requested here so the page can take key input once loaded.
        webView.requestFocus();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        WebUtils.addAgent(webView.getSettings());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.x以上版本允许加载混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Remote debugging is turned on only for debuggable builds. The check reads the
        // application flags, so release builds skip the reflection entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method setMethod = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (setMethod != null) {
                    setMethod.setAccessible(true);
                    // The target is a static method, so it is invoked with a null receiver. Any
                    // reflection failure is printed and then ignored, and the view still works.
                    setMethod.invoke(null, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true for ACTION_MOVE consumes drags, so the page cannot be scrolled or panned
        // by touch. Taps and other events still reach the WebView.
        webView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
    }

    // The view is shown at once, then the cover is restyled and a fresh client is installed before
    // loading. Both flags are reset first, so stale results from an earlier page cannot leak into
    // this one.
    public void loadUrl(String url, int sportType, boolean is45) {
        isFinished = false;
        isError = false;
        setVisibility(View.VISIBLE);
        setBgStyle(sportType, is45);
        MyWebViewClient client = new MyWebViewClient();
        webView.setWebViewClient(client);
        webView.loadUrl(url);
    }

    // Same as loadUrl but leaves visibility untouched. The page can load while the view is hidden,
    // and isFinished reports when it is ready to show.
    public void preloadUrl(String url, int sportType, boolean is45) {
        isFinished = false;
        isError = false;
        setBgStyle(sportType, is45);
        MyWebViewClient client = new MyWebViewClient();
        webView.setWebViewClient(client);
        webView.loadUrl(url);
    }


    // Resets the error state and picks assets by sportType. Values 1 and 2 also choose between two
    // background images by is45. Values 5 and 3 have their own assets, and any other value falls
    // back to the last branch, so an unknown sport still gets a cover.
    private void setBgStyle(int sportType, boolean is45) {
        errorLayout.setVisibility(View.GONE);
        reloadIcon.setVisibility(View.GONE);
        // INVISIBLE keeps the tap overlay in the layout but ignores taps until onPageFinished
        // makes it visible again.
        clickView.setVisibility(View.INVISIBLE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        if (sportType == 1) {
            loadingLayout.setBackgroundColor(Color.parseColor("#459b20"));
            lottieAnimationView.setAnimation("anim/football.json");
            if (is45) {
                loadingBgIv.setImageResource(R.drawable.football_loading_bg_45);
            } else {
                loadingBgIv.setImageResource(R.drawable.football_loading_bg_90);
            }
            reloadIcon.setImageResource(R.drawable.football_reload_icon);
        } else if (sportType == 2) {
            loadingLayout.setBackgroundColor(Color.parseColor("#0a1f3c"));
            lottieAnimationView.setAnimation("anim/basketball.json");
            if (is45) {
                loadingBgIv.setImageResource(R.drawable.basketball_loading_bg_45);
            } else {
                loadingBgIv.setImageResource(R.drawable.basketball_loading_bg_90);
            }
            reloadIcon.setImageResource(R.drawable.baseketball_reload_icon);
        } else if (sportType == 5) {
            loadingLayout.setBackgroundColor(Color.parseColor("#376899"));
            lottieAnimationView.setAnimation("anim/tennisball.json");
            loadingBgIv.setImageResource(R.drawable.tennisball_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.football_reload_icon);
        } else if (sportType == 3) {
            loadingLayout.setBackgroundColor(Color.parseColor("#8f9132"));
            lottieAnimationView.setAnimation("anim/baseball.json");
            loadingBgIv.setImageResource(R.drawable.baseball_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.baseball_reload_icon);
        } else {
            loadingLayout.setBackgroundColor(Color.parseColor("#111827"));
            lottieAnimationView.setAnimation("anim/dianjing.json");
            loadingBgIv.setImageResource(R.drawable.dianjing_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.baseketball_reload_icon);
        }
        lottieAnimationView.playAnimation();
    }

    // A new instance is installed on each load. It drives the cover and error panel from WebView
    // callbacks and shares isError and isFinished with the outer view.
    class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isError = false;
            loadingLayout.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // The WebView stays disabled while loading and is re-enabled only by a successful
            // finish.
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * WebView calls onPageFinished even after a failed load. With isError set, the cover and
         * error panel stay as onReceivedError left them, and isFinished stays false.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //防止页面加载失败调用了onPageFinished方法
            if (!isError) {
                loadingLayout.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                webView.setEnabled(true);
                clickView.setVisibility(View.VISIBLE);
                isFinished = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // URLs with this prefix are swallowed: returning true means neither the WebView nor
            // the app loads them. Other URLs fall through to super.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (request != null && request.getUrl() != null && request.getUrl().toString().startsWith("ugkaoshi"))) {
                return true;
            }
            // The default implementation delegates to the String overload below, so http and https
            // links are still loaded into this same view.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links are loaded into the same WebView. Any other scheme is handed
            // back to the default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        /**
         * Cancelling makes the request fail, so a page with a bad certificate never shows content.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时一律中止加载
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors from sub-resources such as images or frames are ignored. Only a main-frame
            // failure switches to the error panel.
            if (request != null && !request.isForMainFrame()) {
                return;
            }
            // Set before the UI changes so that the onPageFinished call that follows leaves the
            // error panel in place.
            isError = true;
            if (errorLayout != null) {
                errorText.setText("点击重新加载");
                reloadIcon.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                lottieAnimationView.setVisibility(View.GONE);
            }
        }

    }

    public boolean isFinished() {
        return isFinished;
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public ImageView getIvWebBack() {
        return ivWebBack;
    }

    // The retry tap only restarts the animation and forwards the click. Reloading is left to the
    // supplied listener, for example by calling loadUrl again.
    public void setPageErrorRetryListener(OnClickListener listener) {
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    // The overlay becomes tappable only after a successful finish; before that it is INVISIBLE and
    // gets no clicks.
    public void setClickViewListener(OnClickListener listener) {
        clickView.setOnClickListener(listener);
    }

    public void showBackView() {
        if (ivWebBack != null) {
            ivWebBack.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackView() {
        if (ivWebBack != null) {
            ivWebBack.setVisibility(View.GONE);
        }
    }

    // The listener is read from the field at click time, so a later call replaces it. In full
    // screen the back tap first tries to return to portrait; otherwise it hides this view and then
    // notifies.
    public void setBackListener(OnClickListener backListener) {
        this.backListener = backListener;
        if (ivWebBack != null) {
            ivWebBack.setOnClickListener(v -> {
                // onOrientationPortrait does nothing unless autoRotate is true, and it needs the
                // context to be an Activity. If either fails, the back tap has no effect in full
                // screen.
                if (isFullScreen) {
                    Activity activity = null;
                    if (getContext() instanceof Activity) {
                        activity = (Activity) getContext();
                    }
                    if (activity != null) {
                        onOrientationPortrait(activity);
                    }
                } else {
                    setVisibility(View.GONE);
                    if (this.backListener != null) {
                        this.backListener.onClick(ivWebBack);
                    }
                }
            });
        }
    }

    // Ties the orientation listener to visibility. It runs only while this view is visible and
    // autoRotate is on, so a hidden view never rotates the activity.
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (autoRotate) {
                if (orientationEventListener != null) {
                    orientationEventListener.enable();
                }
            } else {
                if (orientationEventListener != null) {
                    orientationEventListener.disable();
                }
            }
        } else {
            if (orientationEventListener != null) {
                orientationEventListener.disable();
            }
        }
    }

    /**
     * 屏幕旋转相关
     */
    private MyOrientationEventListener orientationEventListener;
    // Default true. It gates all three rotation handlers, not just whether the listener is
    // enabled.
    boolean autoRotate = true;

    protected FrameLayout mContainer;
    // Holds 0 until the first reading, so the first portrait reading always takes the full path
    // and requests portrait.
    private int currentOrientation = 0;
    private boolean isFullScreen = false;

    @Nullable
    protected BaseVideoController mAnimationController;

    // Removes the previous controller, then adds the new one filling the container. It is added
    // after the inflated layout, so it draws on top of it. Passing null only removes the old one.
    public void setVideoController(@Nullable BaseVideoController mAnimationController) {
        mContainer.removeView(this.mAnimationController);
        this.mAnimationController = mAnimationController;
        if (mAnimationController != null) {
            FrameLayout.LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(mAnimationController, params);
        }
    }

    private boolean isFullScreen() {
        return isFullScreen;
    }

    // Restores the window flags and moves mContainer from the activity's content root back into
    // this view. It also clears the back icon's margin.
    private void exitFullScreen() {
        isFullScreen = false;
        clearFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // The container is removed from both possible parents before re-adding, because
            // addView throws if the child already has a parent.
            rootView.removeView(mContainer);
            removeView(mContainer);
            FrameLayout.LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mContainer, params);
            // The cast requires the back icon's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            //设置margin
            layoutParams.setMargins(0, 0, 0, 0);
            ivWebBack.setLayoutParams(layoutParams);
        }
    }

    // Sets the fullscreen window flag, then reparents mContainer into the activity's content root
    // so it covers the whole content area. The back icon is pushed right by the status bar height
    // so it stays clear of it.
    private void enterFullScreen(Activity activity) {
        isFullScreen = true;
        setFullScreen(getContext());
        if (activity != null) {
            // The container is detached from this view first, because a view with a parent cannot
            // be added elsewhere.
            removeView(mContainer);
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            rootView.removeView(mContainer);
            FrameLayout.LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(mContainer, params);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            //设置margin
            layoutParams.setMargins(StatusBarUtil.getStatusHeight(activity), 0, 0, 0);
            ivWebBack.setLayoutParams(layoutParams);
        }
    }

    // If the recorded state is already portrait, nothing happens. If it is landscape but not full
    // screen, only the state is updated. Otherwise the activity is forced to portrait, full screen
    // is exited and the listener is told false. Example: in full screen landscape, the back tap
    // takes the last path.
    protected void onOrientationPortrait(Activity activity) {
        if (activity == null) {
            return;
        }
        if (autoRotate) {
            if (currentOrientation == PORTRAIT) {
                return;
            }
            if ((currentOrientation == LANDSCAPE
                    || currentOrientation == REVERSE_LANDSCAPE)
                    && !isFullScreen()) {
                currentOrientation = PORTRAIT;
                return;
            }

            currentOrientation = PORTRAIT;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            exitFullScreen();
            if (orientationChangeListener != null) {
                orientationChangeListener.onChange(isFullScreen());
            }
        }
    }

    // Enters full screen if needed, forces landscape and reports the new full-screen state. A
    // portrait record while already full screen only updates the state, with no request and no
    // callback.
    protected void onOrientationLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        if (autoRotate) {
            if (currentOrientation == LANDSCAPE) {
                return;
            }
            if (currentOrientation == PORTRAIT && isFullScreen()) {
                currentOrientation = LANDSCAPE;
                return;
            }

            currentOrientation = LANDSCAPE;
            if (!isFullScreen()) {
                enterFullScreen(activity);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (orientationChangeListener != null) {
                orientationChangeListener.onChange(isFullScreen());
            }
        }
    }

    // Mirrors onOrientationLandscape for the reversed side, requesting
    // SCREEN_ORIENTATION_REVERSE_LANDSCAPE instead.
    protected void onOrientationReverseLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        if (autoRotate) {
            if (currentOrientation == REVERSE_LANDSCAPE) {
                return;
            }
            if (currentOrientation == PORTRAIT && isFullScreen()) {
                currentOrientation = REVERSE_LANDSCAPE;
                return;
            }

            currentOrientation = REVERSE_LANDSCAPE;
            if (!isFullScreen()) {
                enterFullScreen(activity);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            if (orientationChangeListener != null) {
                orientationChangeListener.onChange(isFullScreen());
            }
        }
    }


    // Holds the context weakly so the listener does not keep the activity alive. It maps sensor
    // angles to the three handlers above.
    private class MyOrientationEventListener extends OrientationEventListener {
        private WeakReference<Context> myContextRef;

        public MyOrientationEventListener(Context context) {
            super(context);
            myContextRef = new WeakReference<>(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // If the activity has been collected or is not an Activity, a null is passed on, and
            // each handler returns early on null.
            if (myContextRef == null) {
                return;
            }
            Context context = myContextRef.get();
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            // Readings of 330 and above and 0–30 count as portrait. The bands 250–290 and 60–100
            // mean landscape and reverse landscape. Angles between the bands, including 31–59 and
            // the unknown reading -1, change nothing.
            if (orientation >= 330 || (orientation >= 0 && orientation <= 30)) {
                onOrientationPortrait(activity);
            } else if (orientation >= 250 && orientation <= 290) {
                onOrientationLandscape(activity);
            } else if (orientation >= 60 && orientation <= 100) {
                onOrientationReverseLandscape(activity);
            }
        }
    }

    // Walks down through nested androidx ContextThemeWrapper instances to find an
    // AppCompatActivity. Any other context type ends the search with null.
    AppCompatActivity getAppCompActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    // Only an AppCompatActivity reached through getAppCompActivity gets the flag; for any other
    // context this does nothing.
    public void setFullScreen(Context context) {
        AppCompatActivity activity = getAppCompActivity(context);
        if (activity != null) {
            if (activity instanceof AppCompatActivity) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void clearFullScreen(Context context) {
        AppCompatActivity activity = getAppCompActivity(context);
        if (activity != null) {
            if (activity instanceof AppCompatActivity) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    // The old listener is always disabled and dropped. With a null activity no new one is made, so
    // rotation stops. A new listener is enabled at once whenever autoRotate is true, even while
    // the view is hidden, until the next setVisibility call.
    public void setEnableOrientation(boolean autoRotate, Activity activity) {
        this.autoRotate = autoRotate;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        if (activity == null) {
            return;
        }
        orientationEventListener = new MyOrientationEventListener(activity);
        if (autoRotate) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public interface ScreenOrientationChangeListener {
        public void onChange(boolean isFullScreen);
    }

    private ScreenOrientationChangeListener orientationChangeListener;

    // Leaves full screen through the portrait handler, so it only works when autoRotate is true.
    public void stopFullScreen(Activity activity) {
        if (isFullScreen() && activity != null) {
            onOrientationPortrait(activity);
        }

    }

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener l) {
        orientationChangeListener = l;
    }

    public void showSignalNameView(boolean isShow) {
        if (tvSignalName != null) {
            tvSignalName.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void setSignalName(String signalName) {
        if (tvSignalName != null) {
            tvSignalName.setText(signalName);
        }
    }

    private OnSwitchListener mOnSwitchListener;

    // The click handler reads mOnSwitchListener when tapped and passes the signal-name TextView,
    // so callers can update its text directly.
    public void setOnSwitchListener(OnSwitchListener listener) {
        this.mOnSwitchListener = listener;
        if (tvSignalName != null) {
            tvSignalName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSwitchListener != null) {
                        mOnSwitchListener.onSwitch(tvSignalName);
                    }
                }
            });
        }
    }

    public interface OnSwitchListener {
        void onSwitch(TextView view);
    }
}
