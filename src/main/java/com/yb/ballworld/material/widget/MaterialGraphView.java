/*
 * A FrameLayout around one MZBannerView that shows a line chart on the first page and bar charts
 * on the rest, all drawn from the list given to setData. The integer type is stored and applied
 * while binding: the line chart gets "win" for 0 and "RES" otherwise, and every BarInfo on a bar
 * page gets the type itself. updateType stores a new type and calls setData again with the saved
 * list, so pages are rebuilt and rebound with it.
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
import com.yb.ballworld.common.widget.MaterialBarView;
import com.yb.ballworld.common.widget.MaterialLineChatView;
import com.yb.ballworld.common.widget.banner.MZBannerView;
import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.material.entity.MaterialLineChatViewData;

import java.util.List;

public class MaterialGraphView<T> extends FrameLayout {
    private MZBannerView bannerView;
    private MaterialGraphView.OnItemClickListener<T> listener;
    private List<T> imags;
    /**
     * Shared by every page holder and read at bind time, so a change reaches pages only when they
     * are bound again.
     */
    private int type;

    public MaterialGraphView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
        addView(bannerView);
        bannerView.setIndicatorRes(R.drawable.indicator_square_normal_infor2, R.drawable.indicator_square_selected_infor);
    }

    /**
     * @param imags 传入的banner集合
     */
    public void setData(List<T> imags, int type, int position) {
        if (imags == null || imags.isEmpty()) return;
        try {
            this.imags = imags;
            this.type = type;
            // Looping is off, so the first page is always the line chart and the pages keep their
            // list order.
            bannerView.setCanLoop(false);
            bannerView.setIndicatorVisible(imags.size() > 1);
            bannerView.setPages(imags, new MZHolderCreator<MaterialGraphView.BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            int bottomMargin = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
            bannerView.setViewpagerMagin(0, 0, 0, bottomMargin);
            bannerView.start();
            // Jumps to the requested page after start; updateType passes its own position through
            // here.
            bannerView.setCurrentItem(position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(MaterialGraphView.OnItemClickListener<T> listener) {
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
            if (position == 0) {
                return new MaterialLineChatView(context);
            }
            return new MaterialBarView(context);
        }

        @Override
        public void onBind(Context context, int position, T data, View rootView) {
            if (data == null) return;

            if (rootView != null && rootView instanceof MaterialLineChatView) {
                MaterialLineChatViewData data1 = (MaterialLineChatViewData) data;
                // type 0 maps to "win" and any other value to "RES"; a type of 1, for example,
                // gives "RES".
                data1.setType(type == 0 ? "win" : "RES");
                ((MaterialLineChatView) rootView).renderView(data1);
            }else if (rootView != null && rootView instanceof MaterialBarView) {
                List<BarInfo> data1 = (List<BarInfo>) data;
                // Mutates the BarInfo objects inside the caller's list, so the type stays set on
                // them after binding.
                setDataType(data1, type);
                ((MaterialBarView) rootView).setData(data1);
            }
        }

    }

    /**
     * Skips null entries and does nothing for a null or empty list.
     */
    private void setDataType(List<? extends BarInfo> infos, int type) {
        if (infos == null || infos.isEmpty()) return;
        for(BarInfo barInfo : infos) {
            if (barInfo != null) {
                barInfo.setType(type);
            }
        }
    }

    public void updateType(int type, int position) {
        this.type = type;
        // Before the first setData there is no list, so only the field changes and nothing is
        // redrawn.
        if (imags != null) {
            setData(imags, type, position);
        }
    }

}
