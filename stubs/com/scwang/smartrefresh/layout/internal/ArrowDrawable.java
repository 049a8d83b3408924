// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): a down-pointing arrow filling its bounds.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends PaintDrawable {
    private final Path mPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height(), stem = w / 6f;
        mPath.reset();
        mPath.moveTo(b.left + w / 2f, b.bottom);
        mPath.lineTo(b.left, b.top + h / 2f);
        mPath.lineTo(b.left + w / 2f - stem / 2f, b.top + h / 2f);
        mPath.lineTo(b.left + w / 2f - stem / 2f, b.top);
        mPath.lineTo(b.left + w / 2f + stem / 2f, b.top);
        mPath.lineTo(b.left + w / 2f + stem / 2f, b.top + h / 2f);
        mPath.lineTo(b.right, b.top + h / 2f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
