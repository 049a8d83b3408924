package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;

/**
 * Control layer of an anchor room's floating window. A tap reopens the room with from 100, so the
 * room takes the playing view back from PIPManager instead of reconnecting.
 */
public class LivePIPView extends FrameLayout implements IControlComponent {

    private String anchorId;

    public LivePIPView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> reopen());
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    private void reopen() {
        LiveParams params = new LiveParams(anchorId);
        params.setFrom(100);
        LiveLauncher.toLiveActivity(getContext(), params);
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
