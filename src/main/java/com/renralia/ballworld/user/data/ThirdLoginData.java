/*
 * Holds a third-party login result as strings for the nickname, head image, open id and type, plus
 * a bind flag. Because it is Serializable, it can be written with Java serialization, for example
 * into an Android Bundle.
 */
package com.renralia.ballworld.user.data;

import java.io.Serializable;

/**
 * 第三方登录校验结果：是否已绑定手机，及第三方资料。
 */
public class ThirdLoginData implements Serializable {
    private String nickName;
    private String headImg;
    private String openId;
    /**
     * The type is kept as a string, not an int code.
     */
    private String thirdType;
    /**
     * The bind flag's getter is named isIsBind, because the is-prefix is added to a field already
     * named isBind. Code that reads this property by name needs that exact form.
     */
    private boolean isBind;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }
}
