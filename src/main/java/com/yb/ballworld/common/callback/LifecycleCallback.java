/*
 * Ties an ApiCallback to a LifecycleOwner, which BaseHttpApi.getRequest passes to RxLife so the
 * result stops when the owner is destroyed.
 */
package com.yb.ballworld.common.callback;

import androidx.lifecycle.LifecycleOwner;

/**
 * 绑定 LifecycleOwner 的回调, 请求随 owner 销毁而取消 (RxLife.asOnMain(getOwner()))。
 */
public abstract class LifecycleCallback<T> implements ApiCallback<T> {

    private final LifecycleOwner owner;

    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }
}
