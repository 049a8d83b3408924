/*
 * Holds one page of message items with the overall total and the page count, in the same
 * list/total/totalPage shape as the other page beans.
 */
package com.renralia.ballworld.user.data;

import java.util.List;

/**
 * 点赞我的/评论与回复分页。
 */
public class MessageInfo {
    /**
     * Null until setList is called, so check it before use.
     */
    private List<MessageItem> list;
    private int total;
    private int totalPage;

    public List<MessageItem> getList() {
        return list;
    }

    public void setList(List<MessageItem> list) {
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
