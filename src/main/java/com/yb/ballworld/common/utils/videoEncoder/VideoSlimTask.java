/*
 * Runs video compression off the main thread and reports its progress to a
 * VideoSlimmer.ProgressListener. onPreExecute reports the start. doInBackground builds a
 * VideoSlimEncoder and passes each encoder progress value to publishProgress. onProgressUpdate and
 * onPostExecute then deliver progress and the boolean result to the listener on the main thread.
 */
package com.yb.ballworld.common.utils.videoEncoder;

import android.os.AsyncTask;

/**
 * 压缩视频的异步任务及进度回调
 */
public class VideoSlimTask extends AsyncTask<Object, Float, Boolean> {
    /**
     * May be null, and every callback checks it first, so the task also runs with no listener.
     */
    private VideoSlimmer.ProgressListener mListener;

    public VideoSlimTask(VideoSlimmer.ProgressListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        VideoSlimEncoder encoder = new VideoSlimEncoder();
        VideoSlimTask task = this;
        // params must be the source path, the destination path and a Double ratio, in that order,
        // as VideoSlimmer passes them; any other types fail these casts with a ClassCastException.
        return encoder.convertVideo((String) params[0], (String) params[1], (Double) params[2],
                new SlimProgressListener() {
                    @Override
                    public void onProgress(float progress) {
                        task.publishProgress(progress);
                    }
                });
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
        if (mListener != null) {
            mListener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (mListener != null) {
            // The result of convertVideo is unboxed here and passed on unchanged as the success
            // flag.
            if (aBoolean) {
                mListener.onFinish(true);
            } else {
                mListener.onFinish(false);
            }
        }
    }
}
