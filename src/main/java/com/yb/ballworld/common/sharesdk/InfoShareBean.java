/*
 * Plain bean for one share panel cell. Every field has a getter and setter, and nothing is
 * derived.
 */
package com.yb.ballworld.common.sharesdk;

/**
 * 分享面板里的一格: id 决定平台或操作, 图标, 名称, 选中状态及选中时的名称。
 */
public class InfoShareBean {
    /**
     * Defaults to 0 until setId is called.
     */
    private int id;
    private String name;
    private String selectName;
    private int bgResId;
    /**
     * Starts false. The bean does not choose between name and selectName itself; callers read
     * select to decide which to show.
     */
    private boolean select;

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

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
