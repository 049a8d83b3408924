// Stand-in for the skin-support fork com.github.skin.support (not served by any registry): loads a skin package (an
// APK of resources) from a file whose path the subclass gives.
package com.github.skin.support.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.github.skin.support.content.res.SkinCompatResources;

import java.io.File;

public abstract class SkinSDCardLoader {
    /** Path of the skin package file for skinName. */
    protected abstract String getSkinPath(Context context, String skinName);

    /** The strategy number SkinCompatManager.loadSkin selects this loader by. */
    public abstract int getType();

    /**
     * Opens the package and makes its resources the skin's; returns the skin name, or null when the file is
     * missing or cannot be read.
     */
    public String loadSkinInBackground(Context context, String skinName) {
        String path = getSkinPath(context, skinName);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
            if (info == null) {
                return null;
            }
            AssetManager assets = AssetManager.class.newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
            Resources app = context.getResources();
            Resources skin = new Resources(assets, app.getDisplayMetrics(), app.getConfiguration());
            SkinCompatResources.getInstance().setSkinResources(skin, info.packageName, skinName);
            return skinName;
        } catch (Exception e) {
            return null;
        }
    }
}
