// Stand-in base of the DKPlayer fork's (com.dueeeke) control component views: a plain FrameLayout
// that hears the states; the real views' layouts are not rebuilt.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;

public class BaseComponentView extends FrameLayout implements IControlComponent {
    protected int playState;
    protected int playerState;

    public BaseComponentView(Context context) {
        super(context);
    }

    public BaseComponentView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        this.playState = playState;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        this.playerState = playerState;
    }
}
