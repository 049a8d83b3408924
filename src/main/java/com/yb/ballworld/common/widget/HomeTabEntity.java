package com.yb.ballworld.common.widget;

/**
 * A tab of a home page (the live tab's anchor home): its position and title.
 */
public class HomeTabEntity {
    public int tabIndex;
    public String tabName;

    public HomeTabEntity() {
    }

    public HomeTabEntity(int tabIndex, String tabName) {
        this.tabIndex = tabIndex;
        this.tabName = tabName;
    }
}
