package com.yb.ballworld.baselib.data;

/**
 * The logged-in user as the passport service returns it on log-in; kept as JSON by LoginManager.
 */
public class UserInfo {
    private Long uid;
    private String userName;
    private String nickname;
    private String img;
    private String token;
    private String ticket;
    private String inviteUrl;
    private String areaNo;
    private String mobile;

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
}
