package com.renralia.ballworld.micro_video.bean;

/**
 * 某个 tab (type 为其位置) 的列表总数, 用于在 tab 标题上显示 "(count)"
 */
public class Count {

    private final int count;
    private final int type;

    public Count(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
