package com.yb.ballworld.common.callback;

/**
 * A one-argument action, run with the value it is given.
 */
public interface Action1<T> {
    void call(T t);
}
