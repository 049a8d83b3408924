/*
 * Request body for the v4 second-stage check: a plain bean whose four fields Gson maps to the
 * snake_case keys lot_number, captcha_output, pass_token and gen_time. A Java field can be renamed
 * without changing the wire format, as long as its SerializedName stays the same.
 */
package com.yb.ballworld.gee;

import com.google.gson.annotations.SerializedName;

/**
 * 极验 v4 二次校验的请求体，四个字段取自验证成功时返回的 JSON。
 */
public class GeeValidateCheckV4 {
    /**
     * All four values are kept as Strings, including genTime, so they are sent exactly as they
     * were set.
     */
    @SerializedName("lot_number")
    private String lotNumber;
    @SerializedName("captcha_output")
    private String captchaOutput;
    @SerializedName("pass_token")
    private String passToken;
    @SerializedName("gen_time")
    private String genTime;

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getCaptchaOutput() {
        return captchaOutput;
    }

    public void setCaptchaOutput(String captchaOutput) {
        this.captchaOutput = captchaOutput;
    }

    public String getPassToken() {
        return passToken;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }

    public String getGenTime() {
        return genTime;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }
}
