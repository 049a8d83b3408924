/*
 * One odds filter entry: a selectKey, a size, a selected flag and an oValue string, as public
 * fields with getters and setters.
 */
package com.yb.ballworld.score.data;

/**
 * Bean of FilterOddsBean (fields as its callers read them).
 */
public class FilterOddsBean {
    public String selectKey;
    public int size;
    /**
     * Starts false; only setSelected or a direct write changes it.
     */
    public boolean selected;
    public String oValue;

    public String getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The accessors are named getoValue and setoValue after the field oValue.
     */
    public String getoValue() {
        return oValue;
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }
}
