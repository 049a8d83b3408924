/*
 * Response body of the reply endpoint: the parent comment itself plus one page of its replies as a
 * CommitBeanList, filled through the setters.
 */
package com.renralia.ballworld.information.data;

/**
 * 一条主评论 (parent) 与它的回复 (分页)
 */
public class SonCommentList {

    private CommitBean parent;
    private CommitBeanList sonComments;

    public CommitBean getParent() {
        return parent;
    }

    public void setParent(CommitBean parent) {
        this.parent = parent;
    }

    public CommitBeanList getSonComments() {
        return sonComments;
    }

    public void setSonComments(CommitBeanList sonComments) {
        this.sonComments = sonComments;
    }
}
