/*
 * Immutable carrier of three values, fixed in the constructor and only read back through getters.
 */
package com.renralia.ballworld.information.ui.event;

/**
 * 评论详情页关闭时发出 (KEY_INFOR_COMMENT_COUNT): 回复总数、评论 id、主评论是否已点赞
 */
public class InforCommentCountEvent {

    private final int count;
    private final int commentId;
    /**
     * A boxed Boolean, so like may be null as well as true or false.
     */
    private final Boolean like;

    public InforCommentCountEvent(int count, int commentId, Boolean like) {
        this.count = count;
        this.commentId = commentId;
        this.like = like;
    }

    public int getCount() {
        return count;
    }

    public int getCommentId() {
        return commentId;
    }

    public Boolean getLike() {
        return like;
    }
}
