// Stand-in for the DKPlayer fork's (com.dueeeke) CompleteView control component: shown when playback
// has completed, hidden otherwise; the real layout (replay button) is not rebuilt.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.DKVideoView;

public class CompleteView extends BaseComponentView {

    public CompleteView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        setVisibility(playState == DKVideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
