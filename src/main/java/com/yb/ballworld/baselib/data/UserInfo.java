/*
 * Holds the signed-in user's account fields as private strings plus a Long uid, with getters for
 * all of them and setters for most; balance, integralAmount and isRes have getters only.
 */
package com.yb.ballworld.baselib.data;

/**
 * The logged-in user as the passport service returns it on log-in; kept as JSON by LoginManager.
 */
public class UserInfo {
    /**
     * A boxed Long, so it may be null; unboxing it into a long then throws NullPointerException.
     */
    private Long uid;
    private String userName;
    private String nickname;
    private String img;
    /**
     * token and ticket are stored as given; no setter trims or checks them.
     */
    private String token;
    private String ticket;
    private String inviteUrl;
    private String areaNo;
    private String mobile;
    private String isRes;
    /**
     * Amounts are strings, so callers must parse them and handle null before doing any arithmetic.
     */
    private String balance;
    private String integralAmount;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImg() {
        return img;
    }

    public String getToken() {
        return token;
    }

    public String getTicket() {
        return ticket;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Reads the same nickname field as getNickname, so both names return one value and either may
     * be used.
     */
    public String getNickName() {
        return nickname;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * "1" when this log-in created the account (a new registration).
     */
    public String getIsRes() {
        return isRes;
    }

    public String getBalance() {
        return balance;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }
}
