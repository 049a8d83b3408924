/*
 * Groups a book id, a book name and a valuex string with a list of IndexHistoryItem entries, as
 * public fields with getters and setters.
 */
package com.yb.ballworld.score.data;

import java.util.List;

/**
 * The history of one company's odds line (latest first).
 */
public class IndexHistoryData {
    public String bookId;
    public String bookName;
    public String valuex;
    public List<IndexHistoryItem> list;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getValuex() {
        return valuex;
    }

    public void setValuex(String valuex) {
        this.valuex = valuex;
    }

    public List<IndexHistoryItem> getList() {
        return list;
    }

    /**
     * Keeps the given list, not a copy; it is null until set.
     */
    public void setList(List<IndexHistoryItem> list) {
        this.list = list;
    }
}
