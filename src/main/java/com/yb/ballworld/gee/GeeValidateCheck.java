/*
 * Request body for the second-stage check of a v2 or v3 captcha. The three setters fill fields
 * that Gson writes under the geetest_ keys given by SerializedName, and the class has no getters.
 */
package com.yb.ballworld.gee;

import com.google.gson.annotations.SerializedName;

/**
 * 极验 v2/v3 二次校验的请求体。
 */
public class GeeValidateCheck {
    @SerializedName("geetest_challenge")
    private String challenge;
    @SerializedName("geetest_validate")
    private String validate;
    @SerializedName("geetest_seccode")
    private String seccode;

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }
}
