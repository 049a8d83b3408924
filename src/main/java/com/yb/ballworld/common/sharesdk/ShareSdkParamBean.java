/*
 * Serializable, so a whole share request can be put into an Intent extra or a Bundle. It holds no
 * logic, and every field is null or false until set.
 */
package com.yb.ballworld.common.sharesdk;

import java.io.Serializable;

/**
 * 一次分享的内容: 标题, 文字, 链接, 图片; urlType + id 用来取短链接和统计分享数;
 * 其余开关决定分享面板显示哪些操作。
 */
public class ShareSdkParamBean implements Serializable {
    /**
     * Kept as a String, so an unset id is null rather than 0.
     */
    private String id;
    private String urlType;
    private String title;
    /**
     * Fallback link: ShareProvider sends it only when url is null or empty.
     */
    private String titleUrl;
    private String text;
    /**
     * Preferred link: when non-empty, ShareProvider sends it instead of titleUrl.
     */
    private String url;
    /**
     * ShareProvider passes this on to ShareUtil.shareMedia as the thumbnail url argument.
     */
    private String imageUrl;
    private String shareContent;
    private String shareUrl;
    /**
     * This and the four flags below all start false and are changed only through their setters.
     */
    private boolean selfStatus;
    private boolean adminStatus;
    private boolean copyStatus;
    private boolean douWordStatus;
    private boolean qrCodeStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isSelfStatus() {
        return selfStatus;
    }

    public void setSelfStatus(boolean selfStatus) {
        this.selfStatus = selfStatus;
    }

    public boolean isAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(boolean adminStatus) {
        this.adminStatus = adminStatus;
    }

    public boolean isCopyStatus() {
        return copyStatus;
    }

    public void setCopyStatus(boolean copyStatus) {
        this.copyStatus = copyStatus;
    }

    public boolean isDouWordStatus() {
        return douWordStatus;
    }

    public void setDouWordStatus(boolean douWordStatus) {
        this.douWordStatus = douWordStatus;
    }

    public boolean isQrCodeStatus() {
        return qrCodeStatus;
    }

    public void setQrCodeStatus(boolean qrCodeStatus) {
        this.qrCodeStatus = qrCodeStatus;
    }
}
