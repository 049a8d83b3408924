/*
 * Holds one page of withdrawal records with the overall total and the page count, in the same
 * shape as the other list/total/totalPage beans.
 */
package com.renralia.ballworld.user.data;

import java.util.List;

/**
 * 提现记录分页。
 */
public class RemittanceRecord {
    /**
     * Null until setList is called.
     */
    private List<RemittanceItem> list;
    private int total;
    private int totalPage;

    public List<RemittanceItem> getList() {
        return list;
    }

    public void setList(List<RemittanceItem> list) {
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
