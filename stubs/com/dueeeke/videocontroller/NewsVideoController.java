// Stand-in for the DKPlayer fork's (com.dueeeke) NewsVideoController: the controller of the news list
// player. It holds the control components like the base stand-in; a private component (the list
// item's own prepare view) replaces the one added before it.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class NewsVideoController extends BaseVideoController {

    private IControlComponent privateComponent;
    private boolean simplePortraitMode;

    public NewsVideoController(Context context) {
        super(context);
    }

    /**
     * isPrivate: a component that belongs to one list item; the previous private one is removed first
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (isPrivate) {
            if (privateComponent != null && privateComponent != component) {
                components.remove(privateComponent);
            }
            privateComponent = component;
            if (component != null && !components.contains(component)) {
                components.add(component);
                component.onPlayStateChanged(playState);
                component.onPlayerStateChanged(playerState);
            }
        } else {
            addControlComponent(component);
        }
    }

    public void setSimplePortraitMode(boolean simplePortraitMode) {
        this.simplePortraitMode = simplePortraitMode;
    }

    public boolean isSimplePortraitMode() {
        return simplePortraitMode;
    }
}
