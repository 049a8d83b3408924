package com.yb.ballworld.baselib.web.interact;

import android.content.Context;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 网页 JS 交互对象: 按 KEY_WEB_JS_TYPE 挂到 WebView 上, getName 是页面里调用它的对象名。
 */
public interface BaseJsInterfaceProvider extends IProvider {

    void init(Context context, WebView webView);

    void init(Context context, WebView webView, LifecycleOwner lifecycleOwner);

    String getName();
}
