/*
 * Holds one page of spending records with the page count and the overall total.
 */
package com.renralia.ballworld.user.data;

import java.util.List;

/**
 * 消费流水分页（wallet/v1/detail），list 为每一笔消费。
 */
public class WallSpendData {
    /**
     * Null until setList is called.
     */
    private List<WallSpendListData> list;
    private int totalPage;
    private int total;

    public List<WallSpendListData> getList() {
        return list;
    }

    public void setList(List<WallSpendListData> list) {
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

    /**
     * 一笔消费。
     */
    public static class WallSpendListData {
        private long id;
        private String typeName;
        /**
         * Kept as a string and written to the row as received. SpendListAdapter reads typeName,
         * createdDate and amount, but not id or remark.
         */
        private String amount;
        private String createdDate;
        private String remark;

        public long getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getRemark() {
            return remark;
        }
    }
}
