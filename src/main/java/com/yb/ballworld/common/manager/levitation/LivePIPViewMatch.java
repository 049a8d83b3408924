/*
 * Fields are filled through setters that only store values, so they must be set before the user
 * taps. Unset fields keep Java defaults (0, null, false). On a tap the stored values are copied
 * into a MatchLiveParams and handed to LiveLauncher. The layer draws nothing of its own: getView
 * returns the layout itself and both player callbacks are empty.
 */
package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.MatchLiveParams;

import java.util.Map;

/**
 * Control layer of a match's floating window (video or animation). It keeps what is needed to
 * reopen the match detail screen, and a tap on the window reopens it with those params.
 */
public class LivePIPViewMatch extends FrameLayout implements IControlComponent {

    private int matchId;
    private int sportType;
    private int playType;
    private Map<String, String> map;
    private String playUrl;
    private String startAnimUrl;
    private boolean is45;

    public LivePIPViewMatch(@NonNull Context context) {
        super(context);
        // The click listener is on the whole layer, so a tap anywhere on the floating window
        // reopens the screen.
        setOnClickListener(v -> reopen());
    }

    /**
     * If this is never called, reopen builds its params with matchId 0 and sportType 0.
     */
    public void setMatchData(int matchId, int sportType) {
        this.matchId = matchId;
        this.sportType = sportType;
    }

    /**
     * 1 video, 2 animation.
     */
    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * The map reference is kept and passed on as is, so later changes to it by the caller show up
     * when reopen runs.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setStartAnimUrl(String startAnimUrl) {
        this.startAnimUrl = startAnimUrl;
    }

    public void setIs45(boolean is45) {
        this.is45 = is45;
    }

    private void reopen() {
        // Every stored field goes into the params, whether or not its setter was called.
        MatchLiveParams params = new MatchLiveParams(matchId, sportType);
        params.setPlayType(playType);
        params.setPlayUrl(playUrl);
        params.setStartAnimUrl(startAnimUrl);
        params.setMap(map);
        params.setIs45(is45);
        LiveLauncher.toMatchLiveActivity(getContext(), params);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }
}
