package com.yb.ballworld.common.callback;

/**
 * A two-argument action, run with the values it is given.
 */
public interface Action2<T1, T2> {
    void call(T1 t1, T2 t2);
}
