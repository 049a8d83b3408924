/*
 * Initialisation parameters for a v2 or v3 captcha as read by Gson. The fields success, challenge
 * and gt map by field name, and newCaptcha maps through new_captcha. The class is read-only and
 * has no setters.
 */
package com.yb.ballworld.gee;

import com.google.gson.annotations.SerializedName;

/**
 * 极验 v2/v3 初始化参数（validate/gee）。
 */
public class GeeValidateData {
    private int success;
    private String challenge;
    private String gt;
    @SerializedName("new_captcha")
    private boolean newCaptcha;

    public int getSuccess() {
        return success;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getGt() {
        return gt;
    }

    public boolean isNewCaptcha() {
        return newCaptcha;
    }
}
