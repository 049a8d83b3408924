/*
 * Shows a swipeable list of photos from the layout given by getLayoutId. The constructor looks up
 * the toolbars, back button and ViewPager on that layout, then hands the two toolbars to
 * PhotoListAdapter so that photo taps slide them. Callers then pass the images and a start page
 * through setData, and tvBack dismisses the window.
 */
package com.yb.ballworld.base.user.photopreview;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.baselib.R;

import java.util.List;

public class PhotoListWindow extends BaseWindow {
    private ViewPager mViewPager;
    private PhotoListAdapter mAdapter;

    public PhotoListWindow(Context context) {
        super(context);
        LinearLayout bottomToolbar = (LinearLayout) findViewById(R.id.bottom_toolbar);
        LinearLayout topToolbar = (LinearLayout) findViewById(R.id.top_toolbar);

        findViewById(R.id.tvBack).setOnClickListener(v -> dismiss());
        mViewPager = (ViewPager) getContentView().findViewById(R.id.viewpager);

        // Uses the two-toolbar constructor, so the adapter starts with no data and a count of 0.
        mAdapter = new PhotoListAdapter(bottomToolbar, topToolbar);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnClickListener(v -> {
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_window_photo_list;
    }

    public void setData(List<String> data, int index) {
        if (mAdapter != null) {
            mAdapter.setData(data);
            // This runs after setData so the pager already counts the new pages. false jumps
            // straight to index with no scroll animation.
            mViewPager.setCurrentItem(index, false);
        }
    }

    public PhotoListAdapter getAdapter() {
        return mAdapter;
    }
}
