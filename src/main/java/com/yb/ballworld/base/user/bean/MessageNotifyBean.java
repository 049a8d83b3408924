/*
 * Serializable bean holding one boolean flag, set through the constructor or setter and mapped by
 * Gson to the JSON key "isStatus".
 */
package com.yb.ballworld.base.user.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageNotifyBean implements Serializable {

    public MessageNotifyBean(boolean isStatus) {
        this.isStatus = isStatus;
    }

    @SerializedName("isStatus")
    boolean isStatus = false;

    public boolean isStatus() {
        return isStatus;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }
}
