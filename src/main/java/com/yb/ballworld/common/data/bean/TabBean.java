/*
 * Describes one tab for the tab strip. Its fields are public and also have getters and setters, so
 * both access styles reach the same values.
 */
package com.yb.ballworld.common.data.bean;

/**
 * A tab of the hot-match tab strip: its title and the icons left and right of it (selected and not, 0 for none).
 */
public class TabBean {
    public String title;
    public int leftIcon;
    public int leftIconUn;
    public int rightIcon;
    public int rightIconUn;

    public TabBean() {
    }

    /**
     * Leaves all four icons at 0, so the tab shows its title alone.
     */
    public TabBean(String title) {
        this.title = title;
    }

    /**
     * The argument order is left selected, left unselected, right selected, right unselected.
     * Swapping a pair shows the wrong icon for that state.
     */
    public TabBean(String title, int leftIcon, int leftIconUn, int rightIcon, int rightIconUn) {
        this.title = title;
        this.leftIcon = leftIcon;
        this.leftIconUn = leftIconUn;
        this.rightIcon = rightIcon;
        this.rightIconUn = rightIconUn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public int getLeftIconUn() {
        return leftIconUn;
    }

    public void setLeftIconUn(int leftIconUn) {
        this.leftIconUn = leftIconUn;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public int getRightIconUn() {
        return rightIconUn;
    }

    public void setRightIconUn(int rightIconUn) {
        this.rightIconUn = rightIconUn;
    }
}
