package com.yb.ballworld.common.api;

import io.reactivex.functions.Consumer;

/**
 * 请求出错回调: RxJava 的 Throwable 包装成 ErrorInfo 后交给 onError。
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo errorInfo) throws Exception;
}
