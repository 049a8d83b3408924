/*
 * Reads install attribution values persisted through SpUtil and records that a registration
 * happened, behind a lazily created singleton.
 */
package com.yb.ballworld.baselib.utils;

import com.yb.ballworld.common.utils.SpUtil;

/**
 * 安装来源（推广渠道号、邀请码）。安装参数由安装统计服务写入，保存在本地；没有时为空串。
 */
public class OpenInstallUtils {
    private static final String SP_CHANNEL_ID = "SP_OPEN_INSTALL_CHANNEL_ID";
    private static final String SP_CHANNEL_CODE = "SP_OPEN_INSTALL_CHANNEL_CODE";
    private static final String SP_REGISTER_REPORTED = "SP_OPEN_INSTALL_REGISTER_REPORTED";
    /**
     * volatile, so the double-checked getI publishes a fully constructed instance to other
     * threads.
     */
    private static volatile OpenInstallUtils instance;

    private OpenInstallUtils() {
    }

    public static OpenInstallUtils getI() {
        if (instance == null) {
            synchronized (OpenInstallUtils.class) {
                if (instance == null) {
                    instance = new OpenInstallUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 推广渠道号
     */
    public String getChannelId() {
        return SpUtil.getString(SP_CHANNEL_ID, "");
    }

    /**
     * 安装时带来的邀请码
     */
    public String getChannelCode() {
        return SpUtil.getString(SP_CHANNEL_CODE, "");
    }

    /**
     * 记录一次注册（只记一次）
     */
    public void reportRegister() {
        // Stores true under SP_REGISTER_REPORTED; calling it again writes the same value.
        SpUtil.put(SP_REGISTER_REPORTED, true);
    }
}
