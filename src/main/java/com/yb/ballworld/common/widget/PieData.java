package com.yb.ballworld.common.widget;

/**
 * PieView 的一块: 数值, 颜色, 占比和角度 (占比和角度由 PieView 算出)。
 */
public class PieData {
    private String name;
    private float value;
    private float percentage;
    private int color;
    private float angle;

    public PieData() {
    }

    public PieData(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public PieData(String name, float value, int color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
