/*
 * Builds bitmaps by drawing views onto a canvas and makes rounded-rectangle GradientDrawables from
 * colors and corner radii. It also decodes image files with power-of-two downsampling to roughly a
 * maximum edge length.
 */
package com.yb.ballworld.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImgUtil {
    // Create a bitmap from a custom view object
    public static Bitmap createViewBitmap(View view) {
        // The view must already be laid out: a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // Create a bitmap of the view with the given height
    public static Bitmap createViewBitmap(View view, int height) {
        // The view is drawn from its top, so a view taller than height is clipped, and a shorter
        // one leaves transparent rows at the bottom.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The four radius values are used as given, in the order top-left, top-right, bottom-right,
     * bottom-left. Each is doubled into the x/y pair that setCornerRadii expects, and an array of
     * any other length leaves square corners.
     */
    public static @Nullable
    GradientDrawable getCornerDrawable(int bg, int stroke_color, int stroke_width, float[] radius) {
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(bg);
            gd.setStroke(stroke_width, stroke_color);
            if (radius != null && radius.length == 4) {
                gd.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1], radius[2], radius[2], radius[3], radius[3]});
            }
            return gd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static GradientDrawable getCornerDrawable(int bg, int radius) {
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(bg);
            // The radius passes through DpUtil.dp2px, whereas the variant that takes a stroke uses
            // its radii unconverted.
            gd.setCornerRadius(DpUtil.dp2px(radius));
            return gd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static @Nullable
    GradientDrawable getCornerDrawable(int bg, float[] radius) {
        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(bg);
            // Same corner order as above, but each value passes through DpUtil.dp2px first.
            if (radius != null && radius.length == 4) {
                gd.setCornerRadii(new float[]{DpUtil.dp2px(radius[0]), DpUtil.dp2px(radius[0]), DpUtil.dp2px(radius[1])
                        , DpUtil.dp2px(radius[1]), DpUtil.dp2px(radius[2]), DpUtil.dp2px(radius[2]), DpUtil.dp2px(radius[3]), DpUtil.dp2px(radius[3])});
            }
            return gd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据路径获取图片并压缩，返回bitmap
     *
     * @param filePath ：图片在SD卡中的绝对路径
     * @param maxSize  ：图片的最大尺寸(高或宽)
     */
    public static Bitmap fileToBitmap(String filePath, int maxSize) throws IOException {
        // A negative maxSize falls back to 1200.
        if (maxSize < 0) {
            maxSize = 1200;
        }
        File file = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        FileInputStream fis = new FileInputStream(file);
        BitmapFactory.decodeStream(fis, null, options);
        fis.close();
        int scale = 1;
        if (options.outHeight > maxSize || options.outWidth > maxSize) {
            // The scale is 2 raised to round(log2(longest edge / maxSize)). For a 4000x3000 image
            // with maxSize 1200, 1.74 rounds to 2, giving scale 4 and about 1000x750. A 3300-pixel
            // edge gives 1.46, which rounds to 1, so scale is 2 and the result is 1650, above
            // maxSize.
            scale = (int) Math.pow(
                    2,
                    (int) Math.round(Math.log(maxSize
                            / (double) Math.max(options.outHeight,
                            options.outWidth))
                            / Math.log(0.5)));
        }
        //再次解析
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        // A fresh stream is opened because the first one was consumed by the bounds pass.
        fis = new FileInputStream(file);
        Bitmap bm = BitmapFactory.decodeStream(fis, null, options2);
        fis.close();
        return bm;
    }
}
