/*
 * Builds the captcha client for behaviour checks. The single shared INSTANCE returns a
 * GTCaptcha4Client for the given context, initialised with the fixed CAPTCHA_ID.
 */
package com.yb.ballworld.gee;

import android.content.Context;

import com.geetest.captcha.GTCaptcha4Client;

/**
 * 创建极验 v4 验证客户端（行为验证的 captchaId 在此配置）。
 */
public final class CaptchaUtils {
    public static final CaptchaUtils INSTANCE = new CaptchaUtils();
    private static final String CAPTCHA_ID = "YOUR_GEETEST_CAPTCHA_ID";

    private CaptchaUtils() {
    }

    public GTCaptcha4Client newGTCaptcha4Client(Context context) {
        return GTCaptcha4Client.getClient(context).init(CAPTCHA_ID);
    }
}
