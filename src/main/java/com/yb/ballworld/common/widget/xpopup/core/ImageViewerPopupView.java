/*
 * Builds a ViewPager on the first show from the url list, the loader and the start position set
 * beforehand through the chained setters. Each page is a new ImageView that the loader fills, and
 * tapping one dismisses the popup. When the page changes, position is updated and the listener
 * gets this popup and the new index, so it can read getPosition and pass a fresh source image to
 * updateSrcView.
 */
package com.yb.ballworld.common.widget.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.common.widget.xpopup.interfaces.OnSrcViewUpdateListener;
import com.yb.ballworld.common.widget.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览: 左右翻看一组图片, 翻页时回调 OnSrcViewUpdateListener 以更新来源的小图。
 */
public class ImageViewerPopupView extends CenterPopupView {
    private final List<Object> urls = new ArrayList<>();
    private XPopupImageLoader imageLoader;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private ImageView srcView;
    private int position;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * This copies the given list, so later changes to the caller's list do not reach the pager;
     * null leaves the list empty.
     */
    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    /**
     * The value is read only when the pager is built on the first show; calling this afterwards
     * changes the field, not the page shown.
     */
    public ImageViewerPopupView setCurrentItem(int position) {
        this.position = position;
        return this;
    }

    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public ImageView getSrcView() {
        return srcView;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group) {
        ViewPager pager = new ViewPager(getContext());
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Without a loader the page stays an empty ImageView.
                if (imageLoader != null) {
                    imageLoader.loadImage(index, urls.get(index), imageView);
                }
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // The page object is the ImageView itself, which is why isViewFromObject compares
                // by identity and this removes it directly.
                container.removeView((View) object);
            }
        });
        // The page is set before the change listener is added, so the start page does not trigger
        // onSrcViewUpdate. ViewPager clamps out-of-range values: position 5 with three urls opens
        // the last page, while the field stays 5.
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Position is updated before the listener runs, so getPosition inside
                // onSrcViewUpdate already returns index.
                position = index;
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, index);
                }
            }
        });
        return pager;
    }
}
