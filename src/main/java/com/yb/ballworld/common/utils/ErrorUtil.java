/*
 * Substitutes a fixed network-failure message when the given message is null or empty.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;

public class ErrorUtil {
    public static String getMsg(String msg) {
        if(TextUtils.isEmpty(msg)) {
            return "网络出了小差，连接失败~";
        }
        return msg;
    }
}
