package com.yb.ballworld.baselib.utils;

import android.widget.ImageView;

/**
 * 帧动画：按固定间隔依次把 frameRes 中的图片设置到 ImageView 上
 * <p>
 * Frames are switched by posting on the ImageView, so everything runs on the main thread and
 * nothing is posted once the view is detached. Unlike AnimationDrawable, only the current frame
 * is decoded.
 */
public class FrameAnimation {

    /**
     * 播放一遍后停在最后一帧
     */
    private static final int MODE_ONCE = 0;
    /**
     * 循环播放，直到 release
     */
    private static final int MODE_REPEAT = 1;

    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final int mode;

    private int currentIndex;
    private boolean isRunning;

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) {
                return;
            }
            showFrame(currentIndex);
            int next = currentIndex + 1;
            if (next >= frameRes.length) {
                if (mode != MODE_REPEAT) {
                    isRunning = false;
                    return;
                }
                next = 0;
            }
            currentIndex = next;
            imageView.postDelayed(this, duration);
        }
    };

    /**
     * @param imageView 展示的 ImageView
     * @param frameRes  每一帧的 drawable id
     * @param duration  每帧时长，毫秒
     * @param mode      0 播放一遍，1 循环播放
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, int mode) {
        this.imageView = imageView;
        this.frameRes = frameRes == null ? new int[0] : frameRes;
        this.duration = Math.max(duration, 1);
        this.mode = mode;
        showFrame(0);
    }

    /**
     * 从第 index 帧开始（重新）播放；越界的 index 从第一帧开始
     */
    public void restartAnimation(int index) {
        if (imageView == null || frameRes.length == 0) {
            return;
        }
        imageView.removeCallbacks(frameRunnable);
        currentIndex = index >= 0 && index < frameRes.length ? index : 0;
        isRunning = true;
        frameRunnable.run();
    }

    /**
     * 暂停，停在当前帧
     */
    private void pauseAnimation() {
        isRunning = false;
        if (imageView != null) {
            imageView.removeCallbacks(frameRunnable);
        }
    }

    /**
     * 停止播放；resetToFirst 为 true 时回到第一帧。Can be restarted with restartAnimation.
     */
    public void release(boolean resetToFirst) {
        pauseAnimation();
        currentIndex = 0;
        if (resetToFirst) {
            showFrame(0);
        }
    }

    private void showFrame(int index) {
        if (imageView == null || index < 0 || index >= frameRes.length || frameRes[index] <= 0) {
            return;
        }
        imageView.setImageResource(frameRes[index]);
    }
}
