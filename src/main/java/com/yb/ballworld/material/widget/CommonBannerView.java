/*
 * A FrameLayout wrapping one inflated MZBannerView that pages through a list of BannerInfo items
 * as images. The setters for delay, transformer, indicator drawables, margin and display type only
 * store values; setData reads them when it configures and starts the banner, so they must be
 * called before setData to take effect. BannerViewHolder inflates one of three layouts, chosen by
 * currentType and, for the small type, by whether the item carries a LuckyBoxGroup, then binds the
 * image or the box count. Clicks on a page are forwarded to the OnItemClickListener with the item
 * and its position.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.banner.MZBannerView;
import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;
import com.yb.ballworld.common.widget.banner.transformer.ScaleInTransformer;
import com.yb.ballworld.material.entity.BannerInfo;

import java.util.List;

public class CommonBannerView<T extends BannerInfo> extends FrameLayout {
    private MZBannerView bannerView;
    private List<T> bannerList;   //banner集合
    private CommonBannerView.OnItemClickListener<T> listener;
    /**
     * Passed to setDelayedTime in setData; changing it afterwards has no effect until setData runs
     * again.
     */
    private int delayTime = 5000;//设置默认的轮播时间
    /**
     * Field initializers can call getContext() because they run after the FrameLayout super
     * constructor has set the context; set this to null to keep the banner's own page transition.
     */
    private ViewPager.PageTransformer pageTransformer = new ScaleInTransformer(0.8f,(int)getContext().getResources().getDimension(R.dimen.dp_5));   //设置默认的切换效果
    private int unSelectRes = R.drawable.indicator_square_normal_infor;
    private int selectRes =   R.drawable.indicator_square_selected_infor;
    /**
     * Applied as both the left and the right viewpager margin in setData.
     */
    private int leftRightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_6);
    public static final int BANNER_BIG_TYPE = 1;
    public static final int BANNER_SMALL_TYPE = 2;
    /**
     * BANNER_BIG_TYPE shows a wide image; BANNER_SMALL_TYPE needs every item to be a
     * CommonBannerInfo, since the holder casts to it.
     */
    private int currentType = BANNER_BIG_TYPE;

    public CommonBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setLeftRightMargin(int leftRightMargin) {
        this.leftRightMargin = leftRightMargin;
    }

    /**
     * Acts on the current banner at once, but setData later overwrites it with whether the list
     * has more than one item.
     */
    public void setBannerCanLoop(boolean canLoop) {
        if (null != bannerView) {
            bannerView.setCanLoop(canLoop);
        }
    }

    /**
     * Read when pages are created and bound, so it should be set before setData.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    /**
     * 设置动画
     * @param transformer
     */
    public void setPageTransformer(ViewPager.PageTransformer transformer){
        pageTransformer = transformer;
    }

    /**
     * 设置轮播图片的delay时间
     */
    public void setDelayTime(int time){
        delayTime = time;
    }

    private void initView(Context context) {
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
        addView(bannerView);
    }

    /**
     * @param imags 传入的banner集合
     */
    public void setData(List<T> imags) {
        // Null or empty input is ignored and the previous pages stay.
        if (imags == null || imags.isEmpty()) return;
        bannerList = imags;
        try {
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    //处理点击事件
                    try {
                        // imags is the list given to this call, so clicks resolve against it; the
                        // listener field is read at click time, so a listener set after setData is
                        // still used.
                        if (null != listener)
                            listener.onItemClick(imags.get(position), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bannerView.setDelayedTime(delayTime);
            // A single item neither loops nor shows indicators; with two or more both turn on.
            bannerView.setCanLoop(imags.size() > 1);
            // Passing -1 to either setUnSelectRes or setSelectRes skips the indicator setup,
            // leaving the banner's own indicator settings.
            if (unSelectRes != -1 && selectRes != -1) {
                bannerView.setIndicatorRes(unSelectRes, selectRes);
                bannerView.setIndicatorVisible(imags.size() > 1);
            }
            bannerView.setPages(imags, new MZHolderCreator<CommonBannerView.BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            bannerView.setViewpagerMagin(leftRightMargin, leftRightMargin);
            if (pageTransformer != null){
                bannerView.setViewPagerTransformer(pageTransformer);
            }
            // Started last so it runs with every option above applied; any exception is printed
            // and the banner keeps whatever steps had already run.
            bannerView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(CommonBannerView.OnItemClickListener<T> listener) {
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

    /**
     * createView stores the image view and box text views in fields that onBind reads, so each
     * holder binds to the views it created itself.
     */
    public class BannerViewHolder implements MZViewHolder<T> {
        private ImageView mImageView;
        private TextView tv_box_count, tv_box_open;

        @Override
        public View createView(Context context, int position) {
            // 返回页面布局
            View rootView = null;
            if (currentType == BANNER_BIG_TYPE) {
                rootView = LayoutInflater.from(context).inflate(R.layout.item_common_banner_image_view, bannerView, false);
            } else if (currentType == BANNER_SMALL_TYPE) {
                // A LuckyBoxGroup switches the page to the lucky box layout, which has a count and
                // an open label.
                if (((CommonBannerInfo) bannerList.get(position)).getLuckyBoxGroup() != null) {// 直播间横幅显示幸运宝箱
                    rootView = LayoutInflater.from(context).inflate(R.layout.entrance_lucky_box_layout, bannerView, false);
                    tv_box_count = rootView.findViewById(R.id.tv_box_count);
                    tv_box_open = rootView.findViewById(R.id.tv_box_open);
                } else {// 默认不显示幸运宝箱
                    rootView = LayoutInflater.from(context).inflate(R.layout.item_live_small_banner_image_view, bannerView, false);
                }
            }
            // Each of the three layouts supplies the image view with id iv.
            mImageView = rootView.findViewById(R.id.iv);
            return rootView;
        }

        @Override
        public void onBind(Context context, int position, T data, View rootView) {
            if (data == null) {
                return;
            }
            if (currentType == BANNER_BIG_TYPE) {
                // A default resource id of 0 means none was set, so icon_default_hor is shown
                // instead.
                int defaultResId = data.getDefaultResId() == 0 ? R.drawable.icon_default_hor : data.getDefaultResId();
                // Target size is the screen width minus dp_24, by dp_150.
                ImgLoadUtil.loadWrap(context, data.getImgUrl(), mImageView, defaultResId,
                    (int) (ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24)),
                        (int) AppUtils.getDimension(R.dimen.dp_150));
            } else if (currentType == BANNER_SMALL_TYPE) {
                // The group is read again from bannerList, so position must index the same list
                // that setData stored.
                LuckyBoxGroup luckyBoxGroup = ((CommonBannerInfo) bannerList.get(position)).getLuckyBoxGroup();
                if (luckyBoxGroup != null) {// 直播间横幅显示幸运宝箱
                    tv_box_count.setText(String.valueOf(luckyBoxGroup.getEnableCount()));
                    // A count of 0 hides the number with INVISIBLE, which keeps its space in the
                    // layout.
                    if (luckyBoxGroup.getEnableCount() == 0) {
                        tv_box_count.setVisibility(View.INVISIBLE);
                    } else {
                        tv_box_count.setVisibility(VISIBLE);
                    }
                    mImageView.setImageResource(R.drawable.ic_luck_box_golden);
                    tv_box_open.setVisibility(View.VISIBLE);
                } else {// 默认不显示幸运宝箱
                    // Items without a lucky box load their image into a dp_52 square with a
                    // generic placeholder.
                    ImgLoadUtil.loadWrap(context, data.getImgUrl(), mImageView,
                            R.drawable.icon_default_placeholder,
                            (int) AppUtils.getDimension(R.dimen.dp_52),
                            (int) AppUtils.getDimension(R.dimen.dp_52));
                }
            }
        }
    }
}
