/*
 * Serializable holder of the user id whose records are listed. It is null until setUserId is
 * called.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

/**
 * 有料（素材）列表页的参数：看谁的订阅/购买记录。
 */
public class MaterialParams implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
