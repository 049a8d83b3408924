// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): a spinner of 12 spokes that turns while running.
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class ProgressDrawable extends PaintDrawable implements Animatable {
    private int mStep = 0;
    private final ValueAnimator mAnimator = ValueAnimator.ofInt(0, 12);

    public ProgressDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(a -> {
            mStep = (int) a.getAnimatedValue() % 12;
            invalidateSelf();
        });
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f;
        mPaint.setStrokeWidth(r / 5f);
        int alpha = mPaint.getAlpha();
        canvas.save();
        canvas.translate(b.centerX(), b.centerY());
        for (int i = 0; i < 12; i++) {
            mPaint.setAlpha(alpha * (((i + 12 - mStep) % 12) + 3) / 15);
            canvas.drawLine(0, -r / 2f, 0, -r + r / 5f, mPaint);
            canvas.rotate(30);
        }
        canvas.restore();
        mPaint.setAlpha(alpha);
    }

    @Override
    public void start() {
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    @Override
    public void stop() {
        mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }
}
