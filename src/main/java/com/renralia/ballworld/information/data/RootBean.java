/*
 * Immutable non-comment row for a multi-type comment list. The adapter reads getItemType to choose
 * the row's layout, and value or count carries that row's flag or reply total.
 */
package com.renralia.ballworld.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 评论列表中的非评论行: 类型 5 为底部 (value 1 还有更多 / 0 没有了), 类型 6 为回复数一栏 (count 条回复)
 */
public class RootBean implements MultiItemEntity {

    public static final int TYPE_FOOTER = 5;
    public static final int TYPE_REPLY_HEADER = 6;

    private final int type;
    private final int value;
    private final int count;

    /**
     * The two-argument form leaves count at 0, for rows such as the footer that carry no reply
     * total.
     */
    public RootBean(int type, int value) {
        this(type, value, 0);
    }

    public RootBean(int type, int value, int count) {
        this.type = type;
        this.value = value;
        this.count = count;
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
