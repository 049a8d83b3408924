/*
 * Skin loader for the skin support library, registered under strategy id Integer.MAX_VALUE. It
 * ignores the requested skin name and loads from the path SkinUpdateManager builds for its current
 * skin.
 */
package com.yb.ballworld.skin;

import android.content.Context;

import com.github.skin.support.load.SkinSDCardLoader;

public class CustomSDCardLoader extends SkinSDCardLoader {

    public static final int SKIN_LOADER_STRATEGY_SDCARD = Integer.MAX_VALUE;


    @Override
    protected String getSkinPath(Context context, String skinName) {
       return SkinUpdateManager.getInstance().getFileSavePath();
    }


    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
