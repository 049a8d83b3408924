// Stand-in for the skin-support fork com.github.skin.support (not served by any registry): looks a resource up in the
// loaded skin package by the app resource's type and name, and falls back to the app's own resources when no skin
// is loaded or the skin lacks it.
package com.github.skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SkinCompatResources {
    private static final SkinCompatResources sInstance = new SkinCompatResources();
    private Resources mSkinResources;
    private String mSkinPkgName = "";
    private String mSkinName = "";

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    public void setSkinResources(Resources resources, String pkgName, String skinName) {
        mSkinResources = resources;
        mSkinPkgName = pkgName == null ? "" : pkgName;
        mSkinName = skinName == null ? "" : skinName;
    }

    public void reset() {
        setSkinResources(null, "", "");
    }

    public boolean isDefaultSkin() {
        return mSkinResources == null;
    }

    public String getSkinName() {
        return mSkinName;
    }

    /** The id of resId's counterpart in the skin package, 0 if none. */
    public int getTargetResId(Context context, int resId) {
        if (mSkinResources == null || resId == 0) {
            return 0;
        }
        try {
            Resources app = context.getResources();
            return mSkinResources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), mSkinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        int target = sInstance.getTargetResId(context, resId);
        if (target != 0) {
            return sInstance.mSkinResources.getColor(target, null);
        }
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        int target = sInstance.getTargetResId(context, resId);
        if (target != 0) {
            return sInstance.mSkinResources.getColorStateList(target, null);
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int target = sInstance.getTargetResId(context, resId);
        if (target != 0) {
            return sInstance.mSkinResources.getDrawable(target, null);
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
