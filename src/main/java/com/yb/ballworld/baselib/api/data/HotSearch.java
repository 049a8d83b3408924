package com.yb.ballworld.baselib.api.data;

/**
 * Bean of HotSearch (fields as its callers read them).
 */
public class HotSearch {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HotSearch() {
    }

    public HotSearch(String name) {
        this.name = name;
    }
}
