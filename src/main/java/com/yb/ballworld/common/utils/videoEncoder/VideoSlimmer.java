/*
 * Starts a VideoSlimTask for one source and destination pair and returns it at once; callers hear
 * about progress and the outcome only through the listener.
 */
package com.yb.ballworld.common.utils.videoEncoder;

public class VideoSlimmer {

    /**
     * 视频转码
     */
    public static VideoSlimTask convertVideo(String srcPath, String destPath, double bitrateRatio,
                                             ProgressListener listener) {
        VideoSlimTask task = new VideoSlimTask(listener);
        // bitrateRatio is boxed to Double, which matches the cast in doInBackground.
        task.execute(srcPath, destPath, bitrateRatio);
        return task;
    }

    public interface ProgressListener {
        /**
         * 开始
         */
        void onStart();

        /**
         * 获取进度
         *
         * @param percent 百分比
         */
        void onProgress(float percent);

        /**
         * 完成
         *
         * @param success 是否成功
         */
        void onFinish(boolean success);
    }

}
