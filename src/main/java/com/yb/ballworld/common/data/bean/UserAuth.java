package com.yb.ballworld.common.data.bean;

/**
 * The IM connection the backend issues for this device or user (/api/improxy/connection): the
 * RongCloud token the chat rooms connect with.
 */
public class UserAuth {
    private String userId;
    private String rongToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }
}
