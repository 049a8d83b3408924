/*
 * Carries the comment, like and share counts and the like flag for the function bar. The fields
 * are public and mutable, and the constructor sets them in argument order.
 */
package com.yb.ballworld.information.data;

/**
 * 点赞/评论/分享栏 (InfoFunctionView) 的数据
 */
public class InfoFunctionItemData {

    public int commentCount;
    public int likeCount;
    public int shareCount;
    public boolean isLike;

    public InfoFunctionItemData(int commentCount, int likeCount, int shareCount, boolean isLike) {
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.isLike = isLike;
    }
}
