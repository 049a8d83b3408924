/*
 * Draws a filled down-pointing arrow that fills the drawable's bounds, using the paint inherited
 * from PaintDrawable. The outline is built into a cached Path and rebuilt only when the bounds
 * size changes, so repeated draws at one size reuse it.
 */
package com.yb.ballworld.common.smartrefresh;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.internal.PaintDrawable;

public class CustomArrowDrawable extends PaintDrawable {
    /**
     * Size the cached path was built for; starting at 0 means the first draw at any non-empty size
     * builds it.
     */
    protected int mWidth = 0;
    protected int mHeight = 0;
    private Path mPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            // Stem width is 30/225 of the width in integer math, e.g. width 225 gives 30 and width
            // 45 gives 6.
            final int stemWidth = width * 30 / 225;
            mPath.reset();
            // left is the stem width times sin 45° (about 0.707 × stem) and height2 the stem width
            // over sin 45° (about 1.414 × stem), setting where the slanted head edges meet the
            // stem.
            float left = (float) (stemWidth * Math.sin(Math.PI * 0.25));
            float height2 = (float) (stemWidth / Math.sin(Math.PI * 0.25));
            // The tip is at bottom centre, the head's outer corners sit at half height on both
            // edges, and the stem runs up to the top.
            mPath.moveTo(width / 2, height);
            mPath.lineTo(0, height / 2);
            mPath.lineTo(left, height / 2 - left);
            mPath.lineTo(width / 2 - stemWidth / 2, height - height2 - stemWidth / 2);
            mPath.lineTo(width / 2 - stemWidth / 2, 0);
            mPath.lineTo(width / 2 + stemWidth / 2, 0);
            mPath.lineTo(width / 2 + stemWidth / 2, height - height2 - stemWidth / 2);
            mPath.lineTo(width - left, height / 2 - left);
            mPath.lineTo(width, height / 2);
            mPath.close();
        }
        canvas.drawPath(mPath, mPaint);
    }
}
