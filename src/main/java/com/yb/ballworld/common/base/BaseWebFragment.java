/*
 * Shows one web page in a WebView placed inside a refresh layout, together with a placeholder view
 * and a progress bar. Arguments are read once in onCreate into a private Intent that supplies the
 * URL, an optional fixed title and the JS bridge type codes. initView finds the views, wires the
 * placeholder's retry to initData and configures the WebView, and initData shows the loading state
 * and loads the URL. loadUrl and onReload first call checkEnableLoad, which swaps in an error or
 * empty placeholder instead of loading. The WebViewClient and WebChromeClient keep the isLoading,
 * isSuccess and isError flags and forward page events to protected hooks that subclasses override,
 * and onDetach tears the WebView down.
 */
package com.yb.ballworld.common.base;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.utils.WebUtils;
import com.yb.ballworld.baselib.web.interact.CommonJsInterface;
import com.yb.ballworld.baselib.web.interact.MainInteract;
import com.yb.ballworld.baselib.web.provider.AnchorApplyJsProvider;
import com.yb.ballworld.baselib.web.provider.RegisterActivitiesJsProvider;
import com.yb.ballworld.baselib.web.provider.WalletJsProvider;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;

import java.util.Map;

/**
 * 加载网页的Fragment
 */
public class BaseWebFragment extends BaseRefreshFragment {
    protected WebView baseWebView;
    private ProgressBar baseWebProgressBar;
    private SmartRefreshLayout smartRefreshLayout;
    protected PlaceholderView placeholderView;
    /**
     * True once a page finishes with no error reported during that load; onReceivedError clears
     * it.
     */
    private boolean isSuccess = false;
    /**
     * Set by onReceivedError and reset by the next onPageFinished, so it only covers the load in
     * progress.
     */
    private boolean isError = false;

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * 获得页面统一占位控件
     *
     * @return
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private String mWebUrl, mWebTitle;
    private Intent mIntent;
    /**
     * True between onPageStarted and onPageFinished, or until onReceivedError.
     */
    private boolean isLoading = false;
    //webJSType 列表
    private int[] typeJsList = new int[0];
    //单个 webType.
    private int typeJs = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_scroll_web;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // init runs before super.onCreate, so the URL, title and JS types are already read, and
        // setPageTitle already called, by the time the base class's onCreate runs.
        init();
        super.onCreate(savedInstanceState);
    }


    //初始化层，用于获取数据，给变量赋值初始化操作
    private void init() {
        // WebView remote debugging is turned on only above API 19 and only when the app is built
        // debuggable.
        if (Build.VERSION.SDK_INT > 19 && getContext() != null
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The arguments are wrapped in an Intent so the typed getters with defaults can be used;
        // with no arguments every read below gets its default, null or -1.
        mIntent = getIntent(getArguments());
        mWebUrl = mIntent.getStringExtra("KEY_WEB_URL");
        mWebTitle = mIntent.getStringExtra("KEY_WEB_TITLE");
        // Both reads use the same key. If an int[] was stored, typeJsList gets it and typeJs stays
        // -1. If a single int was stored, the array read gives null and typeJs gets the value.
        typeJsList = mIntent.getIntArrayExtra("KEY_WEB_JS_TYPE");
        typeJs = mIntent.getIntExtra("KEY_WEB_JS_TYPE", -1);
        // A preset title is applied at once; titles from the page later replace it only when this
        // extra was empty.
        setPageTitle(mWebTitle);
    }

    private Intent getIntent(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        return intent;
    }

    /**
     * 判断加载的url的合法性
     *
     * @return
     */
    public boolean checkEnableLoad() {
        // Returns false after swapping in a placeholder, so callers touch the WebView only on
        // true; the network test runs first, so an offline device shows the disconnection message
        // even when the URL is missing.
        if (!NetWorkUtils.isNetConnected(getContext())) {
            //网络不好时显示错误页面
            showPageError(getString(R.string.app_network_disconnection));
            return false;
        }
        if (TextUtils.isEmpty(mWebUrl)) {
            //空页面
            showPageError(getString(R.string.app_web_empty));
            return false;
        }
        if (!mWebUrl.startsWith("http")) {
            showPageEmpty(getString(R.string.app_web_error));
            return false;
        }
        return true;
    }

    /**
     * 重写initView
     */
    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder_web);
        baseWebView = (WebView) findView(R.id.baseWebView);
        baseWebProgressBar = (ProgressBar) findView(R.id.baseWebProgressBar);
        //初始化刷新帮助类
        initRefreshView();
        // Pull-to-refresh and load-more are both switched off for the web page.
        enableRefresh(false);
        enableLoadMore(false);
        // Initial bar visibility follows isProgressBarLoading, which also decides in onPageStarted
        // whether the placeholder loading state is used instead.
        if (isProgressBarLoading()) {
            setVisible(getProgressBar());
        } else {
            setGone(getProgressBar());
        }
        if (this.getPlaceholderView() != null) {
            // Retry on the error placeholder reruns initData, which reloads the current mWebUrl.
            this.getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
        // initWebView reads baseWebView, so it has to follow the findView calls.
        initWebView();
    }

    protected ProgressBar getProgressBar() {
        return baseWebProgressBar;
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * 显示加载状态并加载网页
     */
    @Override
    protected void initData() {

        // The loading state is shown before loadUrl; if checkEnableLoad rejects the URL, it
        // replaces this state with an error or empty placeholder.
        showPageLoading();
        if (getWebView() != null) {
            getWebView().setVisibility(View.VISIBLE);
        }
        loadUrl(mWebUrl);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * 初始化webview相关配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Without a WebView in the layout, no configuration happens at all.
        final WebView webView = this.getWebView();
        if (webView != null) {
            int systemVersion = Build.VERSION.SDK_INT;
            webView.setLongClickable(true);
            //滚动到顶部或底部的阴影现象，隐藏滚动条
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.setVerticalScrollBarEnabled(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    isLoading = true;
                    super.onPageStarted(view, url, favicon);
                    // The overridable hook runs after isLoading is set and the default client has
                    // handled the event.
                    BaseWebFragment.this.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    isLoading = false;
                    try {
                        // Both branches hide the loading state; only a load with no reported error
                        // marks isSuccess.
                        if (!isError) {
                            isSuccess = true;
                            hidePageLoading();
                        } else {
                            hidePageLoading();
                        }
                        // Reset here so the next navigation starts without the previous error.
                        isError = false;
                        BaseWebFragment.this.onPageFinished(view, url);
                        // After the hook, a lost connection overrides whatever rendered with the
                        // disconnection error, and only while the fragment is active; the title
                        // step below is then skipped.
                        if (!NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                            if (isActive()) {
                                showPageError(getString(R.string.app_network_disconnection));
                            }
                            return;
                        }
                        // The document title is used only when no title came in the arguments.
                        if (!TextUtils.isEmpty(view.getTitle()) && TextUtils.isEmpty(mWebTitle)) {
                            setPageTitle(view.getTitle());
                        }

                    } catch (Exception ex) {
                        // Any exception in this callback is printed and swallowed, so the WebView
                        // keeps running.
                        ex.printStackTrace();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // From Lollipop on, the URL string goes to the overridable
                    // shouldOverrideUrlLoading; its default false lets the WebView load the link
                    // itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return BaseWebFragment.this.shouldOverrideUrlLoading(view, request.getUrl().toString());
                    } else {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // A failed load clears isSuccess and isLoading at once; isError stays set
                    // until the next onPageFinished reads and resets it.
                    isError = true;
                    isSuccess = false;
                    isLoading = false;
                    hidePageLoading();
                }
            });
            // The chrome client, back-key handling, JavaScript bridges and every WebSettings
            // change below apply only on API 21 and later; older devices get just the
            // WebViewClient and scroll settings.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // Progress is drawn only in progress-bar mode; at 100 the bar is hidden
                        // and stays hidden until onReload shows it again.
                        if (isProgressBarLoading()) {
                            getProgressBar().setProgress(newProgress);
                            if (newProgress >= 100) {
                                ViewUtils.INSTANCE.setGone(getProgressBar());
                            }
                        }
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        // Returning true tells the WebView the chooser is being handled, so the
                        // subclass hook is expected to answer filePathCallback.
                        BaseWebFragment.this.onShowFileChooser(webView, filePathCallback);
                        return true;
                    }

                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        // Every requested resource is granted only when the page origin has the
                        // same scheme and host as mWebUrl; any other origin falls to the default
                        // WebChromeClient handling, which denies.
                        if (Build.VERSION.SDK_INT >= 21 && isLoadedOrigin(request.getOrigin()))
                            request.grant(request.getResources());
                        else
                            super.onPermissionRequest(request);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(mWebTitle)) {
                            setPageTitle(title);
                            // Below API 23 an error page is detected from its title: a title
                            // holding "404", "500" or "Error", e.g. "404 Not Found", shows the
                            // error placeholder with an empty message.
                            if (Build.VERSION.SDK_INT < 23) {
                                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                                    //判断标题 title 中是否包含有“404”或500，或者Error
                                    showPageError("");
                                }
                            }
                        }
                    }
                });
                webView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // A back key-down is consumed only when there is history and the current
                        // page is not the first entry; otherwise false lets the host handle it.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                                if (!isOriginalUrl()) {
                                    webView.goBack();// 返回前一个页面
                                    return true;
                                }
                            }
                        }
                        //继续分发
                        return false;
                    }
                });
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                //记录一些webview的浏览信息
                mIntent.putExtra("KEY_WEB_LOAD_URL_TIME", System.currentTimeMillis());
                //自定义的interface方法，h5通过该类可以调用Android的类或方法
                addJavascriptInterface(webView);
                // 解决漏洞，这样可以安全一点
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                //允许webview对content的访问
                settings.setAllowContentAccess(true);
                settings.setLoadsImagesAutomatically(true);
                //告诉webview关于屏幕的宽高，并支持JS脚本中的window.screen.width的属性
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(false);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setSupportZoom(true);
                settings.setAppCacheEnabled(true);
                settings.setSupportMultipleWindows(true);
                WebUtils.addAgent(settings);
                if (Build.VERSION.SDK_INT >= 21) {
                    // An https page may not load http subresources.
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                // CookieManager is a process-wide singleton, so this setting applies to every
                // WebView in the app.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
            }
        }
    }


    private boolean isLoadedOrigin(Uri origin) {
        if (origin == null || TextUtils.isEmpty(mWebUrl)) {
            return false;
        }
        Uri loaded = Uri.parse(mWebUrl);
        String scheme = origin.getScheme();
        String host = origin.getHost();
        return scheme != null && host != null
                && scheme.equalsIgnoreCase(loaded.getScheme())
                && host.equalsIgnoreCase(loaded.getHost());
    }

    /**
     * 设置分配的JsInterface
     *
     * @param webView 对应的webView
     */
    private void addJavascriptInterface(WebView webView) {
        // A non-empty array wins, and the single code is used only when no array was supplied; an
        // exception while registering is printed and stops the remaining codes.
        try {
            if (typeJsList != null && typeJsList.length > 0) {
                for (int typeJs : typeJsList) {
                    addJavascriptType(typeJs, webView);
                }
            } else if (typeJs != -1) {
                addJavascriptType(typeJs, webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分配不同的 jsinterface
     */

    @SuppressLint("JavascriptInterface")
    private void addJavascriptType(int typeJs, WebView webView) {
        // Each code registers one bridge under the name its getName returns, and codes not listed
        // here add nothing. Codes 204, 206 and 207 fetch their providers through ARouter paths and
        // are skipped when navigation returns null; 201 and 205 are created directly, and only
        // CommonJsInterface also receives this fragment.
        if (typeJs == 201) {
            //证明通用的
            CommonJsInterface commonJsInterface = new CommonJsInterface();
            commonJsInterface.init(mContext, webView, this);
            webView.addJavascriptInterface(commonJsInterface, commonJsInterface.getName());
        } else if (typeJs == 204) {
            AnchorApplyJsProvider serviceProvider = (AnchorApplyJsProvider) ARouter.getInstance()
                    .build("/LIVE/AnchorApplyJsInterface")
                    .navigation();
            if (serviceProvider != null) {
                serviceProvider.init(mContext, webView);
                webView.addJavascriptInterface(serviceProvider, serviceProvider.getName());
            }
        } else if (typeJs == 205) {
            //证明是主页使用的 Js
            MainInteract interact = new MainInteract();
            interact.init(mContext, webView);
            webView.addJavascriptInterface(interact, interact.getName());
        } else if (typeJs == 206) {
            WalletJsProvider serviceProvider = (WalletJsProvider) ARouter.getInstance()
                    .build("/USER/WalletJsInterface")
                    .navigation();
            if (serviceProvider != null) {
                serviceProvider.init(mContext, webView);
                webView.addJavascriptInterface(serviceProvider, serviceProvider.getName());
            }
        } else if (typeJs == 207) {
            RegisterActivitiesJsProvider serviceProvider = (RegisterActivitiesJsProvider) ARouter.getInstance()
                    .build("/LIVE/RegisterActivitiesJsInterface")
                    .navigation();
            if (serviceProvider != null) {
                serviceProvider.init(mContext, webView);
                webView.addJavascriptInterface(serviceProvider, serviceProvider.getName());
            }
        }
    }


    public void loadUrl(String url) {
        // mWebUrl is updated even when the checks fail, so a later retry or permission check uses
        // this URL.
        mWebUrl = url;
        if (checkEnableLoad()) {
            this.getWebView().loadUrl(url);
        }
    }


    /**
     * 刷新数据
     */
    protected void onReload() {
        // Unlike initData, no placeholder loading state is shown; only the progress bar is reset,
        // and it is hidden when the checks fail.
        if (checkEnableLoad()) {
            if (isProgressBarLoading()) {
                setVisible(getProgressBar());
            } else {
                setGone(getProgressBar());
            }
            getWebView().reload();
        } else {
            setGone(getProgressBar());
        }
    }


    public WebView getWebView() {
        return baseWebView;
    }

    @Override
    public void onDetach() {
        // Teardown order: remove from the parent, stop loading, turn off JavaScript, remove child
        // views, then destroy; WebView.destroy expects the view to be out of the hierarchy first.
        final WebView mWebView = getWebView();
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null && (parent instanceof ViewGroup)) {
                ViewGroup mViewGroup = (ViewGroup) parent;
                mViewGroup.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDetach();
    }


    ///////////////////////////////////////////////////////////////////////////
    //子类可重写方法,对浏览器的事件进行监听
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 当页面即将被加载时回调
     *
     * @param view    WebView
     * @param url     url
     * @param favicon 图标
     */
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        // In progress-bar mode the bar alone shows loading; otherwise the placeholder loading
        // state is shown on each page start.
        if (!isProgressBarLoading()) {
            showPageLoading();
        }

    }

    protected void onPageFinished(WebView view, String url) {
        // Runs after the client's own hidePageLoading for every finished page, failed loads
        // included.
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        hidePageLoading();
    }

    /**
     * web页面被打开
     *
     * @param view WebView
     * @param url  url
     * @return 是否覆盖shouldOverrideUrlLoading
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The default lets the WebView handle every navigation itself.
        return false;
    }

    /**
     * 设置webtitle
     *
     * @param title
     */
    protected void setPageTitle(String title) {
    }

    /**
     * Does nothing by default; since the chrome client returns true, a subclass that supports file
     * uploads answers filePathCallback here.
     */
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
    }

    protected void onShowFileChooser(ValueCallback<Uri> valueCallback) {
    }

    /**
     * Defaults to progress-bar mode; returning false switches page starts to the placeholder
     * loading state.
     */
    protected boolean isProgressBarLoading() {
        return true;
    }

    protected String getWebTitle() {
        return mWebTitle;
    }

    protected String getWebUrl() {
        return mWebUrl;
    }

    protected boolean isCanBack() {
        // Defaults to true when KEY_WEB_BACK is absent from the arguments.
        return mIntent.getBooleanExtra("KEY_WEB_BACK", true);
    }

    protected boolean isOriginalUrl() {
        // True when the current history entry has the same URL as the first one, so the back key
        // is then passed on to the host.
        return TextUtils.equals(getWebView().copyBackForwardList().getItemAtIndex(0).getUrl(),
                getWebView().copyBackForwardList().getCurrentItem().getUrl());
    }

    /**
     * 获得header
     *
     * @return
     */
    protected Map<String, String> getHeaderMap() {
        return null;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

}
