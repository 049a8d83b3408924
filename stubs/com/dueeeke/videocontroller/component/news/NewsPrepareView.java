// Stand-in for the DKPlayer fork's (com.dueeeke) NewsPrepareView control component: the cover of a
// news video (an ImageView with id "thumb") shown until the video plays. The cover image is loaded
// by the app through OnLoadThumbCallback.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dq15.app.R;
import com.dueeeke.videocontroller.component.BaseComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class NewsPrepareView extends BaseComponentView {

    public interface OnLoadThumbCallback {
        void onLoadThumb(ImageView imageView, String url);
    }

    private final ImageView thumb;
    private String thumbURL;
    private OnLoadThumbCallback onLoadThumbCallback;
    private boolean clickStart;

    public NewsPrepareView(Context context) {
        this(context, null);
    }

    public NewsPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 点击封面开始播放
     */
    public void setClickStart() {
        clickStart = true;
        setOnClickListener(v -> {
            if (getParent() instanceof android.view.View) {
                android.view.View parent = (android.view.View) getParent();
                if (parent instanceof com.dueeeke.videoplayer.controller.BaseVideoController) {
                    DKVideoView player = ((com.dueeeke.videoplayer.controller.BaseVideoController) parent).getPlayer();
                    if (player != null) {
                        player.start();
                    }
                }
            }
        });
    }

    public boolean isClickStart() {
        return clickStart;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
        if (onLoadThumbCallback != null) {
            onLoadThumbCallback.onLoadThumb(thumb, thumbURL);
        }
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setOnLoadThumbCallback(OnLoadThumbCallback onLoadThumbCallback) {
        this.onLoadThumbCallback = onLoadThumbCallback;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // 播放中隐藏封面
        boolean playing = playState == DKVideoView.STATE_PLAYING || playState == DKVideoView.STATE_PAUSED
                || playState == DKVideoView.STATE_BUFFERING || playState == DKVideoView.STATE_BUFFERED;
        setVisibility(playing ? GONE : VISIBLE);
    }
}
