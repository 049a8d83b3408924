// Stand-in for the DKPlayer fork's (com.dueeeke) controller component: a view over the player that
// hears the play and player states.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);
}
