package com.yb.ballworld.baselib.data;

import java.util.List;

/**
 * Bean of EmojiData (fields as its callers read them).
 */
public class EmojiData {
    public List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
