/*
 * Serializable bean that Gson fills with a recommendation tab's display flags, two odds-value
 * strings and a content title and body. Getters return the raw fields, so missing strings come
 * back as null and missing booleans as false.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecTabBean implements Serializable {
    /**
     * This annotation applies to the NotShowBg field below, despite the blank line and comment in
     * between. The JSON key keeps the capital N.
     */
    @SerializedName("NotShowBg")

    //是否不显示背景
    private boolean NotShowBg;


    public boolean isNotShowBg() {
        return NotShowBg;
    }

    public void setNotShowBg(boolean notShowBg) {
        NotShowBg = notShowBg;
    }

    /**
     * The accessor name keeps the field's lowercase o after get, so the getter is getoValueNum and
     * the setter is setoValueNum.
     */
    public String getoValueNum() {
        return oValueNum;
    }

    public void setoValueNum(String oValueNum) {
        this.oValueNum = oValueNum;
    }

    /**
     * Gson reads this key and oValue as strings, with no numeric parsing.
     */
    @SerializedName("oValueNum")
    private String oValueNum;

    @SerializedName("oValue")
    private String oValue;

    @SerializedName("isShowTitle")
    private boolean isShowTitle;//是否显示标题
    /**
     * A check flag carried in the JSON. Setting it with setCheck changes only this object.
     */
    @SerializedName("isCheck")
    private boolean isCheck;

    public String getoValue() {
        return oValue;
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Both text fields may be null when their keys are missing. isShowTitle is independent of
     * contentTitle, so a title can be shown with a null value.
     */
    @SerializedName("contentTitle")
    private String contentTitle;
    @SerializedName("content")
    private String content;

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
