/*
 * Builds agreement page URLs by appending a fixed path to the H5 host. For example, the user
 * agreement is the host followed by "/agreement/user".
 */
package com.yb.ballworld.common.api;

/**
 * H5 页面地址：用户协议、隐私政策，拼在 H5 域名之后。
 */
public class H5UrlConstant {
    private static final String USER_AGREEMENT = "/agreement/user";
    private static final String PRIVACY_POLICYS = "/agreement/privacy";

    /**
     * 用户协议
     */
    public static String getUserAgreementUrl() {
        return BaseHttpApi.getH5url() + USER_AGREEMENT;
    }

    /**
     * 隐私政策
     */
    public static String getPrivacyPolicysUrl() {
        return BaseHttpApi.getH5url() + PRIVACY_POLICYS;
    }
}
