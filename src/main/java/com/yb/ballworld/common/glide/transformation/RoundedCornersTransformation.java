/*
 * Glide bitmap transformation that clips an image to rounded corners on a chosen set of corners or
 * sides. transform paints the source through a shader into a same-sized pooled ARGB_8888 bitmap.
 * drawRoundRect then picks, by RoundType, a helper that draws a rounded rectangle where the curves
 * belong and plain rectangles over the rest. Radius, diameter and RoundType are fixed at
 * construction and read by every helper.
 */
package com.yb.ballworld.common.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.yb.ballworld.common.glide.utils.RoundType;

import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

public final class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Corner radius in canvas pixels, also used as the width of the plain strips that fill the
     * space beside a curve.
     */
    private final int radius;

    /**
     * Chooses which corners are curved; a null value would make the switch in drawRoundRect throw
     * NullPointerException.
     */
    private final RoundType roundType;

    /**
     * Twice the radius: the side of the box in which a single rounded corner is drawn.
     */
    private final int diameter;

    @Override
    protected @NotNull Bitmap transform(@NotNull BitmapPool pool, @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        // Output keeps the source size and ignores outWidth and outHeight, so the shader maps
        // source pixels one-to-one onto the canvas.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is enabled so the areas outside the curves, which are never painted, stay
        // transparent.
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP only matters past the source edges; every shape drawn here stays within width and
        // height.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawRoundRect(canvas, paint, width, height);
        return bitmap;
    }

    /**
     * Each case draws shapes whose union covers the whole bitmap with only the chosen corners
     * curved. Overlaps do no harm because the shader paints the same source pixel wherever shapes
     * overlap.
     */
    private final void drawRoundRect(Canvas canvas, Paint paint, float width, float height) {
        switch (roundType) {
            case ALL:
                canvas.drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
                break;
            case TOP_LEFT:
                drawTopLeftRoundRect(canvas, paint, width, height);
                break;
            case TOP_RIGHT:
                drawTopRightRoundRect(canvas, paint, width, height);
                break;
            case BOTTOM_LEFT:
                drawBottomLeftRoundRect(canvas, paint, width, height);
                break;
            case BOTTOM_RIGHT:
                drawBottomRightRoundRect(canvas, paint, width, height);
                break;
            case TOP:
                drawTopRoundRect(canvas, paint, width, height);
                break;
            case BOTTOM:
                drawBottomRoundRect(canvas, paint, width, height);
                break;
            case LEFT:
                drawLeftRoundRect(canvas, paint, width, height);
                break;
            case RIGHT:
                drawRightRoundRect(canvas, paint, width, height);
                break;
            // Any RoundType without its own case is drawn like ALL, with all four corners curved.
            default:
                canvas.drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
                break;
        }
    }

    /**
     * Example with radius 10, width 100 and height 80: a rounded 20x20 box at the origin, a strip
     * x 0..10, y 10..80, and a block x 10..100. Only the top-left corner ends up curved.
     */
    private final void drawTopLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRoundRect(new RectF(0f, 0f, diameter, diameter), radius, radius, paint);
        canvas.drawRect(new RectF(0f, radius, radius, height), paint);
        canvas.drawRect(new RectF(radius, 0f, width, height), paint);
    }

    /**
     * Mirror of the top-left case. For width 100 the box sits at x 80..100, and rectangles cover x
     * 0..90 and the strip x 90..100 below y 10.
     */
    private final void drawTopRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRoundRect(new RectF(width - diameter, 0f, width, diameter), radius, radius, paint);
        canvas.drawRect(new RectF(0f, 0f, width - radius, height), paint);
        canvas.drawRect(new RectF(width - radius, radius, width, height), paint);
    }

    /**
     * The rounded box sits in the bottom-left square. A rectangle spanning x 0 to diameter down to
     * height minus radius, and a block from x = radius to the right edge, fill the rest.
     */
    private final void drawBottomLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRoundRect(new RectF(0f, height - diameter, diameter, height), radius, radius, paint);
        canvas.drawRect(new RectF(0f, 0f, diameter, height - radius), paint);
        canvas.drawRect(new RectF(radius, 0f, width, height), paint);
    }

    /**
     * Only the bottom-right corner is curved. Rectangles cover everything left of width minus
     * radius and the right strip above height minus radius.
     */
    private final void drawBottomRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRoundRect(new RectF(width - diameter, height - diameter, width, height), radius, radius, paint);
        canvas.drawRect(new RectF(0f, 0f, width - radius, height), paint);
        canvas.drawRect(new RectF(width - radius, 0f, width, height - radius), paint);
    }

    /**
     * A full-width box of height diameter curves both top corners. Its lower curves are hidden by
     * the rectangle from y = radius to the bottom.
     */
    private final void drawTopRoundRect(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRoundRect(new RectF(0f, 0f, width, diameter), radius, radius, paint);
        canvas.drawRect(new RectF(0f, radius, width, height), paint);
    }

    /**
     * Mirror of the top case: the rectangle from the top down to height minus radius hides the
     * upper curves of the bottom box.
     */
    private final void drawBottomRoundRect(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRoundRect(new RectF(0f, height - diameter, width, height), radius, radius, paint);
        canvas.drawRect(new RectF(0f, 0f, width, height - radius), paint);
    }

    /**
     * A full-height box of width diameter curves both left corners, and the block from x = radius
     * covers its right-hand curves.
     */
    private final void drawLeftRoundRect(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRoundRect(new RectF(0f, 0f, diameter, height), radius, radius, paint);
        canvas.drawRect(new RectF(radius, 0f, width, height), paint);
    }

    /**
     * Mirror of the left case: the block up to width minus radius covers the left-hand curves of
     * the right box.
     */
    private final void drawRightRoundRect(Canvas canvas, Paint paint, float width, float height) {
        canvas.drawRoundRect(new RectF(width - diameter, 0f, width, height), radius, radius, paint);
        canvas.drawRect(new RectF(0f, 0f, width - radius, height), paint);
    }

    /**
     * Writes nothing into the digest, so neither radius nor RoundType contributes to Glide's disk
     * cache key.
     */
    @Override
    public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
    }

    /**
     * The radius is not validated. With radius 0 the diameter is 0, and every case reduces to
     * plain rectangles.
     */
    public RoundedCornersTransformation(int radius, @NotNull RoundType roundType) {
        this.radius = radius;
        this.roundType = roundType;
        this.diameter = this.radius * 2;
    }

    /**
     * Shorthand for curving all four corners with the same radius.
     */
    public RoundedCornersTransformation(int radius) {
        this(radius, RoundType.ALL);

    }
}
