/*
 * Copies the audio and video tracks of a source file into a new MP4 container, sample by sample,
 * without decoding. convertVideo maps each source track to a muxer track, keeps the longest
 * duration for progress, then reads samples until none are left. On success it stops the muxer,
 * reports 100 and returns true. On any exception it deletes the output and returns false.
 */
package com.yb.ballworld.common.utils.videoEncoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 把视频写成新的 mp4 (发布前压缩视频用)。
 * <p>
 * 这里只重新封装音视频轨 (MediaExtractor -> MediaMuxer), 不重新编码, 所以 bitrateRatio 不改变码率;
 * 进度按已写入样本的时间占总时长计算。
 */
public class VideoSlimEncoder {

    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * @return 成功写出 destPath 时为 true
     */
    public boolean convertVideo(String srcPath, String destPath, Double bitrateRatio, SlimProgressListener listener) {
        // A null path or a missing source returns false before anything is created.
        if (srcPath == null || destPath == null || !new File(srcPath).exists()) {
            return false;
        }
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Indexed by source track; -1 marks a track that is not copied.
            int[] trackMap = new int[trackCount];
            long durationUs = 0;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        // The longest track sets the total used for progress. If no track states a
                        // duration, progress is reported only at the end.
                        durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                    }
                } else {
                    trackMap[i] = -1;
                }
            }
            muxer.start();
            muxerStarted = true;
            // One buffer of BUFFER_SIZE bytes is reused for every sample.
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                if (track >= 0 && trackMap[track] >= 0) {
                    muxer.writeSampleData(trackMap[track], buffer, info);
                }
                if (listener != null && durationUs > 0) {
                    // For example, a sample at 3,000,000 us in a 12,000,000 us file reports 25,
                    // and min caps the value at 100.
                    listener.onProgress(Math.min(100f, info.presentationTimeUs * 100f / durationUs));
                }
                extractor.advance();
            }
            // The flag is cleared before stop so that, if stop throws, the finally block does not
            // stop the muxer a second time.
            muxerStarted = false;
            muxer.stop();
            if (listener != null) {
                listener.onProgress(100f);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            new File(destPath).delete();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
