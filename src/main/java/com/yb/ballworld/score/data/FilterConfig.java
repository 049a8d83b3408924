package com.yb.ballworld.score.data;

/**
 * A tab of the league filter (全部, 热门, 竞彩 ...): its filter id and name.
 */
public class FilterConfig {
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
