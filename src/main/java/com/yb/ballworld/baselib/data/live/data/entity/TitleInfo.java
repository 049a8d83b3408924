package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * The header of a section of the live list: its title, icon and the "more" link.
 */
public class TitleInfo {
    private String title;
    private int iconRes;
    private String more;

    public TitleInfo(String title, int iconRes, String more) {
        this.title = title;
        this.iconRes = iconRes;
        this.more = more;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
