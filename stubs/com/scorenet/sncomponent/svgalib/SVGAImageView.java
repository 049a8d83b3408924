// Stand-in for the maker's SVGAPlayer fork com.scorenet.sncomponent.svgalib (not served by any registry): an ImageView
// that "plays" its SVGADrawable: with no renderer it shows nothing, and each loop ends after the entity's duration,
// calling the callback's onRepeat / onFinished as the player does.
package com.scorenet.sncomponent.svgalib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGACallback callback;
    private int loops = 0;
    private int played = 0;
    private boolean animating = false;
    private final Runnable loopEnd = this::onLoopEnd;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** 0 loops forever. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void closeLoops() {
        this.loops = 1;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        removeCallbacks(loopEnd);
        animating = true;
        played = 0;
        postDelayed(loopEnd, ((SVGADrawable) getDrawable()).getVideoItem().getDurationMillis());
    }

    /**
     * The stub ends each loop on a timer with nothing drawn, and it never calls onStep.
     * SVGAPlayer's view calls onStep as its frames advance.
     */
    private void onLoopEnd() {
        if (!animating) {
            return;
        }
        played++;
        if (loops > 0 && played >= loops) {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        } else {
            if (callback != null) {
                callback.onRepeat();
            }
            postDelayed(loopEnd, ((SVGADrawable) getDrawable()).getVideoItem().getDurationMillis());
        }
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(loopEnd);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(false);
    }
}
