package com.yb.ballworld.common.widget.locktableview2;

import android.view.Gravity;

/**
 * One cell of a locked-column table: its text (and a second line, such as a team name after a
 * rank), its background colour resource, gravity and width in pixels (0 for the table's own).
 */
public class TableCell {
    private String text;
    private String subText;
    private int backgroundColorRes;
    private int gravity = Gravity.CENTER;
    private float width;

    public TableCell(String text, String subText) {
        this.text = text;
        this.subText = subText;
    }

    public TableCell(String text, int backgroundColorRes) {
        this.text = text;
        this.backgroundColorRes = backgroundColorRes;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    public void setBackgropColor(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
