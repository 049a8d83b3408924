/*
 * Holds one page of message entries. It uses records, current and pages instead of the list and
 * totalPage names used by the other page beans.
 */
package com.renralia.ballworld.user.data;

import java.util.List;

/**
 * 系统消息分页。
 */
public class UserMessagerBean {
    /**
     * Null until setRecords is called.
     */
    private List<UserMessageListBeen> records;
    private int total;
    /**
     * The page number of this result. Compare it with pages to tell whether this is the last page.
     */
    private int current;
    private int pages;

    public List<UserMessageListBeen> getRecords() {
        return records;
    }

    public void setRecords(List<UserMessageListBeen> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
