package com.yb.ballworld.config.api;

/**
 * One menu switch: its ConfigId id and isView, "1" to show it.
 */
public class Menu {
    private String id;
    private String isView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsView() {
        return isView;
    }

    public void setIsView(String isView) {
        this.isView = isView;
    }
}
