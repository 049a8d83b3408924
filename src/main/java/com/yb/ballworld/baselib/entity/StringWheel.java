package com.yb.ballworld.baselib.entity;

/**
 * Bean of StringWheel (fields as its callers read them).
 */
public class StringWheel {
    public int text;

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    /**
     * The wheel's label of a mute length in minutes: "10分钟", "1小时", "1天", or "永久" for
     * Integer.MAX_VALUE.
     */
    @Override
    public String toString() {
        if (text == Integer.MAX_VALUE) {
            return "永久";
        }
        if (text >= 60 * 24 && text % (60 * 24) == 0) {
            return text / (60 * 24) + "天";
        }
        if (text >= 60 && text % 60 == 0) {
            return text / 60 + "小时";
        }
        return text + "分钟";
    }
}
