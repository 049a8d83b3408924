// Stand-in for the pingerx Banner library's BannerView (library not served): pages in a ViewPager,
// each inflated from its holder's layout and bound with its data; a tap on a page goes to the
// holder. No auto-loop or indicator.
package com.pingerx.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerView<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final List<T> pages = new ArrayList<>();
    private BannerHolderCreator<T, ? extends BaseBannerHolder<? super T>> creator;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(List<T> data, BannerHolderCreator<T, ? extends BaseBannerHolder<? super T>> creator) {
        this.pages.clear();
        if (data != null) {
            this.pages.addAll(data);
        }
        this.creator = creator;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BaseBannerHolder<? super T> holder = BannerView.this.creator.onCreateBannerHolder();
                View view = LayoutInflater.from(container.getContext()).inflate(holder.getHolderResId(), container, false);
                T item = pages.get(position);
                holder.onBindData(view, item);
                view.setOnClickListener(v -> holder.onPageClick(v, position, item));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public List<T> getPages() {
        return pages;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }
}
