/*
 * Hosts a WebView in an inner black container that can be moved between this view and the
 * activity's content view, switching between an embedded portrait layout and a full-screen
 * landscape one. The constructor inflates the layout into that container, wires a placeholder that
 * shows loading, content or an error as the main page loads, and configures the WebView. A sensor
 * listener, enabled only while the view is visible and auto-rotation is on, maps device angles to
 * portrait, landscape and reverse-landscape handlers. Those handlers share currentOrientation and
 * isFullScreen, request the activity orientation, move the container and notify an optional
 * listener.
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
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.utils.WebUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderSmallView;
import com.yb.ballworld.common.statusbar.StatusBarUtil;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The view's own direct child is mContainer alone; everything visible lives inside it, so the
 * whole tree can be moved to android.R.id.content for full screen and back again.
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class MatchWebViewOld extends FrameLayout {

    // Inner root holding the inflated layout and any video controller; enterFullScreen and
    // exitFullScreen move this one view between parents.
    protected FrameLayout mContainer;
    private ImageView ivWebBack;
    public MatchWebViewOld(@NonNull Context context) {
        this(context, null);
    }

    public MatchWebViewOld(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // All constructors end here. Java runs field initializers (isError, autoRotate, isFullScreen,
    // currentOrientation) right after super returns, so they are set before initView runs.
    public MatchWebViewOld(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        // Created first because setVisibility and setEnableOrientation dereference this listener
        // without a null check.
        orientationEventListener = new MyOrientationEventListener(getContext());
        setBackgroundColor(Color.BLACK);
        mContainer = new FrameLayout(getContext());
        mContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        addView(mContainer, params);
        // Inflating with a root attaches the layout to mContainer. That is why the findViewById
        // calls below, which search this view's descendants, can find the WebView, back button and
        // placeholder.
        LayoutInflater.from(this.getContext()).inflate(R.layout.match_webview_layout_old, this.mContainer);
        webView = findViewById(R.id.webView);
        ivWebBack = findViewById(R.id.ivWebBack);
        PlaceholderSmallView ph = findViewById(R.id.placeholderSmall);
        ph.setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.text_black));
        // Retry reloads whatever page the WebView currently holds.
        ph.setPageErrorRetryListener(view -> webView.reload());
        // Each instance starts with an empty cache and no back history, so earlier pages cannot be
        // reached by going back.
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        WebSettings s = webView.getSettings();
        s.setDatabaseEnabled(true);

        // The same directory under the app cache dir serves as both app-cache and database path.
        String cacheDirectory = getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        s.setAppCachePath(cacheDirectory);
        s.setDatabasePath(cacheDirectory);
        webView.setDrawingCacheEnabled(true);
        // 关闭 application Cache 功能
        s.setAppCacheEnabled(false);

        WebUtils.addAgent(s);
        //禁用越界滚动
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        // This client drives the placeholder. A page start shows loading and clears isError. A
        // main-frame error sets isError and shows the error. The finish shows content only when
        // isError is still false.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resetting here lets a retry after a failure show content again once the new load
                // finishes.
                isError = false;
                ph.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Example: the main frame fails, so onReceivedError sets isError and shows the
                // error; onPageFinished then fires but skips showContent, and the error stays
                // visible.
                if (!isError) {
                    ph.showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload also reports failed subresources, so only main-frame failures
                // switch to the error view.
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    isError = true;
                    ph.showError("直播加载失败");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // The request overload exists only from API 21. Returning true tells the WebView
                // the app handled the navigation, so a link starting with this prefix loads
                // nothing.
                if (Build.VERSION.SDK_INT >= 21 && request != null && request.getUrl() != null
                        && (request.getUrl().toString().startsWith("ugkaoshi"))) {
                    return true;
                } else {
                    // The base request overload forwards to the String overload below, so other
                    // URLs end up there.
                    return super.shouldOverrideUrlLoading(webView, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links are loaded in this same WebView and reported as handled;
                // any other scheme falls back to the default behaviour.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时中止加载
                handler.cancel();
            }

        });
        // JavaScript and DOM storage are switched on only after the client is installed.
        s.setJavaScriptEnabled(true);
        s.setAllowContentAccess(true);
        s.setLoadsImagesAutomatically(true);//允许自动加载图片
        s.setUseWideViewPort(true);//将图片调整到适合webView的大小
        s.setLoadWithOverviewMode(false);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        s.setDomStorageEnabled(true);
        //支持缩放
        s.setSupportZoom(true);
        s.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 混合内容采用兼容模式
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //通过反射在可调试包中开启 WebView 调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Any failure to find or invoke the method is only printed; initialisation carries on.
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 拦截滑动事件
        webView.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
    }

    // The back button has no click handler until this is called. In full screen it first asks for
    // portrait, then hides the view, which also disables the sensor listener, then runs the
    // callback. When autoRotate is off, onOrientationPortrait does nothing, so the container stays
    // where it is.
    public void setBackListener(Function0<Unit> listener) {
        this.listener = listener;
        if (ivWebBack != null) {
            ivWebBack.setOnClickListener(view -> {
                if (isFullScreen) {
                    Activity activity = null;
                    if (getContext() instanceof Activity) {
                        activity = (Activity) getContext();
                    }
                    if (activity != null) onOrientationPortrait(activity);
                }
                setVisibility(View.GONE);
                if (this.listener != null) this.listener.invoke();
            });
        }
    }

    // Making the view visible also enables the sensor listener when autoRotate is on, before the
    // page starts loading.
    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url) {
        if (webView != null) {
            setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }

    // Loads without touching visibility, so a page can load while the view is hidden and the
    // sensor listener keeps its current state.
    @SuppressLint("SetJavaScriptEnabled")
    public void preloadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    private void renterFullScreen() {
        webView.reload();
    }

    // Back-button callback stored by setBackListener and run after the view hides itself.
    protected Function0<Unit> listener;
    protected Function0<Unit> listener2;
    // Shared between the client callbacks of one load: set by a main-frame error, cleared by the
    // next page start.
    boolean isError = false;

    private WebView webView;
    @Nullable
    protected BaseVideoController mAnimationController;
    // Gates the sensor listener and all three orientation handlers; when false, none of them
    // changes orientation or layout.
    boolean autoRotate = true;
    /**
     * 当前屏幕方向
     */
    private int currentOrientation = 0;
    // currentOrientation starts at 0, which matches none of these, so the first reading in any
    // band acts. Example: a first reading of 10 runs the portrait handler, which requests
    // portrait, exits full screen and notifies the listener with false.
    public static int PORTRAIT = 1;
    public static int LANDSCAPE = 2;
    public static int REVERSE_LANDSCAPE = 3;

    // The sensor listener runs only while visible with autoRotate on; any non-visible state turns
    // it off.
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

    // Removes the previous controller, then appends the new one filling the container. Being added
    // after the inflated layout, it draws above the web page. Passing null only removes.
    public void setVideoController(BaseVideoController mAnimationController) {
        mContainer.removeView(this.mAnimationController);
        this.mAnimationController = mAnimationController;
        if (this.mAnimationController != null) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            mContainer.addView(this.mAnimationController, params);
        }
    }

    private boolean isFullScreen() {
        return isFullScreen;
    }

    private boolean isFullScreen = false;

    // The container is removed from the content view and from this view before being re-added,
    // since a view that still has a parent cannot be added elsewhere. The back button's margin is
    // reset, which assumes its parent is a RelativeLayout.
    private void exitFullScreen() {
        isFullScreen = false;
        clearFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            contentView.removeView(mContainer);
            removeView(mContainer);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            addView(mContainer, params);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            params1.setMargins(0, 0, 0, 0);
            ivWebBack.setLayoutParams(params1);
        }

    }

    // Detaches the container from both possible parents, then adds it to the activity's content
    // view filling it. The back button is shifted right by the status bar height.
    private void enterFullScreen() {
        isFullScreen = true;
        setFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            removeView(mContainer);
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            contentView.removeView(mContainer);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            contentView.addView(mContainer, params);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            params1.setMargins(StatusBarUtil.getStatusHeight(activity), 0, 0, 0);
            ivWebBack.setLayoutParams(params1);
        }
    }

    /**
     * 切换到竖屏并退出全屏
     */
    protected void onOrientationPortrait(Activity activity) {
        if (activity == null) return;
        // Example: currentOrientation is LANDSCAPE and full screen is on, then the device reads
        // 10; the shortcut below is skipped, so it requests portrait, exits full screen and
        // reports false.
        if (autoRotate) {
            if (currentOrientation != PORTRAIT) {
                // Landscape without full screen only records the new value: no orientation
                // request, no layout change, no notification.
                if ((currentOrientation == LANDSCAPE || currentOrientation == REVERSE_LANDSCAPE) && !isFullScreen()) {
                    currentOrientation = PORTRAIT;
                    return;
                }
                currentOrientation = PORTRAIT;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                exitFullScreen();
                if (this.orientationChangeListener != null) {
                    orientationChangeListener.onChange(isFullScreen());
                }
            }

        }
    }

    /**
     * 切换到横屏并进入全屏
     */
    protected void onOrientationLandscape(Activity activity) {
        if (activity == null) return;
        if (autoRotate) {
            if (currentOrientation != LANDSCAPE) {
                // Portrait while already full screen only records the new value and returns,
                // leaving the layout and requested orientation as they are.
                if (currentOrientation == PORTRAIT && isFullScreen()) {
                    currentOrientation = LANDSCAPE;
                    return;
                }
                currentOrientation = LANDSCAPE;
                // Full screen is entered before the orientation request, so the listener below
                // always receives true on this path.
                if (!isFullScreen()) {
                    enterFullScreen();
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (this.orientationChangeListener != null) {
                    orientationChangeListener.onChange(isFullScreen());
                }
            }

        }
    }

    /**
     * 切换到反向横屏并进入全屏
     */
    protected void onOrientationReverseLandscape(Activity activity) {
        if (activity == null) return;
        if (autoRotate) {
            if (currentOrientation != REVERSE_LANDSCAPE) {
                if (currentOrientation == PORTRAIT && isFullScreen()) {
                    currentOrientation = REVERSE_LANDSCAPE;
                    return;
                }
                currentOrientation = REVERSE_LANDSCAPE;
                if (!isFullScreen()) {
                    enterFullScreen();
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                if (this.orientationChangeListener != null) {
                    orientationChangeListener.onChange(isFullScreen());
                }
            }

        }
    }

    /**
     * 重力感应监听者
     */
    private class MyOrientationEventListener extends OrientationEventListener {
        private Context myContext;

        /**
         * Keeps the context given at creation; when it is not an Activity, each handler gets null
         * and returns at once.
         */
        public MyOrientationEventListener(Context context) {
            super(context);
            myContext = context;
        }

        @Override
        public void onOrientationChanged(int rotation) {
            Activity activity = null;
            // Example: 270 falls in the landscape band, 80 in reverse landscape, while 45 or 300
            // match nothing and change nothing.
            if (myContext instanceof Activity) activity = (Activity) myContext;

            // Sensor angles run 0 to 359 and -1 when the device lies flat; -1 and the gaps between
            // bands match no branch, so the last orientation holds. Portrait covers 330 to 359
            // and 0 to 30.
            if (rotation >= 330 || (rotation >= 0 && rotation <= 30)) {
                onOrientationPortrait(activity);
            } else if (rotation >= 250 && rotation <= 290) {
                onOrientationLandscape(activity);
            } else if (rotation >= 60 && rotation <= 100) {
                onOrientationReverseLandscape(activity);
            }
        }
    }

    private MyOrientationEventListener orientationEventListener;


    // Walks only the appcompat ContextThemeWrapper chain; a context that is neither an
    // AppCompatActivity nor that wrapper yields null.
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

    /**
     * 设置成全屏
     */
    public void setFullScreen(Context mContext) {
        // A null result fails the instanceof check, so a context that does not resolve to an
        // AppCompatActivity leaves the window flags unchanged. The container still moves, since
        // that only needs an Activity.
        AppCompatActivity activity = getAppCompActivity(mContext);
        if (!(activity instanceof AppCompatActivity)) {//判断是否继承AppCompatActivity
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 清除全屏
     */
    public void clearFullScreen(Context mContext) {
        AppCompatActivity activity = getAppCompActivity(mContext);
        if (!(activity instanceof AppCompatActivity)) {//判断是否继承AppCompatActivity
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    // Applies at once, even while hidden; the next setVisibility call reapplies the rule that only
    // a visible view listens.
    public void setEnableOrientation(boolean enabled) {
        autoRotate = enabled;
        if (autoRotate) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    // Only acts in full screen, and only through onOrientationPortrait, so with autoRotate off it
    // changes nothing.
    public void stopFullScreen() {
        if (isFullScreen()) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            }
            if (activity != null) {
                onOrientationPortrait(activity);
            }
        }
    }

    // Optional; each handler that changes orientation passes the full-screen state after the
    // change.
    private ScreenOrientationChangeListener orientationChangeListener;
    public interface ScreenOrientationChangeListener {
        public void onChange(boolean isFullScreen);
    }


    // Replaces any earlier listener; null stops notifications.
    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }


}
