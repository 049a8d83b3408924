/*
 * A plain holder for a user's check-in state as two strings, set and read through getters and
 * setters, with no parsing or checks.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 用户签到状态：今天是第几天（checkIn），isShow 为 "1" 时弹签到框。
 */
public class UserCheckInVO {
    private String checkIn;
    private String isShow;

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
