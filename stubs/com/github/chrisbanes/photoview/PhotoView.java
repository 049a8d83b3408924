// Stand-in for PhotoView (com.github.chrisbanes.photoview, 2.x; only JitPack served it): an image
// view for viewing a photo full size. Pinch-zoom is not rebuilt; the image is fitted to the view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
