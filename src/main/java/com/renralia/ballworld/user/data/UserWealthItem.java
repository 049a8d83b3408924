/*
 * Holds a title, a description and an icon value. There are no setters, so an instance cannot
 * change after construction.
 */
package com.renralia.ballworld.user.data;

/**
 * 财富等级页的一项“如何提升经验”：标题、说明与图标。
 */
public class UserWealthItem {
    private String title;
    private String desc;
    /**
     * An int passed in by the caller. This class does not validate it.
     */
    private int iconRes;

    public UserWealthItem(String title, String desc, int iconRes) {
        this.title = title;
        this.desc = desc;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getIconRes() {
        return iconRes;
    }
}
