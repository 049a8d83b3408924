package com.yb.ballworld.config.api;

import java.util.List;

/**
 * 菜单开关配置: the welcome picture flag and the per-menu switches.
 */
public class MenuConfig {
    /**
     * "1" shows the welcome picture.
     */
    private String isViewPicture;
    private List<Menu> list;

    public String getIsViewPicture() {
        return isViewPicture;
    }

    public List<Menu> getList() {
        return list;
    }
}
