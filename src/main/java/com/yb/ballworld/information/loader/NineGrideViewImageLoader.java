/*
 * Connects NineGridView's image-loader hook to ImgLoadUtil, loading each cell at the size the grid
 * gives, with a default ball icon as placeholder.
 */
package com.yb.ballworld.information.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.multiview.NineGridView;

public class NineGrideViewImageLoader implements NineGridView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url, int width, int height) {
        ImgLoadUtil.loadWrap(context, url, imageView, R.drawable.icon_default_info_ball, width, height);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // No cached bitmap is ever offered, so the grid gets null for every url.
        return null;
    }
}
