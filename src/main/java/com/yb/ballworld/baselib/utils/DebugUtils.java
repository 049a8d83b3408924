package com.yb.ballworld.baselib.utils;

import com.pelrorex.douqiu.BuildConfig;

/**
 * 构建环境判断
 * <p>
 * The mode comes from BuildConfig.ENV_DEVELOP: 1 release, 2 beta, 3 test, 4 dev. Any other value
 * matches none of the four, and callers then fall through to their release defaults.
 */
public class DebugUtils {

    private static final int ENV_RELEASE = 1;
    private static final int ENV_BETA = 2;
    private static final int ENV_TEST = 3;
    private static final int ENV_DEV = 4;

    /**
     * 可疑设备（模拟器），由设备检测置位，为 true 时登录和进房会上报设备信息
     */
    public static boolean isSuspectDevice = false;

    private static int getEnv() {
        Integer env = BuildConfig.ENV_DEVELOP;
        return env == null ? ENV_RELEASE : env;
    }

    /**
     * 正式环境
     */
    public static boolean isReleaseModel() {
        return getEnv() == ENV_RELEASE;
    }

    /**
     * 预发布环境
     */
    public static boolean isBetaModel() {
        return getEnv() == ENV_BETA;
    }

    /**
     * 测试环境
     */
    public static boolean isTestModel() {
        return getEnv() == ENV_TEST;
    }

    /**
     * 开发环境
     */
    public static boolean isDevModel() {
        return getEnv() == ENV_DEV;
    }

    /**
     * debug 包（BuildConfig.DEBUG），与环境无关
     */
    public static boolean isDebugModel() {
        return BuildConfig.DEBUG;
    }

    /**
     * 是否打开日志，取自 BuildConfig.ENV_LOG；null 视为关闭
     */
    public static boolean isEnvLog() {
        return Boolean.TRUE.equals(BuildConfig.ENV_LOG);
    }
}
