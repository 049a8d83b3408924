/*
 * Glide transformation that turns a bitmap into a circular image with an optional border ring.
 * transform allocates a pooled square the size of the source's shorter side. It paints a circle
 * filled through a BitmapShader shifted to centre the source, then strokes the ring on top.
 * equals, hashCode and updateDiskCacheKey vary only with borderWidth and borderColor beside the
 * fixed ID.
 */
package com.yb.ballworld.common.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

/**
 * 圆形图片，可带描边
 * <p>
 * The source is center-cropped to a square of its shorter side, drawn as a circle, and a ring of
 * borderWidth px in borderColor is drawn inside the edge. A borderWidth of 0 draws no ring.
 */
public final class CircleTransformation extends BitmapTransformation {

    private static final String ID = "com.yb.ballworld.common.glide.transformation.CircleTransformation";

    private final int borderWidth;

    private final int borderColor;

    public CircleTransformation(int borderWidth, int borderColor) {
        // A negative width becomes 0, which transform treats as no border.
        this.borderWidth = Math.max(borderWidth, 0);
        this.borderColor = borderColor;
    }

    @Override
    protected @NotNull Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        // The source is not scaled: a 400x300 source gives a 300x300 result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        // Shift the shader so the middle of the source lands in the square.
        float dx = (size - toTransform.getWidth()) / 2f;
        // For a 400x300 source, dx is -50 and dy is 0, so 50 px are cut from the left and from the
        // right.
        float dy = (size - toTransform.getHeight()) / 2f;
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(dx, dy);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(bitmap);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole ring inside the bitmap rather than half of it being clipped.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleTransformation)) {
            return false;
        }
        CircleTransformation other = (CircleTransformation) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Matches equals: only borderWidth and borderColor change it.
        return ID.hashCode() + borderWidth * 1000 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
        // Width and colour are appended as decimal text after the ID to form the disk cache key.
        messageDigest.update((ID + borderWidth + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
