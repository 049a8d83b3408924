/*
 * Holds the channel code, version and tab config from the current-version call. tabConfig is a raw
 * string, so the caller must parse the switches it holds.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 模块开关配置 (/cms/api/app/version/current)。
 */
public class TabConfigRes {
    private String channelCode;
    private String version;
    private String tabConfig;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTabConfig() {
        return tabConfig;
    }

    public void setTabConfig(String tabConfig) {
        this.tabConfig = tabConfig;
    }
}
