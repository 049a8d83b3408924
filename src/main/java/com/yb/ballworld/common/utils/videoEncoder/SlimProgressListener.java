/*
 * VideoSlimEncoder calls this on the thread that runs convertVideo.
 */
package com.yb.ballworld.common.utils.videoEncoder;

/**
 * 转码进度 (0-100), 在转码线程中回调
 */
public interface SlimProgressListener {

    void onProgress(float progress);
}
