package com.yb.ballworld.common.taskqueue;

import android.os.Bundle;

/**
 * TaskQueue 跑完 (throwable 为 null) 或某一步出错时在 UI 线程回调。
 */
public interface Ceased {
    void doing(Throwable throwable, Bundle bundle);
}
