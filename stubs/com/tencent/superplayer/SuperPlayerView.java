// Stand-in for Tencent's SuperPlayerView (live player SDK, not served): the DKVideoView stand-in
// under this name, so the live room, PIP and floating window code can hold it.
package com.tencent.superplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.DKVideoView;

public class SuperPlayerView extends DKVideoView {

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
