/*
 * Lays out image views from a NineGridViewAdapter: setAdapter creates one clickable view per
 * image, onMeasure sizes the grid from the available width, and onLayout positions each cell and
 * loads its thumbnail through the shared ImageLoader, or ImgLoadUtil when none is set. The loader
 * is static, so one loader serves every instance.
 */
package com.yb.ballworld.common.widget.multiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.List;

/**
 * 九宫格图片: 1 张时占满宽度 (宽高比 16:9), 多张时每行 3 张, 最多 9 张
 */
public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url, int width, int height);

        Bitmap getCacheImage(String url);
    }

    /**
     * Shared by all instances; grids already on screen pick up a new loader at their next layout
     * pass.
     */
    private static ImageLoader imageLoader;

    private static final int MAX_SIZE = 9;
    private static final int COLUMNS = 3;

    private NineGridViewAdapter adapter;
    private final int spacing;
    private int gridSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp gap between cells, converted to pixels once.
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        List<ImageInfo> list = adapter.getImageInfo();
        // Images past the ninth get no view.
        int count = Math.min(list.size(), MAX_SIZE);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            // The click passes the tapped index together with the adapter's full list.
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, adapter.getImageInfo()));
            addView(imageView);
        }
        requestLayout();
    }

    public NineGridViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used; the height is computed. With a 1080 px width and 9 px
        // spacing, one image is 1080 x 607; five images give cells of (1080 - 18) / 3 = 354 px in
        // 2 rows, 354 * 2 + 9 = 717 px high. With no children the height is 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            gridSize = width;
            height = width * 9 / 16;
        } else if (count > 1) {
            gridSize = (width - spacing * (COLUMNS - 1)) / COLUMNS;
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = gridSize * rows + spacing * (rows - 1);
        }
        for (int i = 0; i < count; i++) {
            // A single image is as wide as the view at 16:9; grid cells are square.
            int childHeight = count == 1 ? height : gridSize;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = column * (gridSize + spacing);
            int top = row * (gridSize + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Images load again on every layout pass; child index i picks the matching ImageInfo
            // because children were added in list order.
            if (adapter != null && child instanceof ImageView) {
                String url = adapter.getImageInfo().get(i).thumbnailUrl;
                if (imageLoader != null) {
                    imageLoader.onDisplayImage(getContext(), (ImageView) child, url, child.getMeasuredWidth(), child.getMeasuredHeight());
                } else {
                    ImgLoadUtil.loadWrap(getContext(), url, (ImageView) child, child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        }
    }
}
