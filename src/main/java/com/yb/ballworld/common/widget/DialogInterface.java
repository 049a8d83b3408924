package com.yb.ballworld.common.widget;

/**
 * 列表弹窗的回调: 点中一项或取消。
 */
public interface DialogInterface<T> {

    void onItemClick(T t, int position);

    default void onCancel() {
    }
}
