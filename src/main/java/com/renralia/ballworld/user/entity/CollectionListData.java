/*
 * One page of collected or browsed items with the overall total and the page count; there are no
 * setters, so only reflection-based parsing fills the fields.
 */
package com.renralia.ballworld.user.entity;

import java.util.List;

/**
 * 收藏/浏览记录的一页。
 */
public class CollectionListData<T> {
    private List<T> list;
    private int total;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
