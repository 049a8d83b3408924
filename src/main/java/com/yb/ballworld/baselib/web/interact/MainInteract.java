/*
 * Gives a home-page WebView two calls: opening a WebActivity with a URL and title, and reading the
 * app's version code as a string. Every init overload ends by storing only the context; the web
 * view and lifecycle owner are ignored.
 */
package com.yb.ballworld.baselib.web.interact;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;

/**
 * 首页WEB 交互对象
 */
public class MainInteract implements BaseJsInterfaceProvider {
    private Context mContext;


    @JavascriptInterface
    public void startWebPage(String url, String title) {
        try {
            // Any failure to start the page is printed and not reported to the page.
            WebActivity.start(mContext, url, title, true, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String getVersionCode() {
        // The page receives the version code as a string.
        return String.valueOf(AppUtils.getVersionCode());
    }

    @Override
    public void init(Context mContext, WebView mWebView) {
        init(mContext);
    }

    @Override
    public void init(Context mContext, WebView mWebView, LifecycleOwner lifecycle) {
        init(mContext, mWebView);
    }

    @Override
    public void init(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public String getName() {
        return "MatchInteract";
    }
}
