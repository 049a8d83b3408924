// Stand-in for the DKPlayer fork's (com.dueeeke) player factory: names the decoder a player uses.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
    public abstract String getName();
}
