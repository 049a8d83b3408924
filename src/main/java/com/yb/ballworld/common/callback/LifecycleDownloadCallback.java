package com.yb.ballworld.common.callback;

import androidx.lifecycle.LifecycleOwner;

import rxhttp.wrapper.entity.Progress;

/**
 * 下载回调, 另有下载进度。
 */
public abstract class LifecycleDownloadCallback<T> extends LifecycleCallback<T> {

    public LifecycleDownloadCallback(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Reports download progress as it arrives, separate from the final onSuccess or onFailed.
     */
    public abstract void progress(Progress progress);
}
