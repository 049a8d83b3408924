// Stand-in for the DKPlayer fork's (com.dueeeke) NewsErrorView control component: shown in the error
// state only; the real layout (retry button) is not rebuilt.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class NewsErrorView extends BaseComponentView {

    public NewsErrorView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        setVisibility(playState == DKVideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
