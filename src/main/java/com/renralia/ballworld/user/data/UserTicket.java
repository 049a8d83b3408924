/*
 * Holds two strings, a ticket and a mobile number, each with an unchecked getter and setter.
 */
package com.renralia.ballworld.user.data;

/**
 * 注册第一步返回的票据，第二步 appRegistDone 带上它。
 */
public class UserTicket {
    /**
     * Null until it is set. The class stores it but never checks it.
     */
    private String registTicket;
    private String mobile;

    public String getRegistTicket() {
        return registTicket;
    }

    public void setRegistTicket(String registTicket) {
        this.registTicket = registTicket;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
