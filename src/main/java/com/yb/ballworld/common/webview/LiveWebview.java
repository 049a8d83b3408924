/*
 * Wraps a WebView for live-stream pages in a layout with a placeholder view that shows loading,
 * content or a retryable error. The WebView client drives the placeholder through its page start,
 * finish and main-frame error callbacks. Those callbacks share the isError flag, so a page that
 * finishes after an error keeps the error shown. Settings turn on JavaScript, DOM and database
 * storage, and mixed content. A touch listener keeps drag movement from reaching the page.
 */
package com.yb.ballworld.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.utils.WebUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderSmallView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class LiveWebview extends FrameLayout {
    private WebView webView;

    public LiveWebview(@NonNull Context context) {
        this(context, null);
    }

    public LiveWebview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveWebview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // Set by a main-frame load error, cleared when the next page starts, and read in
    // onPageFinished.
    private boolean isError;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_webview_layout_old, this, true);
        webView = (WebView) findViewById(R.id.webView);
        ImageView ivWebBack = findViewById(R.id.ivWebBack);
        ivWebBack.setVisibility(View.GONE);
        PlaceholderSmallView placeholderSmall = findViewById(R.id.placeholderSmall);
        placeholderSmall.setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.text_black));
        // Retry reloads the current page, which runs onPageStarted again and resets the error
        // state.
        placeholderSmall.setPageErrorRetryListener(view -> webView.reload());
        // Each new instance drops cached resources, including disk files, and clears back history.
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        WebSettings settings = webView.getSettings();

        // 开启database storage API功能
        settings.setDatabaseEnabled(true);
        // The same webcache folder under the app cache directory serves as both the app cache path
        // and the database path; app cache itself is turned off below.
        String cacheDirPath = getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        settings.setAppCachePath(cacheDirPath);
        settings.setDatabasePath(cacheDirPath);

        webView.setDrawingCacheEnabled(true);
        settings.setAppCacheEnabled(false);    //禁用APP缓存
        WebUtils.addAgent(settings);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isError = false;
                placeholderSmall.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // WebView still calls onPageFinished after a failed main-frame load, so this check
                // keeps the error view in place.
                if (!isError) {
                    placeholderSmall.showContent();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images or scripts are ignored; only a failure
                // of the page itself switches to the error view.
                if (request.isForMainFrame()) {
                    isError = true;
                    placeholderSmall.showError("直播加载失败");
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // URLs beginning with this prefix are swallowed by returning true. Any other URL
                // goes to the default implementation, which passes it on to the string overload
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request != null) {
                        if (request.getUrl() != null) {
                            if (request.getUrl().toString().startsWith("ugkaoshi")) {
                                return true;
                            }
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this same WebView rather than being handed
                // elsewhere; other schemes get the default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时一律取消加载
                handler.cancel();
            }
        });

        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Webview在安卓5.0之前默认允许其加载混合网络协议内容
            //在安卓5.0之后，默认不允许加载http与https混合内容，需要设置webview允许其加载混合网络协议内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Remote debugging is turned on only for debuggable builds. The static method is looked up
        // by reflection and invoked with a null receiver, and any reflection failure is printed
        // and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(null, true);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Returning true for ACTION_MOVE consumes drags before the WebView sees them, so the page
        // cannot be scrolled or panned. Down and up events still reach it, so taps work.
        webView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
    }

    // Makes this view visible before loading.
    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url) {
        if (webView != null) {
            setVisibility(VISIBLE);
            webView.loadUrl(url);

        }
    }

    // Loads without changing visibility, so a hidden instance can fetch the page before loadUrl
    // shows it.
    @SuppressLint("SetJavaScriptEnabled")
    public void preloadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
