/*
 * A WebView whose every constructor passes its context through getFixedContext. On API 21 and 22,
 * the view is built on a context created from a default Configuration instead of the caller's
 * context. Other versions use the given context unchanged.
 */
package com.yb.ballworld.common.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    @SuppressWarnings("deprecation")
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    // 在Android 5.0~5.1上改用以默认Configuration创建的Context
    public static Context getFixedContext(Context context) {
        // The upper bound 23 is exclusive, so only API 21 and 22 take the first branch.
        // createConfigurationContext returns a new Context, so getContext() on this view is then
        // not the one passed in.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < 23
                ? context.createConfigurationContext(new Configuration()) : context;
    }
}
