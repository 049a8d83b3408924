/*
 * Holds one page of followed users as plain fields: the users on this page, the overall total and
 * the number of pages.
 */
package com.renralia.ballworld.user.data;

import java.util.List;

/**
 * 关注用户列表分页。
 */
public class AttentionResponseData {
    /**
     * Null until setList is called, so callers should check it before iterating.
     */
    private List<AttentionUser> list;
    private int total;
    private int totalPage;

    public List<AttentionUser> getList() {
        return list;
    }

    public void setList(List<AttentionUser> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
