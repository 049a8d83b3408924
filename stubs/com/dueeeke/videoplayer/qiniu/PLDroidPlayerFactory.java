// Stand-in for the DKPlayer fork's (com.dueeeke) PLDroidPlayerFactory: names the pldroid decoder; nothing is decoded.
package com.dueeeke.videoplayer.qiniu;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class PLDroidPlayerFactory extends PlayerFactory {

    public static PLDroidPlayerFactory create() {
        return new PLDroidPlayerFactory();
    }

    @Override
    public String getName() {
        return "pldroid";
    }
}
