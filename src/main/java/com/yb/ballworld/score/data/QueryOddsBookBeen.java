package com.yb.ballworld.score.data;

/**
 * Bean of QueryOddsBookBeen (fields as its callers read them).
 */
public class QueryOddsBookBeen {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
