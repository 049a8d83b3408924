/*
 * Holds the short link taken from the share endpoint's data. shortUrl is matched by field name.
 */
package com.yb.ballworld.information.data;

/**
 * 分享短链接 (/qiutx-news/shorturl/{type}/{id} 的 data)。
 */
public class ShareUrlData {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
