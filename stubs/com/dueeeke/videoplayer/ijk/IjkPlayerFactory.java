// Stand-in for the DKPlayer fork's (com.dueeeke) IjkPlayerFactory: names the ijk decoder; nothing is decoded.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public String getName() {
        return "ijk";
    }
}
