/*
 * Hosts a web page in a WebView that the subclass supplies, with launch options read from the
 * fragment arguments. init copies the arguments into an Intent before super.onCreate, and the
 * overrides here read URL, title, toolbar and back-navigation flags from it, so they depend on
 * onCreate having run. initContentView configures the WebView with a WebViewClient and
 * WebChromeClient that track load state, route phone, SMS and mail links, grant same-origin
 * permission requests and show fullscreen video through the WindowManager. Loading always passes
 * through checkEnableLoad. onDetach detaches and destroys the WebView.
 */
package com.yb.ballworld.baselib.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.RequiresApi

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yb.ballworld.baselib.R
import com.yb.ballworld.baselib.base.fragment.BaseNavJavaFragment
import com.yb.ballworld.baselib.utils.ViewUtils
import com.yb.ballworld.baselib.utils.WebUtils
import com.yb.ballworld.common.utils.NetWorkUtils

abstract class BaseWebFragment : BaseNavJavaFragment() {

    /**
     * Custom view handed over by WebChromeClient for fullscreen video. It is non-null only while
     * it is attached to the window manager, and it is removed by onHideCustomView or onBackClick.
     */
    private var fullScreenView: View? = null

    private var mWebUrl: String? = null
    private var mWebTitle: String? = null

    /**
     * Arguments wrapped in an Intent so extras can be read with Intent getters. It is lateinit and
     * assigned in init, so every member that reads it throws if it runs before onCreate.
     */
    private lateinit var mIntent: Intent

    private var mWindowManager: WindowManager? = null

    /**
     * Load-state flags. isError is set by onReceivedError and cleared at each onPageFinished.
     * isSuccess turns true when a page finishes with no error since the last finish. isFinished is
     * false between onPageStarted and onPageFinished.
     */
    private var isError = false
    private var isSuccess = false
    private var isFinished = false

    /**
     * Both typeJsList and typeJs are filled from the KEY_WEB_JS_TYPE extra, one as an int array
     * and one as an int that defaults to -1 when absent.
     */
    var typeJsList: IntArray? = null
    private var webViewRightText : String = ""

    var typeJs = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // init runs before super.onCreate, so mIntent and the parsed extras already exist when the
        // base class's onCreate reaches any override here.
        init()
        super.onCreate(savedInstanceState)
    }

    private fun init() {
        mWindowManager = activity?.windowManager
        // Remote debugging is switched on only for debuggable builds above KitKat. The setting is
        // static, so it applies to every WebView in the process.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && context != null
            && (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // 启用调式
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Null arguments give an empty Intent, so every extra falls back to its default: URL and
        // title null, toolbar shown, typeJs -1.
        mIntent = getIntent(arguments)
        mWebUrl = mIntent.getStringExtra("KEY_WEB_URL")
        mWebTitle = mIntent.getStringExtra("KEY_WEB_TITLE")
        if(mIntent.hasExtra("KEY_WEB_RIGHT_TEXT")){
            webViewRightText = mIntent.getStringExtra("KEY_WEB_RIGHT_TEXT")
        }
        typeJsList = mIntent.getIntArrayExtra("KEY_WEB_JS_TYPE")
        typeJs = mIntent.getIntExtra("KEY_WEB_JS_TYPE", -1)
    }

    override fun getRightText(): String {
        return webViewRightText
    }

    override fun isShowToolBar(): Boolean {
        return mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true)
    }

    override fun initContentView() {
        // The progress bar is visible only when isProgressBarLoading is true, and
        // onProgressChanged hides it again at 100.
        ViewUtils.setVisible(getProgressBar(), isProgressBarLoading())
        getSmartRefreshLayout()?.apply {
            setEnablePureScrollMode(false)// 是否开启纯滚动模式
            setEnableOverScrollDrag(false)// 是否启用越界拖动（仿苹果效果）
            setEnableRefresh(false)// 是否启用下拉刷新
            setEnableNestedScroll(false)//是否启用嵌套滚动
            setEnableLoadMore(false)// 是否支持上拉加载
        }
        initWebView()
    }


    override fun initData() {
        // loadUrl may show an error page instead of loading. A null title here is later filled
        // from the page's own title, because the page-title callbacks only act while mWebTitle is
        // empty.
        loadUrl(mWebUrl)
        setPageTitle(mWebTitle)
        if (!mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true)) {
            // With the toolbar hidden, statusView is sized to the status bar height and shown.
            // view!! requires the fragment's view to exist.
            setStatusBarHeight(view!!.findViewById(R.id.statusView), true)
            setVisible(view!!.findViewById(R.id.statusView))
        }
    }


    override fun getWebUrl(): String? {
        return mWebUrl
    }

    private fun fullScreen(view: View) {
        // Only KitKat also gets IMMERSIVE_STICKY. Every other level gets the same flags without
        // it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        getWebView()?.run {
            setLongClickable(true)
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            webViewClient = object : WebViewClient() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    var isOverrideUrl = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // 解决部分电话机跳转 tel:/mailto:/sms: 修改跳转拨号页面,包括系统信息app和邮件
                        val url = request?.url?.toString()
                        if (url?.startsWith("tel:") == true ||
                            url?.startsWith("sms:") == true ||
                            url?.startsWith("mailto:") == true
                        ) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(url)
                                }
                                activity?.startActivity(intent)
                            } catch (ignored: ActivityNotFoundException) {
                            }
                            return true
                        }
                        // 调用重写方法shouldOverrideUrlLoading(WebView view, String url)
                        isOverrideUrl = this@BaseWebFragment.shouldOverrideUrlLoading(view, request?.url?.toString())
                    } else {
                        isOverrideUrl = super.shouldOverrideUrlLoading(view, request)
                    }
                    return isOverrideUrl
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    this@BaseWebFragment.onPageStarted(view, url, favicon)
                    // The flag is reset after the subclass hook, so the hook still sees isFinished
                    // from the previous page.
                    isFinished = false
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The page title is used only when the caller passed no title.
                    if (!TextUtils.isEmpty(view?.title) && TextUtils.isEmpty(mWebTitle)) {
                        setPageTitle(view?.title)
                    }
                    if (!isError) {
                        isSuccess = true
                    }
                    isError = false
                    isFinished = true
                    // The flags are updated before the subclass hook, so the hook sees this load's
                    // final state.
                    this@BaseWebFragment.onPageFinished(view, url)
                }


                // No error page is shown once a page has finished successfully. Before that, one
                // is shown only when the network is down. Example: isFinished and isSuccess are
                // both true, so a later failing resource changes nothing but isError. This
                // overload is only invoked from API 23 on, which pairs with the title check below
                // M in onReceivedTitle.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    isError = true
                    if (isFinished && isSuccess) {
                    } else {
                        isSuccess = false
                        if (!NetWorkUtils.isNetConnected()) {
                            showPageError(getString(R.string.app_loading_error))
                        }
                    }
                }
            }
            // Below Lollipop no chrome client is installed, so file choosing, permissions,
            // fullscreen video and progress updates are not handled here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webChromeClient = object : WebChromeClient() {

                    override fun onShowFileChooser(
                        webView: WebView,
                        filePathCallback: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams
                    ): Boolean {
                        // Returning true tells the WebView the callback is taken over, so a
                        // subclass must eventually invoke filePathCallback. The default hook does
                        // nothing.
                        this@BaseWebFragment.onShowFileChooser(webView, filePathCallback)
                        return true
                    }


                    override fun onPermissionRequest(request: PermissionRequest) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // All requested resources are granted only when the requesting origin
                            // matches the loaded URL's scheme, host and port. Any other origin is
                            // denied.
                            if (isWebUrlOrigin(request.origin)) {
                                request.grant(request.resources)
                            } else {
                                request.deny()
                            }
                        }
                    }


                    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                        // The video view is added as a separate application window, its system
                        // bars are hidden, and it gets bottom padding equal to the navigation bar
                        // height when a navigation bar exists. It is kept in fullScreenView so it
                        // can be removed later.
                        super.onShowCustomView(view, callback)
                        // 处理Video全屏
                        mWindowManager?.addView(
                            view, WindowManager.LayoutParams(
                                WindowManager.LayoutParams.TYPE_APPLICATION
                            )
                        )
                        if (view != null) {
                            fullScreen(view)
                        }
                        fullScreenView = view
                        if (ImmersionBar.hasNavigationBar(pageActivity)) {
                            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(pageActivity)
                            if (fullScreenView != null) {
                                fullScreenView!!.setPadding(-1, -1, -1, navigationBarHeight)
                            }
                        }

                    }

                    override fun onHideCustomView() {
                        // The view is removed from the window manager at once and the reference is
                        // cleared, so onBackClick does not remove it a second time.
                        mWindowManager?.removeViewImmediate(fullScreenView)
                        fullScreenView = null

                    }

                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        if (isProgressBarLoading()) {
                            getProgressBar()?.progress = newProgress
                            if (newProgress >= 100) {
                                ViewUtils.setGone(getProgressBar())
                            }
                        }
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        super.onReceivedTitle(view, title)
                        // Below M, a title containing 404, 500 or Error is treated as a failed
                        // load and shows an error page with an empty message.
                        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(mWebTitle)) {
                            setPageTitle(title)
                            // 手动判断页面是否出错了
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                if (title!!.contains("404") || title.contains("500") || title.contains("Error")) {
                                    showPageError("")
                                    return
                                }
                            }
                        }
                    }

                }
            }
            // Only ACTION_DOWN of the back key is handled. It goes back in history when canGoBack,
            // the current entry is not the first one and KEY_WEB_BACK allows it. Returning false
            // lets the key propagate.
            setOnKeyListener { _, i, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                    if (canGoBack() && !isOriginalUrl() && isCanBack()) {
                        goBack()
                        return@setOnKeyListener true
                    }
                }
                false
            }
            settings.apply {
                javaScriptEnabled = true
                // 避免WebView的远程代码执行漏洞 删除 searchBox接口
                removeJavascriptInterface("searchBoxJavaBridge_")

                // The timestamp is written into mIntent just before addWebJsInteract, so the
                // subclass receives the setup time along with this WebView.
                mIntent.putExtra("KEY_WEB_LOAD_URL_TIME", System.currentTimeMillis())
                addWebJsInteract(mIntent, this@run)

                allowContentAccess = true // 是否可访问Content Provider的资源，默认值 true
                loadsImagesAutomatically = true

                setUseWideViewPort(true)
                setLoadWithOverviewMode(false)
                databaseEnabled = true
                domStorageEnabled = true
                setAppCacheEnabled(true)
                setSupportZoom(true)
                setSupportMultipleWindows(true)
                WebUtils.addAgent(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 5.0以上不加载混合内容: https 页面里的 http 资源不加载
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
            }
            CookieManager.getInstance().setAcceptCookie(true)
            return
        }
    }

    private fun isWebUrlOrigin(origin: Uri?): Boolean {
        val base = mWebUrl?.let { Uri.parse(it) } ?: return false
        if (origin == null || TextUtils.isEmpty(base.host)) {
            return false
        }
        return base.scheme.equals(origin.scheme, true) &&
                base.host.equals(origin.host, true) &&
                base.port == origin.port
    }

    protected open fun isCleanCache() = false

    protected open fun addWebJsInteract(intent: Intent?, webView: WebView?) {

    }

    protected open fun isProgressBarLoading(): Boolean {
        return true
    }

    abstract fun getSmartRefreshLayout(): SmartRefreshLayout?
    abstract fun getWebView(): WebView?
    abstract fun getProgressBar(): ProgressBar?

    open fun loadUrl(url: String?) {
        // Nothing loads when checkEnableLoad fails. It shows the error page itself.
        if (checkEnableLoad()) {
            getWebView()?.loadUrl(url)
        }
    }

    protected open fun onReload() {
        if (checkEnableLoad()) {
            // The progress bar is shown again because onProgressChanged hid it at 100.
            if (isProgressBarLoading()) {
                setVisible(getProgressBar())
            }
            getWebView()?.reload()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.onResume()
        }
        // pauseTimers and resumeTimers act on every WebView in the process. Timers are resumed
        // after super and paused before it.
        getWebView()?.resumeTimers()
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onPause() {
        getWebView()?.pauseTimers()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.onPause()
        }
    }

    override fun onBackClick() {
        // The fullscreen view is attached to the window manager and not to the fragment's layout,
        // so it is removed before the activity finishes.
        if (fullScreenView != null) {
            mWindowManager?.removeViewImmediate(fullScreenView)
            fullScreenView = null
        }
        pageActivity.finish()
    }

    fun back() {
        // The work is posted to the UI thread, so back may be called off the main thread. It uses
        // the same history rule as the back-key listener and finishes the activity otherwise.
        pageActivity.runOnUiThread {
            if (getWebView()?.canGoBack() == true && !isOriginalUrl() && isCanBack()) {
                getWebView()?.goBack()
            } else {
                pageActivity.finish()
            }
        }
    }

    protected open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!isProgressBarLoading()) {
            showPageLoading()
        }
    }

    protected open fun onPageFinished(view: WebView?, url: String?) {
        getWebView()?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        hidePageLoading()
    }

    protected open fun isUseSonic(): Boolean {
        return false
    }

    protected open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    protected open fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>) {
    }

    protected open fun onShowFileChooser(filePathCallback: ValueCallback<Uri>) {
    }

    protected open fun getWebTitle(): String? {
        return mWebTitle
    }

    protected open fun setWebUrl(url: String) {
        mWebUrl = url
    }

    protected open fun isCanBack() = mIntent.getBooleanExtra("KEY_WEB_BACK", true)

    protected open fun isOriginalUrl(): Boolean {
        // Each copyBackForwardList call is a separate snapshot. This compares the first history
        // entry with the current one. Example: with history A then B and B current, this gives
        // false and goBack is allowed. Back on A, it gives true.
        val historyUrl: String? = getWebView()?.copyBackForwardList()?.getItemAtIndex(0)?.url
        val originalUrl: String? = getWebView()?.copyBackForwardList()?.currentItem?.url
        return historyUrl == originalUrl
    }

    override fun onDetach() {
        // The WebView is detached from its parent and stopped, with JavaScript switched off,
        // before destroy is called.
        getWebView()?.run {
            // 从父容器中移除
            val viewGroup: ViewGroup? = parent as ViewGroup?
            viewGroup?.removeView(this)
            stopLoading()
            settings.javaScriptEnabled = false
            removeAllViews()
            destroy()
        }
        super.onDetach()
    }

    private fun getIntent(bundle: Bundle?): Intent {
        val intent = Intent()
        bundle?.let {
            intent.putExtras(it)
        }
        return intent
    }

    protected fun checkEnableLoad(): Boolean {
        // Connectivity is checked first, so with no network and an empty URL the disconnection
        // message is the one shown. Both failures return false, which makes loadUrl and onReload
        // do nothing.
        return when {
            !NetWorkUtils.isNetConnected() -> {
                showPageError(getString(R.string.app_network_disconnection))
                false
            }
            TextUtils.isEmpty(mWebUrl) -> {
                showPageError(getString(R.string.app_web_empty))
                false
            }
            else -> true
        }
    }
}
