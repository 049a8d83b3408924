/*
 * Holds one page of comments, used both for a news item's comment list and for the replies inside
 * SonCommentList. It carries the page's items, the total count, the total number of pages and the
 * current page number; only the list and the total count have setters.
 */
package com.renralia.ballworld.information.data;

import java.util.List;

/**
 * 评论分页列表
 */
public class CommitBeanList {

    private List<CommitBean> list;
    private int totalCount;
    private int totalPage;
    private int pageNum;

    public List<CommitBean> getList() {
        return list;
    }

    public void setList(List<CommitBean> list) {
        this.list = list;
    }

    public int getTotalcount() {
        return totalCount;
    }

    public void setTotalcount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNum() {
        return pageNum;
    }
}
