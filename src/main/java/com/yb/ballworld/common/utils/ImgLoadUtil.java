/*
 * Loads images into ImageView instances with Glide and offers preset placeholders for common image
 * kinds. "Wrap" loaders first pass the URL through ImgSizeUtil to add a server-side resize
 * request. The size comes either from the laid-out view or from explicit pixel sizes. "Origin"
 * loaders send the URL, resource id, Uri or File unchanged. Most loaders end in glideLoad, which
 * skips null arguments and finishing activities and loads GIF URLs plainly; other sources get the
 * given options, placeholder, error image and an optional cross-fade. Side helpers save an image
 * through ImageEngine and build a refresh FrameAnimation from an array resource.
 */
package com.yb.ballworld.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.FrameAnimation;
import com.yb.ballworld.common.glide.ImageEngine;
import com.yb.ballworld.common.glide.progress.OnImageListener;
import com.yb.ballworld.common.glide.progress.OnImageSaveListener;
import com.yb.ballworld.common.glide.utils.ImageUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class ImgLoadUtil {

    /**
     * Resizes to the view's own pixel size. The work is posted to the view's message queue so it
     * runs after layout; run earlier, getWidth and getHeight would still be 0 and the URL would
     * ask for w_0,h_0. A null context or view returns before anything is posted.
     */
    public static void loadWrap(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options, boolean transition) {
        if (context == null || imageView == null) return;
        imageView.post(() -> {
            String wrapUrl = ImgSizeUtil.getImgSizeUrl(url, imageView);
            glideLoad(context, wrapUrl, imageView, placeHolderId, options, transition);
        });

    }

    /**
     * Same as above with the cross-fade turned on.
     */
    public static void loadWrap(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options){
        loadWrap(context,url,imageView,placeHolderId,options,true);
    }

    public static void loadWrap(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId) {
        loadWrap(context, url, imageView, placeHolderId, null, true);
    }

    /**
     * No placeholder and no options; placeholder 0 makes glideLoad deliver through a CustomTarget
     * instead of loading straight into the view.
     */
    public static void loadWrap(Context context, String url, ImageView imageView) {
        loadWrap(context, url, imageView, 0, null,true);
    }

    /**
     * Sizes come from the caller in pixels, so nothing waits for layout; e.g. 200 and 100 add
     * w_200,h_100 to the URL.
     */
    public static void loadWrap(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options, int width, int height) {
        String wrapUrl = ImgSizeUtil.getImgSizeUrl(url, width, height);
        glideLoad(context, wrapUrl, imageView, placeHolderId, options,true);
    }

    public static void loadWrap(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, int width, int height) {
        String wrapUrl = ImgSizeUtil.getImgSizeUrl(url, width, height);
        glideLoad(context, wrapUrl, imageView, placeHolderId, null,true);
    }

    public static void loadWrap(Context context, String url, ImageView imageView, int width, int height) {
        String wrapUrl = ImgSizeUtil.getImgSizeUrl(url, width, height);
        glideLoad(context, wrapUrl, imageView, 0, null,true);
    }

    /**
     * The preset loaders below differ only in the placeholder, which glideLoad also uses as the
     * error image.
     */
    public static void loadWrapSquare(Context context, String url, ImageView imageView) {
        loadWrap(context, url, imageView, R.drawable.icon_default_info_ball);
    }

    public static void loadWrapRectangle(Context context, String url, ImageView imageView) {
        loadWrap(context, url, imageView, R.drawable.icon_default_hor);
    }

    public static void loadWrapRectangleSmall(Context context, String url, ImageView imageView) {
        loadWrap(context, url, imageView, R.drawable.icon_default_placeholder);
    }

    public static void loadWrapAvatar(Context context, String url, ImageView imageView) {
        loadWrap(context, url, imageView, R.drawable.ic_user_default);
    }

    public static void loadWrapAvatar(Context context, String url, ImageView imageView, int width, int height) {
        loadWrap(context, url, imageView, R.drawable.ic_user_default, width, height);
    }

    public static void loadWrapTeamLogo(Context context, String url, ImageView imageView) {
        loadWrap(context, url, imageView, R.mipmap.ic_placeholder_match_event);
    }

    public static void loadWrapTeamLogo(Context context, String url, ImageView imageView, int width, int height) {
        loadWrap(context, url, imageView, R.mipmap.ic_placeholder_match_event, width, height);
    }

    public static void loadOriginPlayerLogo(Context context, String url, ImageView imageView) {
        loadOrigin(context, url, imageView, R.drawable.common_placeholder_player);
    }

    public static void loadOriginLeague(Context context, String url, ImageView imageView) {
        loadOrigin(context, url, imageView, R.drawable.common_placeholder_league);
    }

    /**
     * bitmapTransform makes the blur of the given radius the only transformation. With no
     * placeholder, the result goes through the CustomTarget path.
     */
    public static void loadWrapBlur(Context context, String url, ImageView imageView, int blurValue) {
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(blurValue));
        loadWrap(context, url, imageView, 0, options,true);
    }

    public static void loadPlayerBgImageBlur(Context context, String url, ImageView imageView) {
        // An empty URL leaves the view untouched, showing whatever it already had.
        if (TextUtils.isEmpty(url)) return;
        // Target size is a square, half the screen width after three 12dp gaps; on a 1080px-wide
        // screen with density 3, 12dp is 36px and (1080 - 108) / 2 gives 486x486.
        int screenWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(12) * 3) / 2;
        int screenHeight = screenWidth;
        // MultiTransformation runs its parts in the given order, so the image is blurred first and
        // the translucent black color filter is laid over the blurred result.
        BlurTransformation blurTransformation = new BlurTransformation(25, 2);
        ColorFilterTransformation colorFilterTransformation = new ColorFilterTransformation(0x29000000);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new MultiTransformation<>(blurTransformation, colorFilterTransformation))
                .placeholder(R.drawable.icon_default_hor).error(R.drawable.icon_default_hor)
                .override(screenWidth, screenHeight);
        loadWrap(context, url, imageView, 0, requestOptions,true);
    }


    //loadOrigin
    public static void loadOrigin(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options, boolean transition) {
        glideLoad(context, url, imageView, placeHolderId, options, transition);
    }

    public static void loadOrigin(Context context, String url, ImageView imageView, int placeHolderId) {
        glideLoad(context, url, imageView, placeHolderId, null,true);
    }

    /**
     * No placeholder and no cross-fade; see glideLoad for how placeholder 0 is delivered.
     */
    public static void loadOrigin(Context context, String url, ImageView imageView) {
        glideLoad(context, url, imageView, 0, null,false);
    }

    public static void loadOrigin(Context context, @DrawableRes int resId, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options, boolean transition) {
        // checkGifExt never treats a resource id as a GIF, so this always takes the options path.
        glideLoad(context, resId, imageView, placeHolderId, options, transition);
    }

    public static void loadOrigin(Context context, @DrawableRes int resId, ImageView imageView, @DrawableRes int placeHolderId) {
        glideLoad(context, resId, imageView, placeHolderId, null,true);
    }

    public static void loadOrigin(Context context, @DrawableRes int resId, ImageView imageView) {
        glideLoad(context, resId, imageView, 0, null,false);
    }


    //other loadOrigin
    public static void loadOrigin(Context context, Uri uri, ImageView imageView, int placeHolderId){
        // Uri and File sources follow the same non-GIF path with the cross-fade on.
        glideLoad(context, uri, imageView, placeHolderId, null,true);
    }

    public static void loadOrigin(Context context, File file, ImageView imageView, int placeHolderId){
        glideLoad(context, file, imageView, placeHolderId, null,true);
    }

    public static void loadOriginAdd(Context context, String url, ImageView imageView){
        glideLoad(context, url, imageView, R.mipmap.gx_gj, null,true);
    }

    public static void loadImageOrGif(String url, ImageView imageView, OnImageListener l) {
        // GIF-or-still handling and the listener callbacks belong to ImageEngine; glideLoad is not
        // involved.
        ImageEngine.loadImageOrGif(url, imageView, l);
    }

    public static FrameAnimation loadCommonFrameAnimation(Context context, ImageView imageView) {
        // Frames are the resource ids listed in the common_refresh array, read by getRes.
        return new FrameAnimation(imageView, getRes(context, com.yb.ballworld.baselib.R.array.common_refresh), 60, 1);
    }

    private static int[] getRes(Context context, int resId) {
        // Each entry's resource id is copied out, and an entry that is not a resource becomes -1.
        // The TypedArray is recycled only after all ids are read, since it must not be used once
        // recycled.
        TypedArray ta = context.getResources().obtainTypedArray(resId);
        int[] res = new int[ta.length()];
        for (int i = 0; i < res.length; i++) {
            res[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return res;
    }
    /*****************************三方图片图片框架接口 Glide**********************************/

    public static void loadRoundCornerWrap(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, int radiusDp, boolean transition) {
        // The radius is given in dp and converted to pixels.
        RoundedCorners roundedCorners = new RoundedCorners(DisplayUtil.dip2px(radiusDp));
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        // bitmapTransform replaces Glide's default scale-type transform, so for CENTER_CROP views
        // the crop is added back ahead of the rounding. Cropping first keeps the rounded corners
        // on the visible image; rounding first would let the crop cut them off.
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options.transform(new CenterCrop(), roundedCorners);
        }
        loadWrap(context, url, imageView, placeHolderId, options, transition);
    }

    public static void saveImage(Context context, String url, OnImageSaveListener onImageSaveListener) {
        // Does nothing for a null context or an empty URL. Otherwise the save path comes from
        // ImageUtils, and the download and the listener are handed to ImageEngine.
        if (context == null || TextUtils.isEmpty(url)) return;
        String savePath = ImageUtils.getImageSavePath(context);
        ImageEngine.saveImage(context, url, savePath, onImageSaveListener);
    }

    /**
     * CheckResult is suppressed because the builder calls below ignore their return values;
     * RequestBuilder applies each call to itself and returns the same instance.
     */
    @SuppressLint("CheckResult")
    private static void glideLoad(Context context, Object object, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options, boolean transition) {
        // A null context or view means no load. A finishing activity also gets none, so no request
        // starts for a screen that is closing.
        if (context == null || imageView == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        try {
            // GIF URLs take a plain request that gets only the placeholder and error image; the
            // caller's options and the cross-fade are not applied.
            if (checkGifExt(object)) {
                Glide.with(context)
                        .load(object)
                        .placeholder(placeHolderId)
                        .error(placeHolderId)
                        .into(imageView);
            } else {
                RequestBuilder requestBuilder = Glide.with(context).load(object);
                if (options != null) {
                    requestBuilder.apply(options);
                }
                // Set after apply, so these replace any placeholder or error image carried by the
                // options.
                requestBuilder
                        .placeholder(placeHolderId)
                        .error(placeHolderId);
                if (transition) {
                    // 300 ms cross-fade; with cross-fade enabled, the placeholder fades out while
                    // the image fades in, instead of staying drawn underneath.
                    requestBuilder.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
                }
                // Without a placeholder the result goes to a CustomTarget. The no-argument
                // CustomTarget asks for the original image size rather than the view's size. Its
                // request is not bound to the ImageView, so a later load into the same view does
                // not cancel it. onLoadCleared does nothing, leaving the last drawable shown.
                if (placeHolderId == 0) {
                    requestBuilder.into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                } else {
                    // With a placeholder, Glide loads into the view directly, sized to it and
                    // replacing any earlier request on that view.
                    requestBuilder.into(imageView);
                }
            }
        } catch (Exception e) {
            // Any exception while building or starting the request is printed and swallowed, so
            // callers never see it.
            e.printStackTrace();
        }
    }

    /**
     * Guesses GIF from the URL text. With a query, the part before the first '?' only has to
     * contain .gif; without one, the URL must end in .gif. E.g. "a/b.GIF?v=1" checks "a/b.GIF",
     * lowercased, and returns true. Blank strings and non-String sources (resource id, Uri, File)
     * return false.
     */
    private static boolean checkGifExt(Object object) {
        if (object instanceof String) {
            String url = (String) object;
            if (url.trim().length() != 0) {
                int end = url.indexOf("?");
                //暂时不考虑 more ext,尽最大努力考虑到
                if (end != -1) {
                    String result = url.substring(0, end);
                    return result.toLowerCase().contains(".gif");
                }
                if (url.toLowerCase().endsWith(".gif")) {
                    return true;
                }
            }
        }
        return false;
    }

    //原比例 team placeHolder
    public static void loadOriginTeamLogo(Context context, String url, ImageView imageView) {
        // Origin presets: the source is loaded unchanged with the named placeholder and the
        // cross-fade on.
        loadOrigin(context, url, imageView, R.drawable.common_placeholder_team);
    }

    public static void loadOriginAvatar(Context context, String url, ImageView imageView) {
        loadOrigin(context, url, imageView, R.drawable.common_placeholder_avatar);
    }

    public static void loadOriginAvatar2(Context context, String url, ImageView imageView) {
        loadOrigin(context, url, imageView, R.drawable.ic_user_default);
    }

    public static void loadOriginHero(Context context, String url, ImageView imageView) {
        loadOrigin(context, url, imageView, R.drawable.common_placeholder_hero);
    }

    public static void loadOriginEquipment(Context context, String url, ImageView imageView) {
        loadOrigin(context, url, imageView, R.drawable.common_placeholder_equipment);
    }

    public static void loadOriginSkill(Context context, String url, ImageView imageView) {
        loadOrigin(context, url, imageView, R.drawable.common_placeholder_skill);
    }

}
