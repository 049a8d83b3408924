package com.yb.ballworld.baselib.utils;

import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * WebView 设置
 */
public class WebUtils {

    /**
     * H5 页面用来识别 App 内打开的 UA 标记
     */
    private static final String APP_AGENT = "douqiu_android";

    /**
     * 在 WebView 默认 UA 后追加 " douqiu_android/版本号"。Calling it again does not append twice.
     */
    public static void addAgent(WebSettings settings) {
        if (settings == null) {
            return;
        }
        String userAgent = settings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        if (userAgent.contains(APP_AGENT)) {
            return;
        }
        String versionName = "";
        try {
            versionName = AppUtils.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String agent = APP_AGENT + (TextUtils.isEmpty(versionName) ? "" : "/" + versionName);
        settings.setUserAgentString(TextUtils.isEmpty(userAgent) ? agent : userAgent + " " + agent);
    }
}
