/*
 * Callback pair for a dialog: confirm receives a result of type T, cancel takes none.
 */
package com.yb.ballworld.common.widget.dialog;

/**
 * 对话框的确认/取消
 */
public interface DialogListener<T> {

    void confirm(T t);

    void cancel();
}
