/*
 * Shows a gift picker and a pack picker as two tabs, each paging its items through a BannerView
 * into four-column grids of up to eight items per page. Selection lives both in each item's
 * selected flag and in currentGift or currentPack; tapping an item clears the old flags, sets the
 * new one and redraws every bound grid. The send, use and cancel buttons pass the current item to
 * listeners, disable themselves, and are enabled again by runnables posted on one shared Handler.
 * Pack edits (remove, use, not use) rebuild the pages through setPacksData and then restore the
 * pager's page. The balance labels are written with a two-character prefix and parsed back by
 * stripping it.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingerx.banner.BannerView;
import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.GiftCompatUrl;
import com.yb.ballworld.baselib.utils.ListUtil;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Must be created on a thread with a Looper, because every constructor builds a Handler with no
 * arguments, which binds to the current thread's Looper.
 */
public class GiftLayout extends FrameLayout {
    private LinearLayout rlPackNull;
    private RelativeLayout rlPackPage, rlPack;
    private BannerView<List<Gift>> bannerView;
    private BannerView<List<LivePackData>> packView;
    private TextView tvDesc, tvPackUse, tvPackCancel, tvPackSend;
    private OnLayoutClickListener packGiftListener;
    private OnPackSendClickListener packUseListener;
    private OnPackSendClickListener packCancelListener;
    /**
     * These three runnables each re-enable the buttons they were built with; they are posted with
     * a delay after a button is disabled.
     */
    private ViewEnableRunnable packSendRunnable;
    private ViewPackUserAndCancelRunnable packUseAndCancelRunnable;
    private ViewEnableRunnable giftSendRunnable;
    /**
     * These lists collect the bound RecyclerViews, and they are only read when refreshing.
     */
    private List<RecyclerView> recyclerGift = new ArrayList<>();
    /**
     * Plays the same role for the pack pages and is read by updatePack; setPacksData clears it
     * before binding new pages.
     */
    private List<RecyclerView> recyclerPack = new ArrayList<>();
    private View.OnClickListener dismissListener;
    /**
     * Shared by all the re-enable delays. Every post checks it for null, so after clearRunnable
     * nothing is scheduled and a button disabled later stays disabled.
     */
    private Handler handler;

    /**
     * firstGift is item 0 of the last non-empty gift list, and currentGift is the item the user
     * picked. A tap clears the flags of both, so the default highlight set by onShowDialog is also
     * removed.
     */
    private Gift firstGift, currentGift;
    private LivePackData firstPack, currentPack;


    public void setDismissListener(View.OnClickListener listener) {
        dismissListener = listener;
    }

    /**
     * Removes every pending re-enable callback and drops the handler. Only the constructors create
     * a handler, so this cannot be undone for this instance.
     */
    public void clearRunnable() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public GiftLayout(@NonNull Context context) {
        super(context);
        // The handler must exist before init, because init calls setSendBtSelected(false), which
        // posts only when handler is non-null.
        handler = new Handler();
        init();
    }

    public GiftLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        init();
    }

    public GiftLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
        init();
    }

    private RelativeLayout rlLayoutClose;
    private TextView tvTabGift, tvTabPack, tvGiftSend;
    private TextView tvTicket, tvMoney;
    private View vGiftLine, vPackLine;

    private FlowLikeView flowLikeView;
    private FlowLikeView flowLikeView2;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_gift_layout, this, true);
        RelativeLayout rlGift = findViewById(R.id.rl_chat_gift);
        rlPack = findViewById(R.id.rl_chat_pack);
        frameLayout = findViewById(R.id.frame_gift_layout);
        tvDesc = findViewById(R.id.tv_pack_desc);
        rlPackPage = findViewById(R.id.rl_live_pack_page);
        tvTabGift = findViewById(R.id.tv_tab_gift);
        vGiftLine = findViewById(R.id.view_chat_gift_line);
        tvTabPack = findViewById(R.id.tv_tab_pack);
        vPackLine = findViewById(R.id.view_chat_pack_line);
        bannerView = findViewById(R.id.bannerView);
        packView = findViewById(R.id.packView);
        rlPackNull = findViewById(R.id.ll_pack_null);
        tvGiftSend = findViewById(R.id.tv_send);
        tvPackUse = findViewById(R.id.tv_pack_use);
        tvPackCancel = findViewById(R.id.tv_pack_no_use);
        tvPackSend = findViewById(R.id.tv_pack_gift);
        tvTicket = findViewById(R.id.tv_money);
        tvTicket.setText("球票" + 0);
        tvMoney = findViewById(R.id.ballDiamondNumber);
        tvMoney.setText("球钻" + 0);
        rlLayoutClose = findViewById(R.id.rl_gift_close);
        flowLikeView = findViewById(R.id.flow_like_view);
        flowLikeView2 = findViewById(R.id.flow_like_view2);

        // These runnables must exist before setSendBtSelected below posts giftSendRunnable.
        giftSendRunnable = new ViewEnableRunnable(tvGiftSend);
        packSendRunnable = new ViewEnableRunnable(tvPackSend);
        packUseAndCancelRunnable = new ViewPackUserAndCancelRunnable(tvPackUse, tvPackCancel);

        // Starts with the gift send button disabled; giftSendRunnable enables it again 400 ms
        // later.
        setSendBtSelected(false);

        rlGift.setOnClickListener(v -> selectGiftTab());
        // Opens on the gift tab by running the same handler a user tap would.
        rlGift.performClick();


        rlPack.setOnClickListener(v -> {
            selectPackTab();
        });

        // Forwards currentGift as it is, which stays null until an item is tapped or onShowDialog
        // runs after a non-empty gift list.
        tvGiftSend.setOnClickListener(v -> {
            if (giftListener != null) {
                giftListener.onSendClick(currentGift);
            }
        });
        // Ignored while no pack is selected. Otherwise the button is disabled for 1000 ms.
        // Removing the callback first restarts that window on each click instead of stacking
        // posts. The listener gets the Gift built by replaceGift.
        tvPackSend.setOnClickListener(v -> {
            if (packGiftListener != null) {
                if (currentPack == null) return;
                tvPackSend.setEnabled(false);
                if (handler != null) {
                    handler.removeCallbacks(packSendRunnable);
                    handler.postDelayed(packSendRunnable, 1000);
                }
                packGiftListener.onSendClick(currentPack.replaceGift());
            }
        });

        // Use and cancel share one runnable, so both buttons are disabled together and enabled
        // together 1000 ms after the latest click of either.
        tvPackUse.setOnClickListener(v -> {
            if (packUseListener != null) {
                if (currentPack == null) return;
                tvPackUse.setEnabled(false);
                tvPackCancel.setEnabled(false);
                if (handler != null) {
                    handler.removeCallbacks(packUseAndCancelRunnable);
                    handler.postDelayed(packUseAndCancelRunnable, 1000);
                }
                packUseListener.onSendClick(currentPack);
            }
        });
        tvPackCancel.setOnClickListener(v -> {
            if (packCancelListener != null) {
                if (currentPack == null) return;
                tvPackUse.setEnabled(false);
                tvPackCancel.setEnabled(false);
                if (handler != null) {
                    handler.removeCallbacks(packUseAndCancelRunnable);
                    handler.postDelayed(packUseAndCancelRunnable, 1000);
                }
                packCancelListener.onSendClick(currentPack);
            }
        });
        tvTicket.setOnClickListener(v -> {
            if (ticketListener != null) {
                ticketListener.onClick();
            }
        });
        tvMoney.setOnClickListener(v -> {
            if (moneyListener != null) {
                moneyListener.onClick();
            }
        });

        rlLayoutClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onClick(v);
                }
            }
        });
        //通过监听球票TextView的变化重新计算点赞动画的坐标位置
        tvTicket.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            // The last width seen by this listener. While it is 0 every layout pass updates; for
            // example, widths 0, 0, 120, 120, 130 cause updates on passes one, two, three and
            // five.
            private int lastWidth = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int currentWidth = tvTicket.getWidth();
                if (currentWidth != lastWidth || lastWidth == 0) {
                    lastWidth = currentWidth;
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    int x = location[0];
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flowLikeView.getLayoutParams();
                    // The label's window x becomes the left margin of flowLikeView, so that view's
                    // left edge lines up with the ticket label.
                    lp.leftMargin = x;
                    flowLikeView.setLayoutParams(lp);
                }
            }
        });

        //通过监听球钻TextView的变化重新计算点赞动画的坐标位置
        tvMoney.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            // The same width tracking as the ticket listener, applied to the money label and
            // flowLikeView2.
            private int lastWidth = 0;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int currentWidth = tvMoney.getWidth();
                if (currentWidth != lastWidth || lastWidth == 0) {
                    lastWidth = currentWidth;
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    int x = location[0];
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flowLikeView2.getLayoutParams();
                    lp.leftMargin = x;
                    flowLikeView2.setLayoutParams(lp);
                }
            }
        });


    }

    public RelativeLayout getRlPack() {
        return rlPack;
    }

    /**
     * Replaces only the field; the click listener set in init stays on the view found at
     * inflation.
     */
    public void setRlPack(RelativeLayout rlPack) {
        this.rlPack = rlPack;
    }

    /**
     * Shows the pack page, hides all three pack buttons and the gift send button, then reveals at
     * most one button. A null currentPack or articleType 1 shows send; otherwise userStatus 1
     * shows cancel and any other status shows use. For example, a pack with articleType 3 and
     * userStatus 0 shows only use.
     */
    private void selectPackTab() {
        vPackLine.setVisibility(VISIBLE);
        vGiftLine.setVisibility(INVISIBLE);
        bannerView.setVisibility(GONE);
        rlPackPage.setVisibility(VISIBLE);
        tvPackUse.setVisibility(GONE);
        tvPackCancel.setVisibility(GONE);
        tvPackSend.setVisibility(GONE);
        tvGiftSend.setVisibility(GONE);
        tvTabGift.setTextColor(0xff333333);
        tvTabPack.setTextColor(0xff02B5FF);
        // With no packs, every action button stays hidden.
        if (packList.isEmpty()) return;

        if (currentPack == null) {
            tvPackSend.setVisibility(VISIBLE);
        } else {
            if (currentPack.getArticleType() == 1) {
                tvPackSend.setVisibility(VISIBLE);
            } else {
                if (currentPack.getUserStatus() == 1) {
                    tvPackCancel.setVisibility(VISIBLE);

                } else {
                    // The use button's background is reset each time it is shown.
                    tvPackUse.setBackgroundResource(R.drawable.bg_send_gift_unselected);
                    tvPackUse.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Restores the gift page and leaves only the gift send button visible, whether or not any
     * gifts are loaded.
     */
    private void selectGiftTab() {
        vGiftLine.setVisibility(VISIBLE);
        vPackLine.setVisibility(INVISIBLE);
        bannerView.setVisibility(VISIBLE);
        rlPackPage.setVisibility(GONE);
        tvPackUse.setVisibility(GONE);
        tvPackCancel.setVisibility(GONE);
        tvPackSend.setVisibility(GONE);
        tvTabPack.setTextColor(0xff333333);
        tvTabGift.setTextColor(0xff02B5FF);
        tvGiftSend.setVisibility(VISIBLE);
    }

    /**
     * 礼物数据
     *
     * @param giftList
     */
    public void setGiftsData(List<Gift> giftList) {
        if (giftList == null) return;
        if (!giftList.isEmpty()) firstGift = giftList.get(0);
        // Cleared before setPages so onBindData collects only the RecyclerViews that show the new
        // pages.
        recyclerGift.clear();
        // The list is handed to ListUtil.partList with size 8. If that cuts it into runs of 8, 19
        // gifts give pages of 8, 8 and 3, and each page fills two rows of the four-column grid.
        bannerView.setPages(ListUtil.partList(giftList, 8), new BannerHolderCreator<List<Gift>, BaseBannerHolder<? super List<Gift>>>() {
            @NotNull
            @Override
            public BaseBannerHolder<? super List<Gift>> onCreateBannerHolder() {
                return new BannerHolder();
            }
        });
    }

    class BannerHolder implements BaseBannerHolder<List<Gift>> {
        @Override
        public int getHolderResId() {
            return R.layout.holder_banner_emoji2;
        }


        @Override
        public void onBindData(@NotNull View view, List<Gift> data) {
            // The page layout's root view is cast to RecyclerView, so holder_banner_emoji2 must
            // have a RecyclerView as its root.
            RecyclerView rv = (RecyclerView) view;
            // The contains check keeps a page view recorded once even when the pager binds it
            // again.
            if (!recyclerGift.contains(rv)) recyclerGift.add(rv);
            // Each bind creates a new adapter over that page's sublist, so flag changes on the
            // shared items appear after notifyDataSetChanged.
            rv.setAdapter(new GiftAdapter(view.getContext(), data));
            rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }

        @Override
        public void onPageClick(@NotNull View itemView, int position, List<Gift> data) {

        }
    }

    /**
     * 装备数据
     */
    private List<LivePackData> packList = new ArrayList<>();

    /**
     * Clears the list first, so null leaves it empty while the old pages stay on screen. An empty
     * list shows the empty view and hides the buttons. Otherwise the selection is carried over by
     * articleId to the matching new item, and the pages are rebuilt.
     */
    public void setPacksData(List<LivePackData> packList) {
        this.packList.clear();
        if (null == packList) return;
        if (packList.isEmpty()) {
            rlPackNull.setVisibility(VISIBLE);
            packView.setVisibility(GONE);
            tvPackUse.setVisibility(GONE);
            tvPackCancel.setVisibility(GONE);
            tvPackSend.setVisibility(GONE);
            return;
        } else {
            this.packList.addAll(packList);
        }

        firstPack = this.packList.get(0);
        rlPackNull.setVisibility(GONE);
        packView.setVisibility(VISIBLE);
        // If no new item has the same articleId, currentPack keeps pointing at the old object,
        // which is no longer in the list.
        if (null != currentPack) {
            for (LivePackData pack : this.packList) {
                if (pack.getArticleId().equals(currentPack.getArticleId())) {
                    pack.setSelected(true);
                    currentPack = pack;
                    break;
                }
            }
            // Besides refreshing the action buttons, this switches the visible tab to packs.
            selectPackTab();
        }

        // Cleared so that only the new pages' RecyclerViews are collected by PackHolder.
        recyclerPack.clear();
        packView.setPages(ListUtil.partList(this.packList, 8), new BannerHolderCreator<List<LivePackData>, BaseBannerHolder<? super List<LivePackData>>>() {
            @NotNull
            @Override
            public BaseBannerHolder<? super List<LivePackData>> onCreateBannerHolder() {
                return new PackHolder();
            }
        });
    }

    /**
     * 删除使用道具
     *
     * @param packId
     */
    public void removePackItem(String packId) {
        try {
            int currentItem = -1;
            if (null != packView.getViewPager()) {
                currentItem = packView.getViewPager().getCurrentItem();
            }

            if (!packList.isEmpty()) {
                LivePackData pack = null;
                for (LivePackData packData : packList) {
                    if (packData.getArticleId().equals(packId)) {
                        // For example, a count of 3 becomes 2 and the item stays; a count of 1
                        // removes the item.
                        if (packData.getCount() > 1) {
                            packData.setCount(packData.getCount() - 1);
                            break;
                        } else {
                            pack = packData;
                            break;
                        }
                    }
                }
                if (pack != null) {
                    packList.remove(pack);
                    currentPack = null;
                }
                // A copy is passed because setPacksData clears this.packList before copying its
                // argument, so passing packList itself would empty it.
                setPacksData(new ArrayList<>(packList));
            }
            if (-1 != currentItem) {
                // Removing a pack's last unit can drop a page, so the saved index is compared with
                // the last page index. If it is past that, the pager steps back one page.
                // Otherwise it stays on the same page.
                if (currentItem > ListUtil.partList(packList, 8).size() - 1) {
                    // Example with runs of 8: 17 items with the pager on index 2. After one item
                    // is removed, 16 items give pages 0 and 1; since 2 > 1, the pager moves to
                    // index 1.
                    packView.getViewPager().setCurrentItem(currentItem - 1);
                } else {
                    packView.getViewPager().setCurrentItem(currentItem);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Among items whose articleType equals type, the item whose id is packId gets userStatus 1 and
     * every other item of that type gets 0. Items of other types are left as they are. The item
     * count does not change, so the saved page index is restored unchanged.
     */
    public void usePackData(String packId, int type) {
        try {
            int currentItem = -1;
            if (null != packView.getViewPager()) {
                currentItem = packView.getViewPager().getCurrentItem();
            }
            if (!packList.isEmpty()) {
                List<LivePackData> livePackDataList = new ArrayList<>();
                for (LivePackData packData : packList) {
                    if (type == packData.getArticleType()) {
                        if (packId.equals(packData.getArticleId())) {
                            packData.setUserStatus(1);
                        } else {
                            packData.setUserStatus(0);
                        }
                    }
                    livePackDataList.add(packData);
                }
                // A new list is built for the same reason as in removePackItem: setPacksData
                // clears packList before reading its argument.
                setPacksData(livePackDataList);
            }
            if (-1 != currentItem) {
                packView.getViewPager().setCurrentItem(currentItem);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets userStatus 0 only on the item of the given type whose id is packId; other items keep
     * their status. The pages are then rebuilt the same way as in usePackData.
     */
    public void notUsePack(String packId, int type) {
        try {
            int currentItem = -1;
            if (null != packView.getViewPager()) {
                currentItem = packView.getViewPager().getCurrentItem();
            }
            if (!packList.isEmpty()) {
                List<LivePackData> livePackDataList = new ArrayList<>();
                for (LivePackData packData : packList) {
                    if (type == packData.getArticleType()) {
                        if (packId.equals(packData.getArticleId())) {
                            packData.setUserStatus(0);
                        }
                    }
                    livePackDataList.add(packData);
                }
                setPacksData(livePackDataList);
            }
            if (-1 != currentItem) {
                packView.getViewPager().setCurrentItem(currentItem);
            }
        } catch (Exception e) {

        }
    }

    private OnLayoutClickListener giftListener;

    /**
     * These setters only store the listeners; each click handler in init checks for null before
     * calling them.
     */
    public void setGiftSendClickListener(OnLayoutClickListener listener) {
        giftListener = listener;
    }

    public void setPackSendGiftListener(OnLayoutClickListener listener) {
        packGiftListener = listener;
    }

    public void setOnPackUseListener(OnPackSendClickListener listener) {
        packUseListener = listener;
    }

    public void setOnPackCancelListener(OnPackSendClickListener listener) {
        packCancelListener = listener;
    }

    private onMoneyClickLisenter moneyListener;

    public void setOnMoneyClickListener(onMoneyClickLisenter listener) {
        moneyListener = listener;
    }

    private onTicketClickLisenter ticketListener;

    public void setOnTicketClickListener(onTicketClickLisenter listener) {
        ticketListener = listener;
    }

    /**
     * 礼物列表
     */
    class GiftAdapter extends BaseMultiItemQuickAdapter<Gift, BaseViewHolder> {
        private Context context;

        /**
         * Registers a single view type, 0, so every gift uses holder_banner_gift_item.
         */
        public GiftAdapter(Context context, List<Gift> data) {
            super(data);
            this.context = context;
            addItemType(0, R.layout.holder_banner_gift_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Gift item, int position) {
            //上色
            if (item.isSelected()) {
                helper.getView(R.id.git_contanner).setBackgroundResource(R.drawable.bg_gift_rect_shap);
            } else {
                helper.getView(R.id.git_contanner).setBackgroundColor(Color.TRANSPARENT);
            }

            // A selected gift whose animation URL contains ".gif" or ".GIF" shows that animation.
            // Every other case loads the URL that GiftCompatUrl picks from the animation and image
            // URLs.
            if (item.isSelected()) {
                if (!TextUtils.isEmpty(item.getAnimationUrl()) &&
                        (item.getAnimationUrl().contains(".gif") || item.getAnimationUrl().contains(".GIF"))) {
                    Glide.with(mContext)
                            .load(item.getAnimationUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                } else {
                    Glide.with(mContext)
                            .load(GiftCompatUrl.getImageUrl(item.getAnimationUrl(), item.getImgUrl()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                }
            } else {
                Glide.with(mContext)
                        .load(GiftCompatUrl.getImageUrl(item.getAnimationUrl(), item.getImgUrl()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(((ImageView) helper.getView(R.id.iv_icon)));
            }
            //上字
            String name = item.getName();
            // Names longer than four characters are cut to four plus "..."; for example, "ABCDEF"
            // is shown as "ABCD...". A null name would throw here.
            String sName = name;
            if (name.length() > 4) {
                sName = name.substring(0, 4) + "...";
            }
            helper.setText(R.id.tv_name, sName);
            // Type 1 gifts show the integral value with the qiu_piao string. Others show the price
            // formatted by StringUtils.getBlance with the qiu_zuan string.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_price, item.getIntegral() + mContext.getString(R.string.qiu_piao));
            } else {
                helper.setText(R.id.tv_price, StringUtils.getBlance(item.getPrice()) + mContext.getString(R.string.qiu_zuan));
            }
            // Ignored while the hosting Activity is finishing. The old selection may sit on
            // another page, so after the flags change updateGift redraws every recorded page, not
            // just this adapter.
            helper.getView(R.id.git_contanner).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) return;
                    }
                    if (currentGift != null) currentGift.setSelected(false);
                    if (firstGift != null) firstGift.setSelected(false);
                    item.setSelected(true);
                    currentGift = item;
                    updateGift();
                }
            });
        }
    }

    /**
     * Reference for showDesc: the tooltip's top margin is measured from this layout's screen
     * position.
     */
    private FrameLayout frameLayout;

    /**
     * Places tvDesc so the text's right end lies 4 dp inside the item's right edge and half an
     * item height above it, plus 4 dp. For example, with an item at screen x 300 and width 160,
     * text 100 px wide and 4 dp = 12 px, the left margin is 300 + 160 - 100 - 12 = 348.
     */
    private void showDesc(View v, String desc) {
        if (TextUtils.isEmpty(desc)) return;
        tvDesc.setVisibility(VISIBLE);
        tvDesc.setText(desc);
        int[] viewLocation = new int[2];
        int[] contentLocation = new int[2];
        v.getLocationOnScreen(viewLocation);
        frameLayout.getLocationOnScreen(contentLocation);
        float descWith = tvDesc.getPaint().measureText(desc);
        int leftMargin = viewLocation[0] + v.getWidth() - (int) descWith - DisplayUtil.dip2px(4);
        int topMargin = (viewLocation[1] - contentLocation[1]) - (v.getHeight() / 2) + DisplayUtil.dip2px(4);
        FrameLayout.LayoutParams lp = (LayoutParams) tvDesc.getLayoutParams();
        lp.setMargins(leftMargin, topMargin, 0, 0);
        tvDesc.setLayoutParams(lp);
    }

    /**
     * 装备列表
     */
    class PackHolder implements BaseBannerHolder<List<LivePackData>> {

        @Override
        public int getHolderResId() {
            return R.layout.holder_banner_emoji2;
        }


        /**
         * Same as BannerHolder, but records the page into recyclerPack so updatePack can redraw
         * it.
         */
        @Override
        public void onBindData(@NotNull View view, List<LivePackData> data) {
            RecyclerView rv = (RecyclerView) view;
            if (!recyclerPack.contains(rv)) recyclerPack.add(rv);
            rv.setAdapter(new PackAdapter(view.getContext(), data));
            rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }

        @Override
        public void onPageClick(@NotNull View itemView, int position, List<LivePackData> data) {

        }
    }

    /**
     * 礼物/装备列表
     */
    class PackAdapter extends BaseMultiItemQuickAdapter<LivePackData, BaseViewHolder> {
        private Context context;

        /**
         * Registers a single view type, 0, so every pack uses holder_banner_pack_item.
         */
        public PackAdapter(Context context, List<LivePackData> data) {
            super(data);
            this.context = context;
            addItemType(0, R.layout.holder_banner_pack_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LivePackData item, int position) {
            ImageView img = helper.getView(R.id.iv_icon);
            // Image choice: a selected type 1 item with a ".gif" or ".GIF" animation URL shows
            // that animation, and any other selected item shows its logo. An unselected type 1
            // item shows the URL picked by GiftCompatUrl, and any other unselected item shows its
            // logo.
            if (item.isSelected()) {
                helper.getView(R.id.git_contanner).setBackgroundResource(R.drawable.bg_gift_rect_shap);
                //上图
                if (1 == item.getArticleType()) {
                    if (!TextUtils.isEmpty(item.getAnimationUrl()) &&
                            (item.getAnimationUrl().contains(".gif") || item.getAnimationUrl().contains(".GIF"))) {
                        Glide.with(mContext)
                                .load(item.getAnimationUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(((ImageView) helper.getView(R.id.iv_icon)));
                    } else {
                        Glide.with(mContext)
                                .load(item.getLogo())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img);
                    }
                } else {
                    Glide.with(mContext)
                            .load(item.getLogo())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                }

            } else {
                helper.getView(R.id.git_contanner).setBackgroundColor(Color.TRANSPARENT);
                if (1 == item.getArticleType()) {
                    //礼物
                    Glide.with(mContext)
                            .load(GiftCompatUrl.getImageUrl(item.getAnimationUrl(), item.getImgUrl()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(((ImageView) helper.getView(R.id.iv_icon)));
                } else {
                    Glide.with(mContext)
                            .load(item.getLogo())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                }
            }
            //上字
            String name = item.getName();
            if (name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(name);
            // Only type 1 items with a count above 1 get the count suffix, colored by a span over
            // the suffix alone. For example, a count of 3 appends " X3个" and colors those four
            // characters.
            if (item.getArticleType() == 1 && item.getCount() > 1) {
                String count = " X" + item.getCount() + "个";
                stringBuilder.append(count);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff2d2d"));
                stringBuilder.setSpan(foregroundColorSpan, stringBuilder.length() - count.length(), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_name, stringBuilder);
            // Type 1 shows a price: with giftType 1 the raw price and the qiu_piao string,
            // otherwise the getBlance form and the qiu_zuan string. Types 2 and 5 append the count
            // to the remain string. Any other type appends the days left until endDate.
            SpannableStringBuilder countText = new SpannableStringBuilder(mContext.getString(R.string.remain));
            if (item.getArticleType() == 1) {
                countText.clear();
                String dis = StringUtils.getBlance(item.getPrice()) + mContext.getString(R.string.qiu_zuan);
                if (item.getGiftType() == 1) {
                    dis = item.getPrice() + mContext.getString(R.string.qiu_piao);
                }
                countText.append(dis);
            } else {
                if (item.getArticleType() == 2) {
                    countText.append(item.getCount() + "个");
                } else if (item.getArticleType() == 5) {
                    countText.append(item.getCount() + "个");
                } else {
                    // endDate is parsed with the pattern "yyyy-MM-dd HH:mm:ss", and the current
                    // time is subtracted before converting to days.
                    countText.append(DateUtil.millisToDay(DateUtil.dateToMillis(item.getEndDate(), "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) + "天");
                    if (item.getUserStatus() == 1) {
                        countText.append(" 使用中");
                        ForegroundColorSpan span = new ForegroundColorSpan(0xFF19bf00);
                        // The span covers the last three characters, which are the status marker
                        // without its leading space.
                        countText.setSpan(span, countText.length() - 3, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            helper.setText(R.id.tv_price, countText);

            // Besides moving the selection, it calls selectPackTab so the action buttons match the
            // newly tapped pack's type and status.
            helper.getView(R.id.git_contanner).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) return;
                    }
                    if (currentPack != null) currentPack.setSelected(false);
                    if (firstPack != null) firstPack.setSelected(false);
                    item.setSelected(true);
                    currentPack = item;
                    updatePack();
                    selectPackTab();
                }
            });

            // The description shows only for an item that is already selected. Returning false
            // leaves the long press unconsumed, so releasing the finger still delivers the click.
            helper.getView(R.id.git_contanner).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (item.isSelected()) showDesc(v, item.getArticleDesc());
                    return false;
                }
            });

            // Hides the description when the finger lifts or the gesture is cancelled. Returning
            // false lets the click and long-click handling still run.
            helper.getView(R.id.git_contanner).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            tvDesc.setVisibility(GONE);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Notifies the adapter of every recorded gift page, skipping null entries and pages without an
     * adapter. Any exception is printed and the loop stops.
     */
    private void updateGift() {
        try {
            for (RecyclerView rv : recyclerGift) {
                if (rv != null) {
                    if (null != rv.getAdapter()) rv.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as updateGift, for the recorded pack pages.
     */
    private void updatePack() {
        try {
            for (RecyclerView rv : recyclerPack) {
                if (rv != null) {
                    if (null != rv.getAdapter()) rv.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true switches to the lian_ji text and selected background without changing the enabled
     * state. false switches to zeng_song with the unselected background and disables the button
     * for 400 ms, restarting any pending window.
     */
    public void setSendBtSelected(boolean selected) {
        if (null == tvGiftSend) return;
        if (tvGiftSend.isSelected()) {

        }
        if (selected) {
            tvGiftSend.setText(getContext().getString(R.string.lian_ji));
            tvGiftSend.setBackgroundResource(R.drawable.bg_send_gift_selected);
        } else {
            tvGiftSend.setText(getContext().getString(R.string.zeng_song));
            tvGiftSend.setBackgroundResource(R.drawable.bg_send_gift_unselected);
            tvGiftSend.setEnabled(false);
            if (handler != null) {
                handler.removeCallbacks(giftSendRunnable);
                handler.postDelayed(giftSendRunnable, 400);
            }
        }
    }

    /**
     * 赠送礼物道具
     *
     * @param selected
     */
    public void setSendGiftProBtSelected(boolean selected) {
        if (null == tvGiftSend) return;
        if (!tvGiftSend.isEnabled()) return;
        tvGiftSend.setText(getContext().getString(R.string.zeng_song));
        tvGiftSend.setBackgroundResource(R.drawable.bg_send_gift_unselected);
        tvGiftSend.setEnabled(false);
        if (handler != null) {
            handler.removeCallbacks(giftSendRunnable);
            handler.postDelayed(giftSendRunnable, 2000);
        }
    }

    /**
     * The value is normalised by getMoney before the qiu_zuan prefix is added.
     */
    public void setMoney(String money) {
        String string = getContext().getString(R.string.qiu_zuan);
        tvMoney.setText(string + getMoney(money));
    }

    /**
     * Whole numbers lose their fraction and others are shown with two decimals: "12" and "12.0"
     * give "12", and "12.5" gives "12.50". Empty, null or unparsable text gives "0".
     */
    private static String getMoney(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            double moneyDouble = Double.parseDouble(value);
            long moneyLong = (long) moneyDouble;
            if (moneyDouble == (double) moneyLong) {
                return moneyLong + "";
            } else {
                DecimalFormat formater = new DecimalFormat("0.00");
                String money = formater.format(moneyDouble);
                if (TextUtils.isEmpty(money)) return "0";
                return money;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Unlike setMoney, the text is appended exactly as given.
     */
    public void setTicket(String ticket) {
        String string = getContext().getString(R.string.qiu_piao);
        tvTicket.setText(string + ticket);
    }

    /**
     * Reads the label back rather than keeping a number, so the result depends on the prefix
     * written to it.
     */
    public double getMoney() {
        String moneyText = tvMoney.getText().toString();
        return operationMoney(moneyText);
    }

    /**
     * 处理用户金币
     *
     * @param money
     */
    private double operationMoney(String money) {
        // Drops the first two characters, the length of the prefix init writes. Text of two
        // characters or fewer is parsed whole. For example, a two-character prefix plus "12.50"
        // gives 12.5, and text that cannot be parsed gives 0.
        if (money.length() > 2) {
            money = money.substring(2);
        }
        double moneys;
        try {
            moneys = Double.valueOf(money);
        } catch (Exception e) {
            e.printStackTrace();
            moneys = 0;
        }
        return moneys;
    }

    /**
     * Uses the same prefix stripping as operationMoney, but parses with Integer.valueOf, so
     * decimal text gives 0.
     */
    private int operationTicket(String ticket) {
        if (ticket.length() > 2) {
            ticket = ticket.substring(2);
        }
        int ticketNum;
        try {
            ticketNum = Integer.valueOf(ticket);
        } catch (Exception e) {
            e.printStackTrace();
            ticketNum = 0;
        }
        return ticketNum;
    }

    public int getTicket() {
        String ticket = tvTicket.getText().toString();
        return operationTicket(ticket);
    }

    /**
     * 展示礼物/装备窗体
     */
    public void onShowDialog() {
        if (currentGift != null) currentGift.setSelected(false);
        if (firstGift != null) {
            firstGift.setSelected(true);
            currentGift = firstGift;
        }
        updateGift();
        if (currentPack != null) currentPack.setSelected(false);
        if (firstPack != null) {
            firstPack.setSelected(true);
            currentPack = firstPack;
        }
        updatePack();
    }

    /**
     * Re-enables the single view it was built with; a null view is skipped.
     */
    private static class ViewEnableRunnable implements Runnable {
        private View clickView;

        private ViewEnableRunnable(View clickView) {
            this.clickView = clickView;
        }

        @Override
        public void run() {
            if (clickView != null) clickView.setEnabled(true);
        }
    }

    /**
     * Re-enables both views, or neither if either one is null.
     */
    private static class ViewPackUserAndCancelRunnable implements Runnable {

        private View enabledOneView;
        private View enabledTwoView;

        public ViewPackUserAndCancelRunnable(View enabledOneView, View enabledTwoView) {
            this.enabledOneView = enabledOneView;
            this.enabledTwoView = enabledTwoView;
        }

        @Override
        public void run() {
            if (enabledOneView == null || enabledTwoView == null) return;
            enabledOneView.setEnabled(true);
            enabledTwoView.setEnabled(true);
        }
    }

    /**
     * Type 1 goes to flowLikeView beside the ticket label; any other type goes to flowLikeView2
     * beside the money label. Empty or null nicks are dropped, others get eight leading spaces.
     * The label's width plus 10 dp and its height are passed along.
     */
    public void addLikeView(String nick, int type) {
        if (TextUtils.isEmpty(nick)) return;

        if (type == 1) {
            nick = "        " + nick;
            flowLikeView.addLikeView(nick, tvTicket.getWidth() + DensityUtil.dip2px(getContext(), 10), tvTicket.getHeight());
        } else {
            nick = "        " + nick;
            flowLikeView2.addLikeView(nick, tvMoney.getWidth() + DensityUtil.dip2px(getContext(), 10), tvMoney.getHeight());
        }
    }

    public interface onMoneyClickLisenter {
        void onClick();
    }

    public interface onTicketClickLisenter {
        void onClick();
    }

    /**
     * Receives the currentGift from the gift send button, which may be null, and the Gift from
     * replaceGift from the pack send button.
     */
    public interface OnLayoutClickListener {
        void onSendClick(Gift gift);
    }

    /**
     * Receives the selected pack from the use button and the cancel button; both calls pass a
     * non-null currentPack.
     */
    public interface OnPackSendClickListener {
        void onSendClick(LivePackData pack);
    }

}
