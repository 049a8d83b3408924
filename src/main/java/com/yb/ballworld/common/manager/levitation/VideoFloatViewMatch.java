/*
 * Lets a match player or a match web page be placed in the float layout's video container and
 * taken out again. Each add method remembers the view it placed. Each remove method first runs the
 * parent's removal and then detaches the remembered view from the container. If the layout has no
 * such container, the add and remove methods do nothing.
 */
package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dueeeke.videoplayer.player.DKVideoView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.webview.MatchWebView;

/**
 * The floating window of a match detail: the anchor room's floating window, holding the match's
 * player (a DKVideoView) or its animation page (a MatchWebView).
 */
public class VideoFloatViewMatch extends VideoFloatView {
    private DKVideoView matchVideoView;
    private MatchWebView matchWebView;

    public VideoFloatViewMatch(Context context) {
        super(context);
    }

    /**
     * The container is looked up on every call, not cached. The method returns null when the id is
     * missing or names a view that is not a ViewGroup.
     */
    private ViewGroup getVideoContainer() {
        View container = findViewById(R.id.fl_float_video_container);
        return container instanceof ViewGroup ? (ViewGroup) container : null;
    }

    public void addVideoView(DKVideoView videoView) {
        ViewGroup container = getVideoContainer();
        // A null view, or a missing container, leaves the remembered field unchanged.
        if (container != null && videoView != null) {
            this.matchVideoView = videoView;
            container.addView(videoView);
        }
    }

    public void addWebView(MatchWebView webView) {
        ViewGroup container = getVideoContainer();
        if (container != null && webView != null) {
            this.matchWebView = webView;
            container.addView(webView);
        }
    }

    @Override
    public void removeVideoView() {
        // The parent's removal runs before this class detaches its own player.
        super.removeVideoView();
        ViewGroup container = getVideoContainer();
        if (container != null && matchVideoView != null) {
            container.removeView(matchVideoView);
        }
    }

    @Override
    public void removeWebView() {
        // The same order applies for the web page: the parent's removal first, then the remembered
        // view is taken out.
        super.removeWebView();
        ViewGroup container = getVideoContainer();
        if (container != null && matchWebView != null) {
            container.removeView(matchWebView);
        }
    }
}
