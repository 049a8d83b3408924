/*
 * One bar of the bar chart: its label, height fraction, percent text, inner text with its color,
 * and a gradient color pair; neither constructor sets the tab type.
 */
package com.yb.ballworld.material.entity;

import android.graphics.Point;

/**
 * 柱状图 (MaterialBarView) 的一根柱子
 */
public class BarInfo {

    //柱子下方的名称
    private String name;
    //0-1, 柱子高度占比
    private float percent;
    //柱子上方显示的百分数 (不含 %)
    private String percentName;
    //柱子中的文字
    private String content;
    /**
     * Color int of the text drawn inside the bar.
     */
    private int contentColor;
    //柱子渐变色: x 底部颜色, y 顶部颜色 (也用作阴影色)
    private Point contentBGColor;
    //数据类型 (MaterialGraphView 的 tab)
    private int type;

    public BarInfo() {
    }

    /**
     * Leaves type at 0 until setType is called.
     */
    public BarInfo(String name, float percent, String percentName, String content, int contentColor, Point contentBGColor) {
        this.name = name;
        this.percent = percent;
        this.percentName = percentName;
        this.content = content;
        this.contentColor = contentColor;
        this.contentBGColor = contentBGColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getPercentName() {
        return percentName;
    }

    public void setPercentName(String percentName) {
        this.percentName = percentName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Never returns null: a missing pair becomes a new Point with x and y 0, stored in the field,
     * so edits to the returned Point change this bar.
     */
    public Point getContentBGColor() {
        if (contentBGColor == null) {
            contentBGColor = new Point();
        }
        return contentBGColor;
    }

    public void setContentBGColor(Point contentBGColor) {
        this.contentBGColor = contentBGColor;
    }
}
