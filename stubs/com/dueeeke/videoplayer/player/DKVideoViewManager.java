// Stand-in for the DKPlayer fork's (com.dueeeke) DKVideoViewManager: the players registered under a
// tag, so that one tag plays one video at a time (adding a player releases the one before it).
package com.dueeeke.videoplayer.player;

import java.util.LinkedHashMap;
import java.util.Map;

public class DKVideoViewManager {

    private static final DKVideoViewManager INSTANCE = new DKVideoViewManager();

    private final Map<String, DKVideoView> videoViews = new LinkedHashMap<>();

    private DKVideoViewManager() {
    }

    public static DKVideoViewManager instance() {
        return INSTANCE;
    }

    public void add(DKVideoView videoView, String tag) {
        DKVideoView old = videoViews.get(tag);
        if (old != null && old != videoView) {
            old.release();
        }
        videoViews.put(tag, videoView);
    }

    public DKVideoView get(String tag) {
        return videoViews.get(tag);
    }

    public void remove(String tag) {
        videoViews.remove(tag);
    }

    public void releaseByTag(String tag) {
        DKVideoView videoView = videoViews.remove(tag);
        if (videoView != null) {
            videoView.release();
        }
    }
}
