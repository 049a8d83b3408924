/*
 * Pairs an article id with a count, both as Strings, so the count must be parsed by callers and
 * may be null.
 */
package com.yb.ballworld.baselib.data.live;

/**
 * 直播接口 LiveHttpApi.getHornInfo, getHornUse 返回的数据。
 */
public class HornBean {
    private String articleId;
    private String count;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
