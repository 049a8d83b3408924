/*
 * Ties an ApiCallback to an RxLife Scope.
 */
package com.yb.ballworld.common.callback;

import com.rxjava.rxlife.Scope;

/**
 * 绑定 Scope (如 BaseViewModel) 的回调, 请求随 Scope 结束而取消 (RxLife.asOnMain(getOwner()))。
 */
public abstract class ScopeCallback<T> implements ApiCallback<T> {

    private final Scope owner;
    /**
     * A free slot for the caller's own data; nothing in this class reads it.
     */
    private Object tag;

    public ScopeCallback(Scope owner) {
        this.owner = owner;
    }

    public Scope getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
