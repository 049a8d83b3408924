/*
 * Serializable holder for a version-check response, so it can go into an Intent or Bundle extra.
 * Fields are set by setters or deserialization and are not checked.
 */
package com.yb.ballworld.common.update;

import java.io.Serializable;

/**
 * 版本检查的结果 (/cms/api/app/version/new): status 为 obsolete (过期, 强制升级),
 * obsolete_stop (停用) 或其它 (可用, 有 path 时提示升级); path 是安装包地址。
 */
public class PkgInfo implements Serializable {
    /**
     * Channel and version are kept as strings; nothing here parses or compares versions.
     */
    private String channel;
    private String version;
    private String status;
    /**
     * The package address, which stays null until it is set.
     */
    private String path;
    private String content;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 升级说明
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
