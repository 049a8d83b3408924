/*
 * Holds one page of WalletRecordDetail entries with the page count and total, in the same shape as
 * WalletFlowV1.
 */
package com.renralia.ballworld.user.data;

import java.util.List;

/**
 * 充值流水分页。
 */
public class WallRechargeData {
    /**
     * Null until setList is called.
     */
    private List<WalletRecordDetail> list;
    private int totalPage;
    private int total;

    public List<WalletRecordDetail> getList() {
        return list;
    }

    public void setList(List<WalletRecordDetail> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
