package com.yb.ballworld.common.baserx;

import androidx.annotation.NonNull;

/**
 * 主线程回调，接收 {@link OnRxSubListener#onSubThread} 的结果
 */
public interface OnRxMainListener<T> {

    void onMainThread(@NonNull T t);
}
