/*
 * A FrameLayout around one MZBannerView in which each page is a MatchLibBarView fed with one
 * element of the list given to setData. Looping is always off, indicators show only for two or
 * more pages, and after start the banner jumps to the requested page. Page changes can be observed
 * through addPageChangeListener.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.MatchLibBarView;
import com.yb.ballworld.common.widget.banner.MZBannerView;
import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;

import java.util.List;

/**
 * T is each page's data, which onBind passes on as a raw List, so every element must be a List.
 */
public class MatchLibGraphView<T> extends FrameLayout {
    private MZBannerView bannerView;
    private MatchLibGraphView.OnItemClickListener<T> listener;
    private List<T> imags;

    public MatchLibGraphView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the cast applies to the
        // layout's root view.
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
        addView(bannerView);
        // Indicator drawables are fixed here, once per view, rather than in each setData call.
        bannerView.setIndicatorRes(R.drawable.indicator_square_normal_infor2, R.drawable.indicator_square_selected_infor);
    }

    /**
     * @param imags 传入的banner集合
     */
    public void setData(List<T> imags, int position) {
        // Null or empty lists are ignored, keeping whatever pages were shown before.
        if (imags == null || imags.isEmpty()) return;
        try {
            this.imags = imags;
            bannerView.setCanLoop(false);
            bannerView.setIndicatorVisible(imags.size() > 1);
            bannerView.setPages(imags, new MZHolderCreator<MatchLibGraphView.BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // dp_25 is converted to pixels and set as the viewpager's bottom margin, leaving that
            // space under each chart.
            int bottomMargin = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
            bannerView.setViewpagerMagin(0, 0, 0, bottomMargin);
            bannerView.start();
            // Called after start so the requested page, for example 2 of a 3-item list, becomes
            // current once pages exist; position is not range checked here.
            bannerView.setCurrentItem(position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(MatchLibGraphView.OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    //供外部监听页面切换

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (null == listener) return;
        if (null != bannerView) {
            bannerView.addPageChangeListener(listener);
        }
    }

    public interface OnItemClickListener<K> {
        void onItemClick(K info, int position);
    }

    public class BannerViewHolder implements MZViewHolder<T> {

        @Override
        public View createView(Context context, int position) {
            // 返回页面布局
            return new MatchLibBarView(context);
        }

        @Override
        public void onBind(Context context, int position, T data, View rootView) {
            if (data == null) return;

            // Only a MatchLibBarView root is bound; any other view is left untouched.
            if (rootView != null && rootView instanceof MatchLibBarView) {
                ((MatchLibBarView) rootView).setData((List) data);
            }
        }

    }

}
