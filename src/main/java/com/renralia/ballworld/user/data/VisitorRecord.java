/*
 * Holds one page of InviteRecordItem entries with the overall total and the page count.
 */
package com.renralia.ballworld.user.data;

import java.util.List;

/**
 * 邀请记录分页。
 */
public class VisitorRecord {
    /**
     * Holds InviteRecordItem despite the class name. The list is null until setList is called.
     */
    private List<InviteRecordItem> list;
    private int total;
    private int totalPage;

    public List<InviteRecordItem> getList() {
        return list;
    }

    public void setList(List<InviteRecordItem> list) {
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
