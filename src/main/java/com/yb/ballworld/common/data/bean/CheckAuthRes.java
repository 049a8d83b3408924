/*
 * A plain holder for the real-name verification result: an int status code and the real name, each
 * stored and returned unchanged by its accessors.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 实名认证状态 (/uc/api/verify/status)。
 */
public class CheckAuthRes {
    private int status;
    private String realName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
