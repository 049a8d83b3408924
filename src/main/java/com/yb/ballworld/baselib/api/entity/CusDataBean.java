/*
 * Holds one choosable entry: an int id, a name and two boolean flags, ban and selected, as public
 * fields with getters and setters.
 */
package com.yb.ballworld.baselib.api.entity;

/**
 * Bean of CusDataBean (fields as its callers read them).
 */
public class CusDataBean {
    /**
     * An int here, while ComitBookBean keeps bookId as a String, so matching the two needs a
     * conversion.
     */
    public int bookId;
    public String bookName;
    public boolean ban;
    public boolean selected;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
