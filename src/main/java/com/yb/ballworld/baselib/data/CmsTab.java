package com.yb.ballworld.baselib.data;

/**
 * A news (CMS) tab as the column list returns it; kept in table CMS_TAB with the user's display choice.
 */
public class CmsTab {
    private Long id;
    private String name;
    private int type;
    private int sort;
    private boolean display = true;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean getDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
