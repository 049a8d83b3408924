/*
 * Holds one odds company entry: a text id, the time it was added as a long, an int default flag
 * and a boolean top flag, each with a plain getter and setter.
 */
package com.yb.ballworld.baselib.api.entity;

/**
 * One odds company of the user's list: id, when added, default and top flags.
 */
public class ComitBookBean {
    public String bookId;
    public long addTime;
    /**
     * An int, while top is a boolean, so the two flags are set and tested in different ways.
     */
    public int isDefault;
    public boolean top;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
