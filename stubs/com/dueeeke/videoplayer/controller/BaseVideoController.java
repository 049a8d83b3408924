// Stand-in for the DKPlayer fork's (com.dueeeke) video controller: holds the control components of a
// player and passes the play and player states on to them. No decoding or gestures.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoController extends FrameLayout {
    protected final List<IControlComponent> components = new ArrayList<>();
    protected DKVideoView player;
    protected boolean enableOrientation;
    protected boolean adaptCutout;
    protected boolean canChangePosition = true;
    protected int playState;
    protected int playerState = DKVideoView.PLAYER_NORMAL;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(DKVideoView player) {
        this.player = player;
    }

    public DKVideoView getPlayer() {
        return player;
    }

    public void addControlComponent(IControlComponent... list) {
        for (IControlComponent component : list) {
            if (component == null || components.contains(component)) {
                continue;
            }
            components.add(component);
            View view = component.getView();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
            }
        }
    }

    public void removeControlComponent(IControlComponent component) {
        components.remove(component);
        if (component != null && component.getView() != null) {
            removeView(component.getView());
        }
    }

    public void removeAllControlComponent() {
        components.clear();
        removeAllViews();
    }

    public List<IControlComponent> getControlComponents() {
        return components;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        for (IControlComponent component : new ArrayList<>(components)) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setPlayerState(int playerState) {
        this.playerState = playerState;
        for (IControlComponent component : new ArrayList<>(components)) {
            component.onPlayerStateChanged(playerState);
        }
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayerState() {
        return playerState;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public boolean isEnableOrientation() {
        return enableOrientation;
    }

    public void disableOrientation() {
        enableOrientation = false;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        this.adaptCutout = adaptCutout;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    /**
     * Enters or leaves full screen, turning the activity to landscape and back.
     */
    public void toggleFullScreen(Activity activity) {
        if (player == null) {
            return;
        }
        if (player.isFullScreen()) {
            player.stopFullScreen();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            player.startFullScreen();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public void reset() {
        removeAllControlComponent();
        playState = DKVideoView.STATE_IDLE;
    }
}
