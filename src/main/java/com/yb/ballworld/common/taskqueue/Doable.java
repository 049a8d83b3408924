package com.yb.ballworld.common.taskqueue;

import android.os.Bundle;

/**
 * TaskQueue 的一步; bundle 在各步之间共享, 用来传值。
 */
public interface Doable {
    void doing(TaskQueue taskQueue, Bundle bundle) throws Exception;
}
