// Stand-in for the DKPlayer fork's (com.dueeeke) AnchorLiveControlView control component: plain views in code, none
// of the real layout.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videocontroller.component.BaseComponentView;

import java.util.ArrayList;
import java.util.List;

public class AnchorLiveControlView extends BaseComponentView {

    public AnchorLiveControlView(Context context) {
        super(context);
    }

    public interface ScreenOrientationChangeListener {
        void onChange(boolean isLandscape);
    }

    private final TextView followCountView = new TextView(getContext());
    private final ImageView emojiView = new ImageView(getContext());
    private final TextView keyboardView = new TextView(getContext());
    private final FrameLayout resolutionFl = new FrameLayout(getContext());
    private ScreenOrientationChangeListener orientationListener;

    {
        keyboardView.setText("说点什么...");
        LinearLayout bar = new LinearLayout(getContext());
        bar.addView(followCountView);
        bar.addView(keyboardView);
        bar.addView(emojiView);
        bar.addView(resolutionFl);
        // at the player's foot, below the title bar
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    public TextView getFollowCountView() {
        return followCountView;
    }

    public View getResolutionFl() {
        return resolutionFl;
    }

    public void setOnEmojiBtListener(View.OnClickListener listener) {
        emojiView.setOnClickListener(listener);
    }

    public void setOnKeyboardListner(View.OnClickListener listener) {
        keyboardView.setOnClickListener(listener);
    }

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        this.orientationListener = listener;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        if (orientationListener != null) {
            orientationListener.onChange(playerState == com.dueeeke.videoplayer.player.DKVideoView.PLAYER_FULL_SCREEN);
        }
    }
}
