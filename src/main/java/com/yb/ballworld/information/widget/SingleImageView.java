/*
 * Image view whose two constructors both set CENTER_CROP after the superclass runs. Any scaleType
 * given in XML attributes is therefore overridden, and the image is cropped to fill its bounds.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 资讯列表中的单张大图
 */
public class SingleImageView extends AppCompatImageView {

    public SingleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public SingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
