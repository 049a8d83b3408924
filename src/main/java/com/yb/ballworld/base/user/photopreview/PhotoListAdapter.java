/*
 * Pages a list of image strings as zoomable PhotoViews, loading each one with
 * ImgLoadUtil.loadOrigin. Page views are cached in four slots keyed by position modulo 4, and a
 * cached view is reused only while it is detached from any parent. Tapping any photo slides the
 * top and bottom toolbars off screen or back, using one shared hidden flag. Because
 * getItemPosition always returns POSITION_NONE, each setData makes the ViewPager drop and rebuild
 * every page.
 */
package com.yb.ballworld.base.user.photopreview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.List;

/**
 * 多张图片预览，页面视图用 SparseArray 缓存复用
 */
public class PhotoListAdapter extends PagerAdapter {
    private LinearLayout mBottomToolbar, mTopToolbar;
    /**
     * True after a tap has slid the toolbars away. It is one field shared by the listeners of all
     * pages, so the state stays consistent whichever page is tapped.
     */
    private boolean mIsToolbarHide = false;
    private SparseArray<ViewHolder> mCacheViews;
    private List<String> mData;

    public PhotoListAdapter(List<String> data) {
        mData = data;
        mCacheViews = new SparseArray<>();
    }

    public PhotoListAdapter(LinearLayout bottomToolbar, LinearLayout topToolbar) {
        // The cast selects the list constructor. Data arrives later through setData, and until
        // then getCount returns 0.
        this((List<String>) null);
        mBottomToolbar = bottomToolbar;
        mTopToolbar = topToolbar;
    }

    public void setData(List<String> data) {
        mData = data;
        // Together with POSITION_NONE in getItemPosition, this makes every existing page be
        // destroyed and instantiated again from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 缓存 key：位置对 4 取模
        int index = position % 4;
        ViewHolder holder = mCacheViews.get(index);
        // A slot is reused only if its view has no parent. For example, position 5 maps to slot 1;
        // if page 1 is still attached, a fresh view is inflated and replaces slot 1 in the cache.
        if (holder == null || holder.root.getParent() != null) {
            // Inflated with no parent because the root is added to the container by hand below.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.user_adapter_window_photo, null);
            holder = new ViewHolder(view);
            mCacheViews.put(index, holder);
        }

        // The position must be below mData.size(), which getCount guarantees for positions the
        // pager requests.
        ImgLoadUtil.loadOrigin(container.getContext(), mData.get(position), holder.photoView);
        container.addView(holder.root);
        // The toolbars are only set by the two-toolbar constructor; without them a tap does
        // nothing.
        holder.photoView.setOnClickListener(v -> {
            if (mTopToolbar == null || mBottomToolbar == null) {
                return;
            }
            // translationYBy is relative, so hiding moves top up and bottom down by their measured
            // heights, and showing moves them back by the same amounts.
            if (mIsToolbarHide) {
                mTopToolbar.animate()
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .translationYBy(mTopToolbar.getMeasuredHeight())
                        .start();
                mBottomToolbar.animate()
                        .translationYBy(-mBottomToolbar.getMeasuredHeight())
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .start();
            } else {
                mTopToolbar.animate()
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .translationYBy(-mTopToolbar.getMeasuredHeight())
                        .start();
                mBottomToolbar.animate()
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .translationYBy(mBottomToolbar.getMeasuredHeight())
                        .start();
            }
            mIsToolbarHide = !mIsToolbarHide;
        });
        return holder.root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed view stays cached; once it has no parent, instantiateItem may reuse it.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the root view itself, as returned by instantiateItem.
        return view == object;
    }

    private static class ViewHolder {
        View root;
        PhotoView photoView;

        public ViewHolder(View view) {
            root = view;
            photoView = (PhotoView) root.findViewById(R.id.photo_view);
        }
    }
}
