/*
 * Describes one odd option cell for MaterialOddView: its position, label, odd value and three
 * display flags. Only value and selected can change after construction; index, name, enable and
 * visible are fixed by the constructor. MaterialOddView flips selected on the same object the
 * caller passed in, so the caller's list sees each choice.
 */
package com.renralia.ballworld.material.model.entity;

/**
 * 投料时一个可选的赔率项 (如 胜/平/负、主/盘口/客)
 */
public class MaterialOddViewModel {

    //在一组中的位置 (0 左, 1 中, 2 右)
    private int index;
    private String name;
    private String value;
    //可以选择 (盘口等只显示不可选)
    private boolean enable;
    private boolean selected;
    private boolean visible;

    public MaterialOddViewModel(int index, String name, String value, boolean enable, boolean selected, boolean visible) {
        this.index = index;
        this.name = name;
        this.value = value;
        this.enable = enable;
        this.selected = selected;
        this.visible = visible;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }
}
