/*
 * Defines the five main tabs, each pairing a fixed index from 0 to 4 with a title string read from
 * the application resources. getTab turns an index into a tab, and getName returns that tab's
 * title.
 */
package com.yb.ballworld.baselib.entity;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.baseapp.BaseApplication;

public enum MainTab {
    /**
     * The titles are read once, when the enum class is first initialized.
     * BaseApplication.getApplication() must therefore return a ready application before MainTab is
     * first used, and a later resource or locale change does not update the names.
     */
    MATCH(0, BaseApplication.getApplication().getResources().getString(R.string.title_match)),
    LIVE(1, BaseApplication.getApplication().getResources().getString(R.string.title_live)),
    INFO(2, BaseApplication.getApplication().getResources().getString(R.string.title_information)),
    COMMU(3, BaseApplication.getApplication().getResources().getString(R.string.title_materials)),
    USER(4, BaseApplication.getApplication().getResources().getString(R.string.title_user));

    private int index;
    private String name;

    MainTab(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    /**
     * A linear search over all five values. An index with no match, such as 7 or -1, returns INFO
     * instead of null, so getName(int) always gets a tab.
     */
    public static MainTab getTab(int index) {
        MainTab[] tabs = MainTab.values();
        for (MainTab tab : tabs) {
            if (tab.getIndex() == index) {
                return tab;
            }
        }
        return INFO;
    }

    public static String getName(int index) {
        return getTab(index).getName();
    }
}
