// Stand-in for the DKPlayer fork's (com.dueeeke) ExoMediaPlayerFactory: names the exo decoder; nothing is decoded.
package com.dueeeke.videoplayer.exo;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public String getName() {
        return "exo";
    }
}
