/*
 * Holds the signed WeChat payment fields for one order, which WechatPay copies into a PayReq.
 * Setters store values as given, while every getter goes through defaultValue, so unset fields
 * read as empty strings rather than null.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

public class WechatPayBean extends PayBean {
    private String appId;
    private String sign;
    /**
     * Stored and exposed here, but WechatPay sends a fixed package value instead of this one.
     */
    private String packageValue;
    private String prepayId;
    private String partnerId;
    private String nonceStr;
    /**
     * Kept as a string because PayReq.timeStamp is a string field.
     */
    private String timeStamp;

    public String getTimeStamp() {
        return defaultValue(timeStamp);
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return defaultValue(packageValue);
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getAppId() {
        return defaultValue(appId);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSign() {
        return defaultValue(sign);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPrepayId() {
        return defaultValue(prepayId);
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPartnerId() {
        return defaultValue(partnerId);
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getNonceStr() {
        return defaultValue(nonceStr);
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    /**
     * Maps only null to "", so a bean with no sign set returns "" from getSign; any non-null
     * value, even an empty one, passes through unchanged.
     */
    private String defaultValue(String string) {
        return string == null ? "" : string;
    }
}
