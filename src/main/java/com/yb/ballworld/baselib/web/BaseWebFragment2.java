/*
 * Hosts a WebView page whose URL, title and behaviour flags come from the fragment arguments,
 * which are copied into an Intent once in onCreate and read back by the getters. Subclasses supply
 * the WebView, refresh layout and progress bar. initContentView configures the WebView, and
 * initData then loads the URL. The WebViewClient keeps three flags (isError, isSuccess,
 * isFinished) so that a load error only shows an error page when it happens before the page has
 * finished loading successfully. The back key and back() step back through web history only when
 * the page is not on its first entry and the KEY_WEB_BACK extra allows it; otherwise back() closes
 * the activity.
 */
package com.yb.ballworld.baselib.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.base.fragment.BaseNavJavaFragment;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.utils.WebUtils;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.NetWorkUtils;

public abstract class BaseWebFragment2 extends BaseNavJavaFragment {

    /**
     * 网页URL
     */
    private String mWebUrl = null;
    /**
     * 网页title
     */
    private String mWebTitle = null;
    private View statusView;
    private Intent mIntent;

    private boolean isSuccess = false;
    private boolean isError = false;
    private boolean isFinished = false;

    /**
     * Both fields are read in init from the same KEY_WEB_JS_TYPE extra, one as an int array and
     * one as an int with a default of -1.
     */
    protected int[] typeJsList = null;
    protected int typeJs = -1;

    protected boolean isCleanCache() {
        return false;
    }

    /**
     * init runs before super.onCreate so that mIntent, which isShowToolBar, isCanBack and initData
     * all dereference, exists before any of them can be reached.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        init();
        super.onCreate(savedInstanceState);
    }

    private void init() {

        // Content debugging is turned on only for debuggable builds on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && getContext() != null
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            //只有4.4以上的可调试包才使用调试
            WebView.setWebContentsDebuggingEnabled(true);
        }

        mIntent = getIntent(getArguments());

        mWebUrl = mIntent.getStringExtra("KEY_WEB_URL");

        mWebTitle = mIntent.getStringExtra("KEY_WEB_TITLE");

        typeJsList = mIntent.getIntArrayExtra("KEY_WEB_JS_TYPE");
        typeJs = mIntent.getIntExtra("KEY_WEB_JS_TYPE", -1);
    }

    @Override
    public boolean isShowToolBar() {
        // Defaults to true, so the toolbar shows unless the caller passes false.
        boolean isShow = mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true);
        return isShow;
    }

    @Override
    public void initContentView() {

        ViewUtils.INSTANCE.setVisible(getProgressBar(), isProgressBarLoading());

        // Every SmartRefreshLayout gesture is switched off so that scrolling and pull gestures go
        // to the WebView alone.
        getSmartRefreshLayout().setEnablePureScrollMode(false);
        getSmartRefreshLayout().setEnableOverScrollDrag(false);
        getSmartRefreshLayout().setEnableRefresh(false);
        getSmartRefreshLayout().setEnableNestedScroll(false);
        getSmartRefreshLayout().setEnableLoadMore(false);

        // 初始化WebView
        initWebView();
    }

    @Override
    public void initData() {
        loadUrl(mWebUrl);
        setPageTitle(mWebTitle);

        boolean isShowBack = mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true);

        // Without the toolbar, the statusView placeholder is sized to the status bar height and
        // shown so that content does not sit under the status bar.
        if (!isShowBack) {
            statusView = findView(R.id.statusView);
            if (statusView != null) {
                setStatusBarHeight(statusView, true);
                setVisible(statusView);
            }
        }
    }

     abstract WebView getWebView();

     abstract SmartRefreshLayout getSmartRefreshLayout();

     abstract ProgressBar getProgressBar();

    protected boolean isProgressBarLoading() {
        return true;
    }

     @SuppressLint("SetJavaScriptEnabled")
     private void initWebView() {
         // region-WebView配置相关
         WebView webView = getWebView();
         if (webView == null) {
             return;
         }

         webView.setLongClickable(true);
         webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
         webView.setVerticalScrollBarEnabled(false);


         // 设置WebViewClient
         webView.setWebViewClient(new WebViewClient() {
             @Override
             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                 BaseWebFragment2.this.onPageStarted(view, url, favicon);
                 // isFinished is cleared on every new navigation, so a later error is again
                 // treated as a load failure.
                 isFinished = false;
             }

             @Override
             public void onPageFinished(WebView view, String url) {
                 if (!TextUtils.isEmpty(view.getTitle()) && TextUtils.isEmpty(mWebTitle)) {
                     setPageTitle(view.getTitle());
                 }
                 // isSuccess becomes true only if no error arrived since the last finish. isError
                 // is then reset so each page load is judged separately.
                 if (!isError) {
                     isSuccess = true;
                 }
                 isError = false;
                 isFinished = true;
                 BaseWebFragment2.this.onPageFinished(view, url);
             }

             @Override
             public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                     // The URL decision goes to the overridable shouldOverrideUrlLoading(WebView,
                     // String), which returns false by default and lets the WebView load the URL
                     // itself.
                     return BaseWebFragment2.this.shouldOverrideUrlLoading(view, request.getUrl().toString());
                 }
                 return super.shouldOverrideUrlLoading(view, request);
             }

             @Override
             public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                 super.onReceivedError(view, request, error);
                 isError = true;
                 // Errors after a successful finished load, such as a failing sub-resource fetched
                 // later, are ignored and keep the page on screen. For example, with isFinished
                 // and isSuccess both true, the method returns here.
                 if (isFinished && isSuccess) {
                     return;
                 }
                 isSuccess = false;
                 // The error page is shown only when the device is offline. Other load errors only
                 // clear isSuccess.
                 if (!NetWorkUtils.isNetConnected())
                     showPageError(getString(R.string.app_loading_error));
             }
         });

         // The chrome client, key listener, JavaScript, storage and cookie settings below are
         // applied only on API 21 and above. Older devices get only the WebViewClient and the
         // scroll settings.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             // setWebChromeClient对于我们监听js中的onAlert，onConfirm，onPrompt和onConsole消息是必要的。如果要使用onShowFileChooser，setWebChromeClient是必须的。
             webView.setWebChromeClient(new WebChromeClient() {
                 @Override
                 public void onProgressChanged(WebView view, int newProgress) {
                     //进度更新
                     if (isProgressBarLoading()) {
                         getProgressBar().setProgress(newProgress);
                         // The bar is hidden at 100 percent. onReload makes it visible again
                         // before reloading.
                         if (newProgress >= 100) {
                             ViewUtils.INSTANCE.setGone(getProgressBar());
                         }
                     }
                 }

                 @Override
                 public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                     //5.0后改变上传文件的处理方法
                     BaseWebFragment2.this.onShowFileChooser(webView, filePathCallback);
                     // Returning true tells the WebView that the app handles the chooser, so the
                     // subclass override must eventually deliver a result through
                     // filePathCallback.
                     return true;
                 }

                 @Override
                 public void onPermissionRequest(PermissionRequest request) {
                     //处理js申请权限答复
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                         // Every web permission request, such as camera or microphone access, is
                         // denied.
                         request.deny();
                     }
                 }

                 @Override
                 public void onReceivedTitle(WebView view, String title) {
                     super.onReceivedTitle(view, title);
                     // 获取标题，如果标题是404或500这样的错误时，设置错误占位图
                     if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(mWebTitle)) {
                         setPageTitle(title);
                         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                             if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                                 showPageError("");
                             }
                         }
                     }
                 }
             });

             webView.setOnKeyListener(new View.OnKeyListener() {
                 // 返回键按下时，网页可后退则后退
                 @Override
                 public boolean onKey(View view, int keyCode, KeyEvent event) {
                     if (event.getAction() == KeyEvent.ACTION_DOWN) {
                         // The back press is consumed only on ACTION_DOWN and only under the same
                         // conditions as back(). Returning false lets the host handle the back
                         // press.
                         if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !isOriginalUrl() && isCanBack()) {
                             webView.goBack();
                             return true;
                         }
                     }
                     return false;
                 }
             });

             // 启用JavaScript
             WebSettings webSettings = webView.getSettings();
             webSettings.setJavaScriptEnabled(true);
             // 去除js和android交互时的安全隐患
             webView.removeJavascriptInterface("searchBoxJavaBridge_");

             // The timestamp is stored before addWebJsInteract so that subclass bridges can read
             // the load start time from the intent.
             mIntent.putExtra("KEY_WEB_LOAD_URL_TIME", System.currentTimeMillis());

             addWebJsInteract(mIntent, webView);

             webSettings.setAllowContentAccess(true);
             webSettings.setLoadsImagesAutomatically(true);
             webSettings.setUseWideViewPort(true);
             webSettings.setLoadWithOverviewMode(false);

             webSettings.setDatabaseEnabled(true);
             webSettings.setDomStorageEnabled(true);
             webSettings.setSupportZoom(true);

             // Multiple-window support is enabled, but this class does not override
             // onCreateWindow.
             webSettings.setAppCacheEnabled(true);
             webSettings.setSupportMultipleWindows(true);
             WebUtils.addAgent(webSettings);

             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 // 不加载混合内容
                 webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
             }

             // 设置允许cookie
             CookieManager cookieManager = CookieManager.getInstance();
             cookieManager.setAcceptCookie(true);
         }

     }

     public void loadUrl(String url) {
         // Only the first non-empty URL is kept in mWebUrl. checkEnableLoad tests that stored
         // value, not the url argument.
         if (TextUtils.isEmpty(mWebUrl)) {
             mWebUrl = url;
         }
         // With no network or no stored URL, an error page is shown and nothing is loaded.
         if (checkEnableLoad()) {
             getWebView().loadUrl(url);
         }
     }

     protected void addWebJsInteract(Intent intent, WebView webView) {
     }

     /**
      * The network check runs first, so when offline the disconnection message is shown even if
      * the URL is also empty.
      */
     private boolean checkEnableLoad() {
         if (!NetWorkUtils.isNetConnected()) {
             showPageError(getString(R.string.app_network_disconnection));
             return false;
         }

         if (TextUtils.isEmpty(mWebUrl)) {
             showPageError(getString(R.string.app_web_empty));
             return false;
         }

         return true;
     }

     protected void onReload() {
         if (checkEnableLoad()) {
             if (isProgressBarLoading()) {
                 setVisible(getProgressBar());
             }
             getWebView().reload();
         }
     }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onResume() {
        // Both branches reach super.onResume on every API level this code can run on. resumeTimers
        // undoes the pauseTimers call made in onPause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            super.onResume();

        getWebView().resumeTimers();

    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onPause() {
        // WebView.pauseTimers pauses layout, parsing and JavaScript timers for every WebView in
        // the process, not only this one.
        getWebView().pauseTimers();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            super.onPause();
    }

    @Override
    protected void onBackClick() {
        getPageActivity().finish();
    }

     @Override
     protected int getRightImageResource() {
         return 0;
     }

     /**
    * web回退
    */

    public void back() {
        // The work is posted to the UI thread because WebView methods must run there, which lets
        // callers on other threads use back().
        getPageActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getWebView().canGoBack() && !isOriginalUrl() && isCanBack()) {
                    getWebView().goBack();
                } else {
                    getPageActivity().finish();
                }
            }
        });
    }

    /**
     * When no progress bar is used, the base class loading view stands in for it. onPageFinished
     * hides that view again.
     */
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!isProgressBarLoading()) {
            showPageLoading();
        }
    }

    protected void onPageFinished(WebView webView, String url) {
        // 启用硬件加速
        if (getWebView() != null) {
            // Hardware layering is switched on only after the first load completes.
            getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        hidePageLoading();
    }

    protected String getWebTitle() {
        return mWebTitle;
    }

     @Override
     protected String getWebUrl() {
         return mWebUrl;
     }

    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    protected boolean isCanBack() {
        // KEY_WEB_BACK defaults to true. When it is false, back navigation always closes the
        // activity instead of stepping back through web history.
        return mIntent.getBooleanExtra("KEY_WEB_BACK", true);
    }

    protected void onShowFileChooser(ValueCallback<Uri> uploadMsg) {
    }

     // 针对5.0以后的适配，文件上传回调
     protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
     }

    protected boolean isUseSonic() {
        return AndroidSpUtils.checkInitThirdsdkInit();
    }

     /**
      * The URL of the first history entry is compared with the URL of the current entry. When they
      * match, the user is on the page that was opened first, so back() finishes the activity.
      */
     protected boolean isOriginalUrl() {
         return getWebView().copyBackForwardList().getItemAtIndex(0).getUrl()
                 .equals(getWebView().copyBackForwardList().getCurrentItem().getUrl());
     }

     @Override
     public void onDetach() {
         final WebView webView = getWebView();
         // The WebView is removed from its parent and stopped before destroy(), because a WebView
         // must be out of the view hierarchy before it is destroyed.
         ViewParent viewParent = webView.getParent();
         if (null != viewParent && viewParent instanceof ViewGroup) {
             ((ViewGroup) viewParent).removeView(webView);
         }
         webView.stopLoading();
         webView.getSettings().setJavaScriptEnabled(false);
         webView.removeAllViews();
         webView.destroy();
         super.onDetach();

     }

     /**
      * Returns an empty Intent when there are no arguments, so mIntent is never null and every
      * extra read falls back to its default.
      */
     private Intent getIntent(Bundle bundle) {
         Intent intent = new Intent();
         if (bundle != null) {
             intent.putExtras(bundle);
         }
         return intent;
     }

}
