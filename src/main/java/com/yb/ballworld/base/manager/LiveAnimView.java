/*
 * Plays queued gift and notice animations as overlay views stacked inside a RelativeLayout that
 * init receives, and init must run before any start method has an effect. There are five lanes:
 * noble entrance, big composite, small banner, speaker marquee and reward marquee. Each lane has
 * its own Gift list, Handler and Runnable. A start method adds an item and starts its lane's
 * runnable when the lane is idle; noble and small lanes then advance on an 800 ms timer, while the
 * other three wait for finish callbacks. The lanes share the SVGA parser and cache, the tab
 * visibility flag that sets each new view's alpha, and the self-combo counters.
 */
package com.yb.ballworld.base.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.svgalib.SVGACallbackImpl;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.launcher.entity.LiveParams;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * All queues and views are changed from Handler runnables, animator callbacks and view posts. Each
 * Handler comes from the no-argument constructor, so it posts to the Looper of the thread that
 * builds this object.
 */
public class LiveAnimView {
    /**
     * Tag put on a banner for the signed-in user's own gift, which is inserted at index 0 of the
     * noble or small list. The trimming code reads this tag so it can keep that pinned banner when
     * the list is full.
     */
    private final  String TAG_TOP="TAG_TOP";
    private RelativeLayout rootContainerRl;
    private LinearLayout nobleContainerLl;
    /**
     * Holds the big marquee, big banner, lucky-packet marquee and full-size SVGA view; the last
     * leave animation also tries to remove views from here.
     */
    FrameLayout bigContainerFl;
    private LinearLayout smallContainerLl;
    private FrameLayout speakerContainerFl;

    /**
     * The big-lane views below are each inflated once and kept. Each later use detaches the view
     * and adds it again with new content.
     */
    private View bigMarqueeView;
    private View bigBannerView;
    View luckyPkgView;
    private SVGAImageView bigSvgIv;
    /**
     * Number of big-lane sub-animations started for the head item and not yet finished. Each start
     * method adds one and each BigAnimFinishImpl call takes one away, and the queue moves on only
     * when the count is back at zero.
     */
    private int bigAnimStartCount = 0;
    /**
     * Top margin for the big banner's layout params, kept from init because the banner view is
     * only inflated later.
     */
    private int bigBannerTopMargin;
    private View speakerMarqueeView;
    private View rewardMarqueeView;

    /**
     * Set at the end of init; every start method returns at once while it is false. clear never
     * resets it.
     */
    private boolean initDone = false;
    private Runnable nobleAnimRunnable;
    /**
     * Noble queue. The runnable removes each item as soon as it starts showing it, so this list
     * holds only items not yet shown.
     */
    private List<Gift> nobleAnimInfoList = new ArrayList<>();
    private Handler nobleHandler = new Handler();

    private Runnable bigAnimRunnable;
    /**
     * Big-lane queue. Index 0 is the item now playing and stays here until BigAnimFinishImpl
     * removes it; startBigComplexAnim keeps the list at ten entries or fewer.
     */
    private List<Gift> bigAnimInfoList = new ArrayList<>(15);
    private Handler bigHandler = new Handler();

    private Runnable smallAnimRunnable;
    /**
     * Small-banner queue. The runnable usually takes from index 0, but while the user's own combo
     * runs it can take from index 1 instead.
     */
    private List<Gift> smallAnimInfoList = new ArrayList<>();
    private Handler smallHandler = new Handler();

    private Runnable speakerRunnable;
    /**
     * Speaker queue. The head stays in the list while its marquee runs and is removed in the
     * finish callback.
     */
    private List<Gift> speakerAnimList = new ArrayList<>();
    private Handler speakerHandler = new Handler();

    private Runnable rewardRunnable;
    /**
     * Reward queue, managed the same way as the speaker queue.
     */
    private List<Gift> rewardAnimList = new ArrayList<>();
    private Handler rewardHandler = new Handler();

    /**
     * Time of the user's last own small-banner gift in milliseconds. Two own gifts 500 ms or less
     * apart count as one combo.
     */
    private long lastSelfSmallClickTime = 0;
    /**
     * Gift id of the last own small gift, compared with the next one to decide whether the combo
     * goes on.
     */
    private String lastSelfGiftId = null;
    /**
     * Number of combo clicks after the first one; zero means no combo is active. The banner count
     * shown is this value plus one.
     */
    private int comboClickNum = 0;
    /**
     * Random id shared by every click of one combo. A delayed reset only clears comboClickNum if
     * this id still matches the finished combo.
     */
    private String comboId;
    /**
     * Whether the overlay is meant to be visible. New views copy it as alpha 1 or 0, so views
     * created while hidden stay hidden.
     */
    private boolean isShowChangeTab=true;

    /**
     * True while the small runnable is scheduled or running. It becomes false once the queue
     * drains, so startSmallBannerAnim knows it must post the runnable again.
     */
    private boolean isSmallTaskStart=true;

    /**
     * Time in milliseconds that a noble entrance stays centred before it leaves to the left.
     */
    private final int DURATION_STAY_NOBLE = 4200;
    /**
     * Time in milliseconds that big and small banners stay in place before leaving. Small banners
     * get it only after their count animation ends.
     */
    private final int DURATION_STAY_OTHER = 2000;

    /**
     * Read once at construction. It sets the start point of each marquee and the scale for marquee
     * durations.
     */
    int screenWidth = ScreenUtils.getScreenWidth();

    private SVGAParser svgaParser;
    /**
     * Decoded SVGA entities keyed by asset name or URL. Only the noble entrance decode callbacks
     * add entries, and clear empties the map.
     */
    private Map<String, SVGAVideoEntity> svgEntityMap = new HashMap<>();

    /**
     * Builds the four lane containers, creates the five lane runnables and prepares the shared
     * SVGA parser. A null container or a second call does nothing, so the margins from the first
     * successful call stay in place.
     */
    public void init(RelativeLayout containerRl, int nobleTopMargin, int bigBannerTopMargin, int smallAnimTopMargin) {
        if (containerRl == null) {
            return;
        }
        if (initDone) {
            return;
        }
        rootContainerRl = containerRl;

        // The containers are built with the application context, not an activity context.
        speakerContainerFl = new FrameLayout(AppContext.getAppContext());
        smallContainerLl = new LinearLayout(AppContext.getAppContext());
        bigContainerFl = new FrameLayout(AppContext.getAppContext());
        nobleContainerLl = new LinearLayout(AppContext.getAppContext());

        // Small-banner lane: a vertical list fills the parent and starts at the given top margin.
        RelativeLayout.LayoutParams smallParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        smallContainerLl.setOrientation(LinearLayout.VERTICAL);
        // LayoutTransition animates siblings into place when a banner is added or removed, so
        // trimming the list does not make it jump.
        smallContainerLl.setLayoutTransition(new LayoutTransition());
        smallParams.topMargin = smallAnimTopMargin;
        // The order of addView calls sets the drawing order, because later children draw above
        // earlier ones. This puts small banners at the bottom, then the big views, then noble
        // entrances, then the speaker and reward marquees on top.
        containerRl.addView(smallContainerLl, smallParams);

        RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets children draw outside the container's bounds while they are translated on or off
        // screen.
        bigContainerFl.setClipChildren(false);
        containerRl.addView(bigContainerFl, bigParams);

        // Stored for startBigBannerAnim, which applies it to its own layout params when it first
        // inflates the banner.
        this.bigBannerTopMargin = bigBannerTopMargin;

        RelativeLayout.LayoutParams nobleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nobleContainerLl.setOrientation(LinearLayout.VERTICAL);
        nobleContainerLl.setLayoutTransition(new LayoutTransition());
        nobleParams.topMargin = nobleTopMargin;
        containerRl.addView(nobleContainerLl, nobleParams);

        RelativeLayout.LayoutParams  speakParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Speaker and reward marquees share this container and start off its right edge, so
        // clipping is turned off here as well.
        speakerContainerFl.setClipChildren(false);
        containerRl.addView(speakerContainerFl, speakParams);

        // Timer-driven lane: it shows the head, removes it and checks again 800 ms later, without
        // waiting for the entrance to finish. The noble list trims itself to three entries, so a
        // burst of entries does not pile up on screen.
        nobleAnimRunnable = () -> {
            if (nobleAnimInfoList != null  && !nobleAnimInfoList.isEmpty()) {
                startNobleAnim(nobleAnimInfoList.get(0));
                nobleAnimInfoList.remove(0);
                nobleHandler.postDelayed(nobleAnimRunnable, 800);
            }
        };

        // The head is not removed here; BigAnimFinishImpl removes it once every sub-animation it
        // started has finished, then posts this runnable again.
        bigAnimRunnable = () -> {
            if (bigAnimInfoList != null  && !bigAnimInfoList.isEmpty()) {
                Gift bigAnimInfo = bigAnimInfoList.get(0);
                if (bigAnimInfo == null) {
                    bigAnimInfoList.remove(0);
                    return;
                }
                // A lucky-packet item plays only its own marquee, and the marquee, banner and
                // launch flags are not checked for it.
                if (bigAnimInfo.isLuckyPkg()) {
                    startLuckyAnim(bigAnimInfo, new BigAnimFinishImpl());
                } else {
                    // The marquee, banner and launch checks are independent, so one item can run
                    // two or three animations at the same time. For example, marquee and banner
                    // together bring bigAnimStartCount to 2, and the queue waits for both to
                    // finish.
                    if (bigAnimInfo.isOpenBigMarquee()) {
                        startBigMarqueeAnim(bigAnimInfo, new BigAnimFinishImpl());
                    }
                    if (bigAnimInfo.isOpenBigBanner()) {
                        startBigBannerAnim(bigAnimInfo, new BigAnimFinishImpl());
                    }
                    if (bigAnimInfo.isOpenBigLaunch()) {
                        startBigSvgAnim(bigAnimInfo, new BigAnimFinishImpl());
                    }
                    // With no flags set nothing would call the listener. The count is raised to 1
                    // and finished at once, which brings it back to 0 and moves the queue on.
                    if (!bigAnimInfo.isOpenBigMarquee() && !bigAnimInfo.isOpenBigBanner() && !bigAnimInfo.isOpenBigLaunch()) {
                        bigAnimStartCount++;
                        new BigAnimFinishImpl().animFinish();
                    }
                }
            }
        };

        // Shows one banner every 800 ms while items remain. When the queue is empty it marks the
        // task as stopped instead of posting again.
        smallAnimRunnable = () -> {
            if (smallAnimInfoList != null  && !smallAnimInfoList.isEmpty()) {
                Gift smallAnimInfo = smallAnimInfoList.get(0);
                if (smallAnimInfo == null) {
                    smallAnimInfoList.remove(0);
                    smallHandler.postDelayed(smallAnimRunnable, 800);
                    return;
                }
                // While the user's own combo is counting, the own item at the head is held back
                // and the item behind it is shown. When only the own item is queued, nothing is
                // shown and the 800 ms check repeats.
                if (smallAnimInfo.isSelfStatus() && comboClickNum > 0) {
                   if (smallAnimInfoList.size()>1){
                       Gift smallAnimInfo1 = smallAnimInfoList.get(1);
                       if (smallAnimInfo1 != null) {
                           startSmallAnim(smallAnimInfo1);
                       }
                       smallAnimInfoList.remove(1);
                   }
                }else {
                    startSmallAnim(smallAnimInfo);
                    smallAnimInfoList.remove(0);
                }

                // Posted again after each pass, even a pass that showed nothing, so the hold-back
                // case above keeps checking until the combo ends.
                smallHandler.postDelayed(smallAnimRunnable, 800);
            }else {
                // Leaving this flag false is what lets the next startSmallBannerAnim call start
                // the lane again.
                this.isSmallTaskStart=false;
            }
        };

        // Finish-driven lane: the head marquee plays until its animator ends, and only then is it
        // removed and the next item posted 800 ms later.
        speakerRunnable = () -> {
            if (speakerAnimList != null  && !speakerAnimList.isEmpty()) {
                Gift animInfo = speakerAnimList.get(0);
                if (animInfo == null) {
                    speakerAnimList.remove(0);
                    return;
                }
                // The finish listener removes index 0 after the animation, because the item stays
                // at the head the whole time it plays.
                startSpeakerMarquee(animInfo, () -> {
                    if (speakerAnimList == null) {
                        return;
                    }
                    if (!speakerAnimList.isEmpty()) {
                        speakerAnimList.remove(0);
                    }
                    // The handler and runnable are checked again because clear may have set them
                    // to null while the marquee was running.
                    if (speakerAnimList != null  && !speakerAnimList.isEmpty() && speakerHandler != null && speakerRunnable != null) {
                        speakerHandler.postDelayed(speakerRunnable, 800);
                    }
                });
            }
        };

        // Same finish-driven pattern as the speaker lane, with its own list and handler.
        rewardRunnable = () -> {
            if (rewardAnimList != null  && !rewardAnimList.isEmpty()) {
                Gift animInfo = rewardAnimList.get(0);
                if (animInfo == null) {
                    rewardAnimList.remove(0);
                    return;
                }
                startRewardMarquee(animInfo, () -> {
                    if (rewardAnimList == null) {
                        return;
                    }
                    if (!rewardAnimList.isEmpty()) {
                        rewardAnimList.remove(0);
                    }
                    if (rewardAnimList != null  && !rewardAnimList.isEmpty() && rewardHandler != null && rewardRunnable != null) {
                        rewardHandler.postDelayed(rewardRunnable, 800);
                    }
                });
            }
        };

        // Uses the shared parser instance and initialises it with the application context before
        // any entrance or launch decode uses it.
        svgaParser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(AppContext.getAppContext());
        initDone = true;
    }

    /**
     * 贵族入场动画
     */
    public void startNobleEnterAnim(Gift animInfo) {
        // Adds a noble entrance. Entries are shown one every 800 ms, beginning 800 ms after the
        // queue goes from empty to one item.
        if (!initDone) {
            return;
        }
        if (nobleAnimInfoList == null || nobleHandler == null || nobleAnimRunnable == null || animInfo == null) {
            return;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // The item is the user's own when its sender id equals the signed-in uid as text. A
        // missing user or an empty sender id both count as not own.
        boolean isSelf = userInfo != null && !TextUtils.isEmpty(animInfo.getSenderId()) && animInfo.getSenderId().equals(String.valueOf(userInfo.getUid()));
        if (isSelf) {
            //如果是自己的消息 单独一条显示
            animInfo.setSelfStatus(true);
        }

        nobleAnimInfoList.add(animInfo);
        // Only the add that makes the list non-empty schedules the runnable. Any earlier pending
        // post is cancelled first, so a single timer runs.
        if (nobleAnimInfoList.size() == 1) {
            nobleHandler.removeCallbacks(nobleAnimRunnable);
            nobleHandler.postDelayed(nobleAnimRunnable, 800);
        }
    }

    /**
     * 大动画，包括入场动画，大跑马灯动画，各种banner
     */
    public void startBigComplexAnim(Gift animInfo) {
        // Adds a big item. Its animations start at once if the lane was idle; otherwise the item
        // waits for the current head to finish.
        if (!initDone) {
            return;
        }
        if (bigAnimInfoList == null || bigHandler == null || bigAnimRunnable == null || animInfo == null) {
            return;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // The same own-gift test as the noble lane. Own items show the first-person label instead
        // of the sender name.
        boolean isSelf = userInfo != null && !TextUtils.isEmpty(animInfo.getSenderId()) && animInfo.getSenderId().equals(String.valueOf(userInfo.getUid()));
        if (isSelf) {
            //如果是自己的消息 单独一条显示
            animInfo.setSelfStatus(true);
        }
        // When ten items are queued, the entry at index 1 is dropped to make room. Index 0 is kept
        // because it is the item playing, and BigAnimFinishImpl will remove it.
        if (bigAnimInfoList.size()<10){
            bigAnimInfoList.add(animInfo);
        }else {
            bigAnimInfoList.remove(1);
            bigAnimInfoList.add(animInfo);
        }

        // A size of 1 means the lane was idle, because a playing head always stays in the list.
        // Otherwise the finish chain will pick this item up.
        if (bigAnimInfoList.size() == 1) {
            bigHandler.post(bigAnimRunnable);
        }
    }

    /**
     * 小banner动画
     */
    public void startSmallBannerAnim(Gift animInfo) {
        // Routes a small gift banner. An own gift repeated fast enough joins the running combo,
        // and a gift matching a banner on screen that is still counting is added to that banner's
        // count. Any other gift is queued as a new banner.
        if (!initDone) {
            return;
        }
        if (smallAnimInfoList == null || smallHandler == null || smallAnimRunnable == null || animInfo == null || smallContainerLl == null) {
            return;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        boolean isSelf = userInfo != null && !TextUtils.isEmpty(animInfo.getSenderId()) && animInfo.getSenderId().equals(String.valueOf(userInfo.getUid()));
        if (isSelf) {
            //如果是自己的消息 单独一条显示
            animInfo.setSelfStatus(true);
        }

        // Wall-clock time of this call. For own gifts it is compared with lastSelfSmallClickTime
        // to detect a combo.
        long curClickTime = System.currentTimeMillis();
        if (animInfo.isSelfStatus()) {
            //如果是自己并且触发连击，刷新数字
            if (curClickTime - lastSelfSmallClickTime <= 500 && (TextUtils.isEmpty(animInfo.getId()) || animInfo.getId().equals(lastSelfGiftId))) {
                //触发连击
                comboClickNum++;
                // The first combo click makes a new id. Every later click in the same combo reuses
                // it, until the combo ends and the else branch clears it.
                if (TextUtils.isEmpty(comboId)){
                    comboId= UUID.randomUUID().toString();
                }
                // A second own click 400 ms after the first brings comboClickNum to 1 and the
                // count to 2; a third within 500 ms makes 2 and 3.
                animInfo.setComboId(comboId);
                //计算当前最新连击个数
                animInfo.setComboCount(comboClickNum+1);
                // Own banners are inserted at index 0, so the top child is the latest own banner
                // if one is showing. Its hidden sender and gift id text views are read to check
                // that it belongs to this combo.
                View child = smallContainerLl.getChildAt(0);
                TextView senderIdTv = child == null ? null : child.findViewById(R.id.tv_anim_sender_id);
                TextView giftIdTv = child == null ? null : child.findViewById(R.id.tv_anim_gift_id);
                String senderId = child == null ? "" : senderIdTv.getText().toString().trim();
                String giftId = child == null ? "" : giftIdTv.getText().toString().trim();

                // Every tenth combo click posts a combo-ten event. For example, comboClickNum 10
                // posts comboCount 10 with currentComboCount 11, and comboClickNum 20 posts 10
                // with 21.
                int combCount=comboClickNum%10;
                if (combCount==0){
                    Gift gift = new Gift();
                    gift.setId(animInfo.getId());
                    gift.setType(animInfo.getType());
                    gift.setComboCount(10);
                    gift.setPackageGIft(animInfo.isPackageGIft());
                    gift.setCurrentComboCount(comboClickNum+1);
                    gift.setArticleId(animInfo.getArticleId());
                    LiveEventBus.get("KEY_ANIM_COMBO_TEN", Gift.class).post(gift);
                }
                //只更新数字
                if (!TextUtils.isEmpty(senderId) && senderId.equals(animInfo.getSenderId()) && !TextUtils.isEmpty(giftId) && giftId.equals(animInfo.getId())) {
                    // The matching banner redraws its number with the new total in place; no new
                    // banner is queued.
                    LinearLayout numContainerLl = child.findViewById(R.id.ll_anim_num_container);
                    startComboNumScaleAnim(animInfo, numContainerLl, child);
                }
            } else {
                // A gap over 500 ms or a different gift id starts fresh: the item is queued as a
                // single with count 1 and the combo state is reset.
                animInfo.setComboCount(1);
                smallAnimInfoList.add(animInfo);
                //连击终止
                comboClickNum = 0;
                comboId=null;
            }
            // Updated on every own gift, combo or not, so the next click is measured from this
            // one.
            lastSelfSmallClickTime = curClickTime;
            lastSelfGiftId = animInfo.getId();
        } else {
            //添加到礼物banner容器中
            if (smallContainerLl.getChildCount() == 0) {
                //如果当前无banner 直接添加
                smallAnimInfoList.add(animInfo);
            } else if (smallContainerLl.getChildCount() > 0) {
                // Only the first banner with matching gift and sender ids is considered, and the
                // loop breaks after it. Banners with an empty id are skipped.
                boolean updateNum = false;
                int childCount = smallContainerLl.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = smallContainerLl.getChildAt(i);
                    TextView giftIdTv = child.findViewById(R.id.tv_anim_gift_id);
                    TextView senderIdTv = child.findViewById(R.id.tv_anim_sender_id);
                    TextView comboCountTv = child.findViewById(R.id.tv_anim_combo_count);
                    TextView repeatCountTv = child.findViewById(R.id.tv_anim_repeat_count);

                    String giftId = giftIdTv.getText().toString().trim();
                    String senderId = senderIdTv.getText().toString().trim();
                    if (TextUtils.isEmpty(giftId) || TextUtils.isEmpty(senderId)) {
                        continue;
                    }
                    if (giftId.equals(animInfo.getId()) && senderId.equals(animInfo.getSenderId())) {
                        //更新数字
                        String comboCount = comboCountTv.getText().toString().trim();
                        String repeatCount = repeatCountTv.getText().toString().trim();
                        // The combo text holds the total to reach and the repeat text holds how
                        // many have been shown. A merge happens only while combo is greater than
                        // repeat; a banner that has finished counting makes the new gift a
                        // separate banner.
                        if (StringParser.toInt(comboCount) > StringParser.toInt(repeatCount)) {
                            updateNumScaleAnim(animInfo, child);
                            updateNum = true;
                        }
                        break;
                    }
                }
                // Nothing matched, or the match was no longer counting, so the gift gets its own
                // banner.
                if (!updateNum) {
                    smallAnimInfoList.add(animInfo);
                }
            }
        }

        // The lane starts when this add made the queue non-empty and no own combo is active, or
        // when items are waiting but the runnable has stopped. Cancelling first keeps a single
        // runnable chain.
        if ((smallAnimInfoList.size() == 1 && comboClickNum == 0) || (smallAnimInfoList.size() > 0&&!isSmallTaskStart)) {
            smallHandler.removeCallbacks(smallAnimRunnable);
            smallHandler.post(smallAnimRunnable);
            isSmallTaskStart=true;
        }
    }

    /**
     * Adds a speaker marquee. The runnable is posted only when the list was empty, because a
     * playing head keeps the list non-empty until its finish callback.
     */
    public void startSpeakerAnim(Gift animInfo) {
        if (!initDone || speakerAnimList == null || speakerRunnable == null || speakerHandler == null || animInfo == null) {
            return;
        }
        speakerAnimList.add(animInfo);
        if (speakerAnimList.size() == 1) {
            speakerHandler.post(speakerRunnable);
        }
    }

    /**
     * Reward marquee counterpart of startSpeakerAnim, with the same idle check.
     */
    public void startRewardAnim(Gift animInfo) {
        if (!initDone || rewardAnimList == null || rewardRunnable == null || rewardHandler == null || animInfo == null) {
            return;
        }
        rewardAnimList.add(animInfo);
        if (rewardAnimList.size() == 1) {
            rewardHandler.post(rewardRunnable);
        }
    }

    /**
     * UI切换
     */
    public void changeAnimVisible(boolean isShow) {
        // Uses alpha instead of visibility, so running animations and queues keep going while
        // hidden. The flag is stored so views created later use the same alpha.
        if (isShow) {
            if (nobleContainerLl != null) {
                nobleContainerLl.setAlpha(1);
            }
            if (smallContainerLl != null) {
                smallContainerLl.setAlpha(1);
            }
            if (bigBannerView != null) {
                bigBannerView.setAlpha(1);
            }
            if (bigSvgIv != null) {
                bigSvgIv.setAlpha(1);
            }
            if (speakerMarqueeView != null) {
                speakerMarqueeView.setAlpha(1);
            }
            this.isShowChangeTab=true;
        } else {
            if (nobleContainerLl != null) {
                nobleContainerLl.setAlpha(0);
            }
            if (smallContainerLl != null) {
                smallContainerLl.setAlpha(0);
            }
            if (bigBannerView != null) {
                bigBannerView.setAlpha(0);
            }
            if (bigSvgIv != null) {
                bigSvgIv.setAlpha(0);
            }
            if (speakerMarqueeView != null) {
                speakerMarqueeView.setAlpha(0);
            }
            this.isShowChangeTab=false;
        }
    }

    /**
     * Stops every lane and removes all views. Runnables and handlers are set to null, which makes
     * later start calls return at their null checks. initDone stays true, so init will not rebuild
     * this instance.
     */
    public void clear() {
        // Callbacks are removed before the views go, so no queued runnable can run against a
        // container that is being torn down.
        if (nobleHandler != null) {
            nobleHandler.removeCallbacks(nobleAnimRunnable);
            nobleAnimRunnable = null;
            nobleHandler = null;
        }
        if (bigHandler != null) {
            bigHandler.removeCallbacks(bigAnimRunnable);
            bigAnimRunnable = null;
            bigHandler = null;
        }
        if (smallHandler != null) {
            smallHandler.removeCallbacks(smallAnimRunnable);
            smallAnimRunnable = null;
            smallHandler = null;
        }
        if (speakerHandler != null) {
            speakerHandler.removeCallbacks(speakerRunnable);
            speakerRunnable = null;
            speakerHandler = null;
        }
        if (rewardHandler != null) {
            rewardHandler.removeCallbacks(rewardRunnable);
            rewardRunnable = null;
            rewardHandler = null;
        }
        // The cached big-lane views are dropped together with their container, so the next use
        // would inflate new ones, but only if a container existed.
        if (bigContainerFl != null) {
            bigContainerFl.removeAllViews();
            bigMarqueeView = null;
            bigBannerView = null;
            luckyPkgView = null;
            bigSvgIv = null;
        }
        if (speakerContainerFl != null) {
            speakerContainerFl.removeAllViews();
            speakerMarqueeView = null;
            rewardMarqueeView = null;
        }
        // Setting the containers to null makes the checks in pending view posts and animator
        // callbacks return early.
        if (rootContainerRl != null) {
            rootContainerRl.removeAllViews();
            nobleContainerLl = null;
            bigContainerFl = null;
            smallContainerLl = null;
            speakerContainerFl = null;
        }
        // Queued items are discarded without being played.
        if (nobleAnimInfoList != null) {
            nobleAnimInfoList.clear();
        }
        if (bigAnimInfoList != null) {
            bigAnimInfoList.clear();
        }
        if (smallAnimInfoList != null) {
            smallAnimInfoList.clear();
        }
        if (speakerAnimList != null) {
            speakerAnimList.clear();
        }
        if (rewardAnimList != null) {
            rewardAnimList.clear();
        }
        if (svgEntityMap != null) {
            svgEntityMap.clear();
        }
    }

    /**
     * Inflates one entrance row, fills in its text and mount animations, adds it to the noble list
     * under the three-row limit, and slides it to the centre after layout.
     */
    private void startNobleAnim(Gift animInfo) {
        if (nobleContainerLl == null || animInfo == null) {
            return;
        }
        View contentView = LayoutInflater.from(AppContext.getAppContext()).inflate(R.layout.layout_live_anim_noble_enter, nobleContainerLl, false);
        TextView tvAnimName = contentView.findViewById(R.id.tv_anim_nickname);
        TextView tvAnimContent = contentView.findViewById(R.id.tv_anim_content);
        SVGAImageView ivAnimMount = contentView.findViewById(R.id.iv_anim_mount);
        SVGAImageView ivAnimMountBar = contentView.findViewById(R.id.iv_anim_mount_bar);
        ivAnimMountBar.closeLoops();
        ivAnimMount.closeLoops();
        // The line combines the mount name with fixed words; the first-person label replaces the
        // sender name for the user's own entrance.
        String content = "骑着 " + animInfo.getMountName() + " 驾临";
        tvAnimContent.setText(content);
        if (animInfo.isSelfStatus()) {
            tvAnimName.setText("我");
        } else {
            String fixName = SubStringUtil.subStringWithEnd(animInfo.getSenderName(), 4);
            tvAnimName.setText(fixName);
        }
        tvAnimName.setTextColor(0xffffed00);
        tvAnimContent.setTextColor(0xffffffff);

        // The bar animation is chosen by noble level and loaded from assets. A cached entity plays
        // at once; otherwise the asset is decoded and cached when the decode completes.
        String nobleEnterImg = VipConfigUtils.getNobleEnterImg(animInfo.getNobleLevel());
        SVGAVideoEntity svgaVideoEntity = svgEntityMap.get(nobleEnterImg);
        if (svgaVideoEntity != null) {
            ivAnimMountBar.setImageDrawable(new SVGADrawable(svgaVideoEntity));
            ivAnimMountBar.startAnimation();
        } else {
            if (svgaParser != null) {
                try {
                    svgaParser.decodeFromAssets(nobleEnterImg, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoEntity) {
                            // The entity is cached before the view check, so a later entrance with
                            // the same level reuses it even if this view is gone.
                            svgEntityMap.put(nobleEnterImg,videoEntity);
                            if (ivAnimMountBar == null) {
                                return;
                            }
                            SVGADrawable drawable = new SVGADrawable(videoEntity);
                            ivAnimMountBar.setImageDrawable(drawable);
                            ivAnimMountBar.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    // The finish callback is set only on the decode path. A bar played from the
                    // cache uses whatever callback its freshly inflated view has.
                    ivAnimMountBar.setCallback(new SVGACallbackImpl() {
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            if (ivAnimMountBar == null) {
                                return;
                            }
                            ivAnimMountBar.stopAnimation(true);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The mount animation comes from the network. Its URL is keyed the same way in the shared
        // cache.
        String mountUrl = animInfo.getMountUrl();
        SVGAVideoEntity svgaVideoEntity1 = svgEntityMap.get(mountUrl);
        if (svgaVideoEntity1 != null) {
            ivAnimMount.setImageDrawable(new SVGADrawable(svgaVideoEntity1));
            ivAnimMount.startAnimation();
        } else {
            // Only URLs ending in .svg or .svga are decoded; an empty or other URL leaves the
            // mount view without an animation.
            if (svgaParser != null && !TextUtils.isEmpty(mountUrl) && (mountUrl.endsWith(".svg") || mountUrl.endsWith(".svga"))) {
                try {
                    svgaParser.decodeFromURL(new URL(mountUrl), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoEntity) {
                            svgEntityMap.put(mountUrl,videoEntity);
                            if (ivAnimMount == null) {
                                return;
                            }
                            SVGADrawable drawable = new SVGADrawable(videoEntity);
                            ivAnimMount.setImageDrawable(drawable);
                            ivAnimMount.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    ivAnimMount.setCallback(new SVGACallbackImpl() {
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            if (ivAnimMount == null) {
                                return;
                            }
                            ivAnimMount.stopAnimation(true);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The container alpha follows the tab flag, so an entrance that arrives while hidden stays
        // hidden.
        if (isShowChangeTab){
            nobleContainerLl.setAlpha(1);
        }else {
            nobleContainerLl.setAlpha(0);
        }
        // The row stays invisible until the animator's start callback, so it is not seen at its
        // laid-out position before it is moved.
        contentView.setVisibility(View.INVISIBLE);
        // At most three rows. An own row goes to index 0 and pushes out the last row; other rows
        // are appended at the end.
        int childCount = nobleContainerLl.getChildCount();
        if (animInfo.isSelfStatus()){
            //我
            contentView.setTag(TAG_TOP);
            if (childCount>=3) {
                removeNobleAnim(childCount-1);
            }
            nobleContainerLl.addView(contentView,0);
        }else {
            // When the list is full, the oldest non-pinned row goes: index 1 if index 0 holds a
            // pinned own row, otherwise index 0.
            if (childCount>=3) {
                View child = nobleContainerLl.getChildAt(0);
                if (child != null) {
                    Object tag = child.getTag();
                    if (TAG_TOP.equals(tag)){
                        removeNobleAnim(1);
                    }else {
                        removeNobleAnim(0);
                    }
                }
                nobleContainerLl.addView(contentView);
            }else {
                nobleContainerLl.addView(contentView);
            }
        }

        // Posted so the row has been measured. With a container width of 1080 and a row width of
        // 700, x is (1080 - 700) / 2 = 190, which centres the row.
        contentView.post(() -> {
            if (nobleContainerLl != null) {
                int width = nobleContainerLl.getWidth();
                float x = (width - contentView.getWidth()) / 2f;
                startTransferSpringAnim2(contentView, width, x, true, DURATION_STAY_NOBLE, null);
            }
        });
    }

    /**
     * Removes the row at a valid index and stops both of its SVGA animations so they stop running.
     * An index out of range does nothing.
     */
    private void removeNobleAnim(int index){
        if (nobleContainerLl!=null&&index>=0&&index<nobleContainerLl.getChildCount()){
            View removeChild = nobleContainerLl.getChildAt(index);
            nobleContainerLl.removeViewAt(index);
            if (removeChild==null){
                return;
            }
            SVGAImageView ivMount = removeChild.findViewById(R.id.iv_anim_mount);
            SVGAImageView ivMountBar = removeChild.findViewById(R.id.iv_anim_mount_bar);
            if (ivMount != null) {
                ivMount.stopAnimation(true);
            }
            if (ivMountBar != null) {
                ivMountBar.stopAnimation(true);
            }
        }
    }
    /**
     * Lucky-packet marquee for the big lane. It counts as one sub-animation, widens the reused
     * view to fit its text, and then scrolls it from the right edge.
     */
    private void startLuckyAnim(Gift giftInfo, OnAnimFinishListener updateNumScaleAnim) {
        if (bigContainerFl == null || giftInfo == null) {
            return;
        }
        bigAnimStartCount++;
        // Inflated once with a 32 dp top margin. On later uses it is detached first so the addView
        // below does not fail.
        if (luckyPkgView == null) {
            luckyPkgView = LayoutInflater.from(bigContainerFl.getContext()).inflate(R.layout.layout_live_lucky_marquee, bigContainerFl, false);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = luckyPkgView.getResources().getDimensionPixelSize(R.dimen.dp_32);
            luckyPkgView.setLayoutParams(params);
        } else {
            bigContainerFl.removeView(luckyPkgView);
        }
        bigContainerFl.addView(luckyPkgView);
        // The width is reset to wrap content every time, because the post below set a fixed width
        // for the previous message.
        ViewGroup.LayoutParams params = luckyPkgView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        luckyPkgView.setLayoutParams(params);
        ImageView anchorIdIv = luckyPkgView.findViewById(R.id.iv_anchor_id);
        ImageView anchorLevelIv = luckyPkgView.findViewById(R.id.iv_anchor_level);
        ImageView nobleLevelIv = luckyPkgView.findViewById(R.id.iv_noble_level);
        ImageView wealthLevelIv = luckyPkgView.findViewById(R.id.iv_wealth_level);
        ImageView gongxiIv = luckyPkgView.findViewById(R.id.iv_gongxi);
        TextView textTv = luckyPkgView.findViewById(R.id.tv_text);
        // A tap on the marquee asks for the item's anchor room through startLiveDetailsActivity,
        // which does nothing if forwarding is disabled.
        luckyPkgView.findViewById(R.id.layout_container).setOnClickListener(view -> {
            startLiveDetailsActivity(giftInfo);
        });
        // An anchor item shows the anchor badges and hides the user noble and wealth badges. A
        // user item does the opposite; any badge without a resource or URL is hidden.
        if (giftInfo.isAnchor()) {
            nobleLevelIv.setVisibility(View.GONE);
            wealthLevelIv.setVisibility(View.GONE);
            anchorIdIv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(giftInfo.getAnchorLevelUrl())) {
                anchorLevelIv.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWrap(luckyPkgView.getContext(), giftInfo.getAnchorLevelUrl(), anchorLevelIv);
            } else {
                anchorLevelIv.setVisibility(View.GONE);
            }
        } else {
            anchorIdIv.setVisibility(View.GONE);
            anchorLevelIv.setVisibility(View.GONE);
            int nobleMedal = VipConfigUtils.getNobleMedalSmall(giftInfo.getNobleLevel());
            if (nobleMedal > 0) {
                nobleLevelIv.setVisibility(View.VISIBLE);
                nobleLevelIv.setImageResource(nobleMedal);
            } else {
                nobleLevelIv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(giftInfo.getWealthImgUrl())) {
                wealthLevelIv.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWrap(luckyPkgView.getContext(), giftInfo.getWealthImgUrl(), wealthLevelIv);
            } else {
                wealthLevelIv.setVisibility(View.GONE);
            }
        }
        // Status 1 selects the sent-packet message without the congratulation image. Any other
        // status selects the received message and shows that image.
        if (giftInfo.getLuckyPkgStatus() == 1) {
            gongxiIv.setVisibility(View.GONE);
            textTv.setText(createSendLuckyPkgBuilder(giftInfo));
        } else {
            gongxiIv.setVisibility(View.VISIBLE);
            textTv.setText(createGetLuckyPkgBuilder(giftInfo));
        }
        // The text is hidden for the first measurement, so the width read in the post below does
        // not include it.
        textTv.setVisibility(View.GONE);
        luckyPkgView.setVisibility(View.INVISIBLE);
        // First pass after layout: shows the text and sets the width to the measured width plus
        // the text's measured width. For example, 300 px plus a 500 px text gives 800 px, enough
        // for one line.
        luckyPkgView.post(() -> {
            if (bigContainerFl == null || luckyPkgView == null) {
                return;
            }
            textTv.setVisibility(View.VISIBLE);
            int viewWidth = luckyPkgView.getWidth();
            String text = textTv.getText().toString();
            int textWidth = (int) textTv.getPaint().measureText(text);
            ViewGroup.LayoutParams params1 = luckyPkgView.getLayoutParams();
            params1.width = viewWidth + textWidth;
            luckyPkgView.setLayoutParams(params1);
            // Second post, so the new width has been laid out before getWidthWithDefault reads it
            // for the scroll distance.
            luckyPkgView.post(new Runnable() {
                @Override
                public void run() {
                    if (bigContainerFl == null || luckyPkgView == null) {
                        return;
                    }
                    float translationStartX = AppUtils.getDimension(R.dimen.dp_5);
                    float startX = screenWidth;
                    // The end point is one view width plus 5 dp to the left of x = 0, so the
                    // marquee fully leaves the screen before it finishes.
                    float toX = (getWidthWithDefault(luckyPkgView) + translationStartX) * -1;
                    startMarqueeAnim(luckyPkgView, startX, toX, updateNumScaleAnim);
                }
            });
        });
    }

    /**
     * Builds the sent-packet text, with highlighted spans for names, amounts and the call to act.
     * Anchor and user senders use different sentence shapes.
     */
    private SpannableStringBuilder createSendLuckyPkgBuilder(Gift giftInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (giftInfo.isAnchor()) {
            //主播
            String num = DefaultV.stringV(giftInfo.getNum(), "0");
            String type = "直播间红包";
            // Envelope type 1 selects the fan-packet label; every other value keeps the
            // room-packet label.
            if (giftInfo.getEnvelopeType() == 1) {
                type = "粉丝红包";
            }
            double number = StringParser.toDouble(num);
            // An amount under 100 gives the short message with only the name. An amount of 100 or
            // more names the amount and the anchor; for example, "50" gives the short form and
            // "150" the long one. A missing amount defaults to "0", which gives the short form.
            if (number < 100) {
                //红包
                String name = "我:";
                // The anchor branch uses the first-person label when the signed-in user sent it,
                // otherwise the shortened anchor name. A colon is added only when the name is not
                // empty.
                if (!isSelf(giftInfo.getSenderId())) {
                    name = fixName(giftInfo.getAnchorName());
                    if (!TextUtils.isEmpty(name)) {
                        name = name + ":";
                    }
                }
                builder.append("主播").append(TextTinter.tint(name, Color.parseColor("#ffed00")))
                        .append("发送一个" + type + ",")
                        .append(TextTinter.tint("快来领取吧！", Color.parseColor("#ffed00")));
            } else {
                builder.append("主播")
                        .append(TextTinter.tint(fixName(giftInfo.getAnchorName()), Color.parseColor("#ffed00")))
                        .append("在自己的直播间发送一个价值")
                        .append(TextTinter.tint(num + "球钻", Color.parseColor("#ffed00")))
                        .append("的" + type + "，")
                        .append(TextTinter.tint("大家快去领红包啊！", Color.parseColor("#ffed00")));
            }
        } else {
            String num = DefaultV.stringV(giftInfo.getNum(), "0");
            String type = "直播间红包";
            if (giftInfo.getEnvelopeType() == 1) {
                type = "粉丝红包";
            }
            double number = StringParser.toDouble(num);
            if (number < 100) {
                //红包
                String name = "我:";
                if (!isSelf(giftInfo.getSenderId())) {
                    name = fixName(giftInfo.getSenderName());
                    if (!TextUtils.isEmpty(name)) {
                        name = name + ":";
                    }
                }
                builder.append(TextTinter.tint(name, Color.parseColor("#ffed00")))
                        .append("发送一个" + type + ",")
                        .append(TextTinter.tint("快来领取吧！", Color.parseColor("#ffed00")));
            } else {
                // The long user form names both the sender and the anchor, each shortened by
                // fixName.
                builder.append(TextTinter.tint(fixName(giftInfo.getSenderName()), Color.parseColor("#ffed00")))
                        .append("在主播！")
                        .append(TextTinter.tint(fixName(giftInfo.getAnchorName()), Color.parseColor("#ffed00")))
                        .append("直播间发送一个价值")
                        .append(TextTinter.tint(num + "球钻", Color.parseColor("#ffed00")))
                        .append("的" + type + "，")
                        .append(TextTinter.tint("大家快去领红包啊！", Color.parseColor("#ffed00")));
            }
        }
        return builder;
    }

    /**
     * Builds the received-packet text: who got it, the amount, and a fixed suffix. The amount
     * defaults to "0" when missing.
     */
    private SpannableStringBuilder createGetLuckyPkgBuilder(Gift giftInfo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String num = DefaultV.stringV(giftInfo.getNum(), "0");
        String name = "";
        if (isSelf(giftInfo.getSenderId())) {
            name = "我";
        } else {
            name = fixName(giftInfo.getSenderName());
            if (TextUtils.isEmpty(name)) {
            }
        }
        builder.append(TextTinter.tint(name, Color.parseColor("#ffed00")))
                .append("获得")
                .append(TextTinter.tint(num, Color.parseColor("#ffed00")))
                .append("红包球钻");
        return builder;
    }

    /**
     * Big gift or noble-purchase marquee. It counts as one sub-animation, fills the reused view,
     * and scrolls it once it has a measured width.
     */
    private void startBigMarqueeAnim(Gift animInfo, OnAnimFinishListener updateNumScaleAnim) {
        if (bigContainerFl == null || animInfo == null) {
            return;
        }
        bigAnimStartCount++;
        // Inflated once with a 32 dp top margin; later calls detach it before adding it again.
        if (bigMarqueeView == null) {
            bigMarqueeView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_big_marquee, null);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bigMarqueeView.getResources().getDimensionPixelSize(R.dimen.dp_32);
            bigMarqueeView.setLayoutParams(params);
        } else {
            bigContainerFl.removeView(bigMarqueeView);
        }
        ImageView ivAnimGift = bigMarqueeView.findViewById(R.id.iv_anim_gift);
        LinearLayout containerLl = bigMarqueeView.findViewById(R.id.ll_anim_container);
        TextView tvAnimSenderName = bigMarqueeView.findViewById(R.id.tv_anim_sender_name);
        TextView tvAnimReceiverName = bigMarqueeView.findViewById(R.id.tv_anim_receiver_name);
        TextView tvAnimCenter = bigMarqueeView.findViewById(R.id.tv_anim_center);
        TextView tvAnimEnd = bigMarqueeView.findViewById(R.id.tv_anim_end);
        // The marquee background comes from the sender's noble level.
        containerLl.setBackgroundResource(VipConfigUtils.getNobleMarqueeImg(animInfo.getNobleLevel()));
        ImgLoadUtil.loadWrap(bigMarqueeView.getContext(), animInfo.getAnimationUrl(), ivAnimGift);
        tvAnimReceiverName.setText(animInfo.getReceiverName());
        if (animInfo.isSelfStatus()) {
            tvAnimSenderName.setText("我");
        } else {
            tvAnimSenderName.setText(animInfo.getSenderName());
        }
        tvAnimSenderName.setTextColor(0xffffed00);
        tvAnimReceiverName.setTextColor(0xffffed00);
        tvAnimCenter.setTextColor(0xffffffff);
        tvAnimEnd.setTextColor(0xffffffff);
        // A noble purchase hides the gift icon and reads as an opening in the receiver's room. A
        // gift reads as sent to the anchor, with the gift name.
        if (animInfo.isOpenNobleForMarquee()) {
            ivAnimGift.setVisibility(View.GONE);
            tvAnimCenter.setText("在");
            String content = "的直播间开通了" + VipConfigUtils.getNobleName(animInfo.getNobleLevel()) + "贵族";
            tvAnimEnd.setText(content);
            tvAnimCenter.setTextColor(0xffffffff);
            tvAnimEnd.setTextColor(0xffffffff);
        } else {
            ivAnimGift.setVisibility(View.VISIBLE);
            tvAnimCenter.setText("送给主播 ");
            tvAnimEnd.setText("一个" + animInfo.getName());
        }

        containerLl.setOnClickListener(view -> {
            startLiveDetailsActivity(animInfo);
        });
        // Hidden until the animator starts; the marquee animator's start callback makes it
        // visible.
        bigMarqueeView.setVisibility(View.INVISIBLE);
        bigContainerFl.addView(bigMarqueeView);
        // 等布局完成后再取宽度开始滚动
        bigMarqueeView.post(() -> {
            if (bigContainerFl == null || bigMarqueeView == null) {
                return;
            }
            float translationStartX = AppUtils.getDimension(R.dimen.dp_5);
            float startX = screenWidth;
            // With a screen width of 1080, a view width of 900 and 5 dp taken as 15 px, the view
            // moves from 1080 to -915.
            float toX = -(getWidthWithDefault(bigMarqueeView) + translationStartX);
            startMarqueeAnim(bigMarqueeView, startX, toX, updateNumScaleAnim);
        });
    }

    /**
     * Big gift banner. It counts as one sub-animation, flies in from the container's right edge
     * with a spring, stays for DURATION_STAY_OTHER, then leaves left and reports finish.
     */
    private void startBigBannerAnim(Gift animInfo, OnAnimFinishListener updateNumScaleAnim) {
        if (bigContainerFl == null || animInfo == null) {
            return;
        }
        bigAnimStartCount++;
        // Inflated once using the top margin stored in init; later calls detach it before adding
        // it again.
        if (bigBannerView == null) {
            bigBannerView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_big_banner, null);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bigBannerTopMargin;
            bigBannerView.setLayoutParams(params);
        } else {
            bigContainerFl.removeView(bigBannerView);
        }
        FrameLayout flAnimContainer = bigBannerView.findViewById(R.id.fl_anim_container);
        ImageView ivAnimHeaderIcon = bigBannerView.findViewById(R.id.iv_anim_header_icon);
        TextView tvAnimSenderName = bigBannerView.findViewById(R.id.tv_anim_sender_name);
        TextView tvAnimContent = bigBannerView.findViewById(R.id.tv_anim_content);
        ImageView ivAnimGift = bigBannerView.findViewById(R.id.iv_anim_gift);
        ImageView ivAnimMedal = bigBannerView.findViewById(R.id.iv_anim_medal);
        // Background and medal both come from the sender's noble level; the true flag selects the
        // big-banner background.
        flAnimContainer.setBackgroundResource(VipConfigUtils.getNobleBannerImg(animInfo.getNobleLevel(), true));
        ImgLoadUtil.loadWrapAvatar(bigBannerView.getContext(), animInfo.getSenderHeaderUrl(), ivAnimHeaderIcon);
        String content = "送出" + animInfo.getName();
        tvAnimContent.setText(content);
        ImgLoadUtil.loadWrap(bigBannerView.getContext(), animInfo.getAnimationUrl(), ivAnimGift);
        ivAnimMedal.setImageResource(VipConfigUtils.getNobleMedalSmall(animInfo.getNobleLevel()));
        if (animInfo.isSelfStatus()) {
            tvAnimSenderName.setText("我");
        } else {
            tvAnimSenderName.setText(animInfo.getSenderName());
        }
        tvAnimSenderName.setTextColor(0xffffed00);
        // Set from the tab flag, because the reused view may still carry the alpha from an earlier
        // changeAnimVisible call.
        if (isShowChangeTab){
            bigBannerView.setAlpha(1);
        }else {
            bigBannerView.setAlpha(0);
        }
        bigBannerView.setVisibility(View.INVISIBLE);
        bigContainerFl.addView(bigBannerView);
        bigBannerView.post(() -> {
            if (bigBannerView == null || bigContainerFl == null) {
                return;
            }
            int containerWidth = bigContainerFl.getWidth();
            int topMargin = bigBannerView.getResources().getDimensionPixelSize(R.dimen.dp_8);
            // Starts at the container width, so it enters from off screen, and comes to rest at a
            // translationX of 8 dp. The listener runs after the leave animation, because showImg
            // is true.
            startTransferSpringAnim(bigBannerView, containerWidth, topMargin, true, DURATION_STAY_OTHER, updateNumScaleAnim);
        });
    }


    /**
     * Full-size SVGA launch animation for the big lane. It is decoded from a URL into a reused
     * image view that fills the container, and it reports finish when playback ends or fails.
     */
    private void startBigSvgAnim(Gift animInfo, OnAnimFinishListener animFinishListener) {
        if (bigContainerFl == null || animInfo == null) {
            return;
        }
        String bigAnimationUrl = animInfo.getBigAnimationUrl();
        // Counted before the URL checks; a gift without a usable launch URL finishes at once. The
        // finish, decode-error and exception paths below each call the listener so the count
        // drops again.
        bigAnimStartCount++;
        if (TextUtils.isEmpty(bigAnimationUrl) || !(bigAnimationUrl.endsWith(".svg") || bigAnimationUrl.endsWith(".svga"))) {
            if (animFinishListener != null) {
                animFinishListener.animFinish();
            }
            return;
        }
        // Created once as a match-parent view; later calls detach it so it can be added again
        // above the other big views.
        if (bigSvgIv == null) {
            bigSvgIv = new SVGAImageView(AppContext.getAppContext());
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bigSvgIv.setLayoutParams(params);
        } else {
            bigContainerFl.removeView(bigSvgIv);
        }
        // Set from the tab flag for the same reason as the banner: the view is reused.
        if (isShowChangeTab){
            bigSvgIv.setAlpha(1);
        }else {
            bigSvgIv.setAlpha(0);
        }
        bigSvgIv.closeLoops();
        try {
            // Launch animations are not cached; every launch decodes its URL again.
            svgaParser.decodeFromURL(new URL(bigAnimationUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoEntity) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity);
                    if (bigSvgIv == null) {
                        return;
                    }
                    bigSvgIv.setImageDrawable(drawable);
                    bigSvgIv.startAnimation();
                }

                // A failed decode removes the view and reports finish, so the big lane does not
                // stall waiting for this sub-animation.
                @Override
                public void onError() {
                    if (bigContainerFl != null) {
                        bigContainerFl.removeView(bigSvgIv);
                    }
                    if (animFinishListener != null) {
                        animFinishListener.animFinish();
                    }
                }
            });
            // Playback end removes the view and reports finish before stopping the animation, so
            // the lane can move on at once.
            bigSvgIv.setCallback(new SVGACallbackImpl() {
                @Override
                public void onFinished() {
                    super.onFinished();
                    if (bigContainerFl != null) {
                        bigContainerFl.removeView(bigSvgIv);
                    }
                    if (animFinishListener != null) {
                        animFinishListener.animFinish();
                    }
                    if (bigSvgIv == null) {
                        return;
                    }
                    bigSvgIv.stopAnimation(true);
                }
            });
            // Added after the callback is set; if URL building or decoding throws first, the catch
            // below reports finish instead.
            bigContainerFl.addView(bigSvgIv);
        } catch (Exception e) {
            e.printStackTrace();
            if (bigContainerFl != null) {
                bigContainerFl.removeView(bigSvgIv);
            }
            if (animFinishListener != null) {
                animFinishListener.animFinish();
            }
        }
    }

    /**
     * Speaker marquee. The reused view is filled with sender, badges and message, then scrolls
     * across from the right edge of the shared speaker container.
     */
    private void startSpeakerMarquee(Gift positionInfo, OnAnimFinishListener updateNumScaleAnim) {
        if (speakerContainerFl == null || positionInfo == null) {
            return;
        }
        if (speakerMarqueeView == null) {
            speakerMarqueeView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_speaker, null);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placed 240 dp from the top, away from the reward marquee's 90 dp, so both can show
            // at the same time in the same container.
            params.topMargin = speakerMarqueeView.getResources().getDimensionPixelSize(R.dimen.dp_240);
            speakerMarqueeView.setLayoutParams(params);
        } else {
            speakerContainerFl.removeView(speakerMarqueeView);
        }
        ImageView ivAnimGift = speakerMarqueeView.findViewById(R.id.iv_anim_gift);
        ImageView ivAnimHeaderIcon = speakerMarqueeView.findViewById(R.id.iv_anim_header_icon);
        TextView tvAnimContent = speakerMarqueeView.findViewById(R.id.tv_anim_content);
        ImageView ivAnimEnd = speakerMarqueeView.findViewById(R.id.iv_anim_end);
        ImageView ivAnimNoble = speakerMarqueeView.findViewById(R.id.iv_anim_noble_icon);
        ImageView ivAnimWealth = speakerMarqueeView.findViewById(R.id.iv_anim_wealth_icon);
        TextView tvAnimSenderName = speakerMarqueeView.findViewById(R.id.tv_anim_sender_name);
        ImgLoadUtil.loadWrap(speakerMarqueeView.getContext(), positionInfo.getAnimationUrl(), ivAnimGift);
        ImgLoadUtil.loadWrapAvatar(speakerMarqueeView.getContext(), positionInfo.getSenderHeaderUrl(), ivAnimHeaderIcon);
        tvAnimContent.setText(positionInfo.getContentStr());
        // The noble medal shows only when the level maps to a resource above zero; the wealth
        // badge shows only when it has a URL.
        int nobleMedalSmall = VipConfigUtils.getNobleMedalSmall(positionInfo.getNobleLevel());
        if (nobleMedalSmall > 0) {
            ivAnimNoble.setVisibility(View.VISIBLE);
            ivAnimNoble.setImageResource(nobleMedalSmall);
        } else {
            ivAnimNoble.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(positionInfo.getWealthImgUrl())) {
            ivAnimWealth.setVisibility(View.GONE);
        } else {
            ivAnimWealth.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(speakerMarqueeView.getContext(), positionInfo.getWealthImgUrl(), ivAnimWealth);
        }
        // An empty sender name hides the name view; otherwise the name is shown with a full-width
        // colon.
        if (TextUtils.isEmpty(positionInfo.getSenderName())) {
            tvAnimSenderName.setVisibility(View.GONE);
        } else {
            tvAnimSenderName.setVisibility(View.VISIBLE);
            tvAnimSenderName.setText(positionInfo.getSenderName().concat("："));
        }
        if (isShowChangeTab){
            speakerMarqueeView.setAlpha(1);
        }else {
            speakerMarqueeView.setAlpha(0);
        }
        // The gift icon, the message and the end icon each forward to the anchor room; the rest of
        // the marquee does not respond to taps.
        ivAnimGift.setOnClickListener(view -> {
            startLiveDetailsActivity(positionInfo);
        });
        tvAnimContent.setOnClickListener(view -> {
            startLiveDetailsActivity(positionInfo);
        });
        ivAnimEnd.setOnClickListener(view -> {
            startLiveDetailsActivity(positionInfo);
        });
        speakerMarqueeView.setVisibility(View.INVISIBLE);
        speakerContainerFl.addView(speakerMarqueeView);
        // 等布局完成后再取宽度开始滚动
        speakerMarqueeView.post(() -> {
            if (speakerContainerFl == null || speakerMarqueeView == null) {
                return;
            }
            // Falls back to the screen width when the container has not been laid out yet.
            float startX = speakerContainerFl.getWidth();
            if (startX == 0) {
                startX = screenWidth;
            }
            // The end point is three container widths to the left, whatever the view's own width.
            // With a start of 1080 it ends at -3240, a distance of 4320 that takes 14000 ms.
            float toX = startX * -3f;
            startMarqueeAnim(speakerMarqueeView, startX, toX, updateNumScaleAnim);
        });
    }


    /**
     * Reward marquee in the speaker container. It shows either a wealth-level promotion or a
     * reward multiple, then scrolls once measured.
     */
    private void startRewardMarquee(Gift positionInfo, OnAnimFinishListener updateNumScaleAnim) {
        if (speakerContainerFl == null || positionInfo == null) {
            return;
        }
        if (rewardMarqueeView == null) {
            rewardMarqueeView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_reward, null);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = rewardMarqueeView.getResources().getDimensionPixelSize(R.dimen.dp_90);
            rewardMarqueeView.setLayoutParams(params);
        } else {
            speakerContainerFl.removeView(rewardMarqueeView);
        }
        FrameLayout flAnimRoot = rewardMarqueeView.findViewById(R.id.fl_anim_root);
        LinearLayout llAnimContainer = rewardMarqueeView.findViewById(R.id.ll_anim_container);
        ImageView ivAnimHeaderIcon = rewardMarqueeView.findViewById(R.id.iv_anim_header_icon);
        TextView tvAnimFirst = rewardMarqueeView.findViewById(R.id.tv_anim_first);
        TextView tvAnimSenderName = rewardMarqueeView.findViewById(R.id.tv_anim_sender_name);
        TextView tvAnimCenter = rewardMarqueeView.findViewById(R.id.tv_anim_center);
        TextView tvAnimNum = rewardMarqueeView.findViewById(R.id.tv_anim_num);
        ImageView ivAnimLevel = rewardMarqueeView.findViewById(R.id.iv_anim_level);
        ImgLoadUtil.loadWrapAvatar(rewardMarqueeView.getContext(), positionInfo.getSenderHeaderUrl(), ivAnimHeaderIcon);
        // The level-up form shows the lead text and a wealth icon if one has a URL, and uses num
        // as the level. The reward form hides both and uses num as the amount, with multiple in
        // the sentence.
        if (positionInfo.isLevelUpStatus()) {
            //财富等级
            llAnimContainer.setBackgroundResource(R.drawable.img_caifudengji);
            tvAnimFirst.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(positionInfo.getWealthImgUrl())) {
                ivAnimLevel.setVisibility(View.GONE);
            } else {
                ivAnimLevel.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWrap(rewardMarqueeView.getContext(), positionInfo.getWealthImgUrl(), ivAnimLevel);
            }
            tvAnimSenderName.setText(positionInfo.getSenderName());
            tvAnimCenter.setText("财富等级晋升到");
            tvAnimNum.setText(positionInfo.getNum() + "级");
        } else {
            //房间横幅
            llAnimContainer.setBackgroundResource(R.drawable.img_fangjianhengfu);
            tvAnimFirst.setVisibility(View.GONE);
            ivAnimLevel.setVisibility(View.GONE);
            tvAnimSenderName.setText(positionInfo.getSenderName());
            String content = "通过赠送返奖礼物，获得" + positionInfo.getMultiple() + "倍返奖";
            tvAnimCenter.setText(content);
            String multiple = positionInfo.getNum() + "球钻";
            tvAnimNum.setText(multiple);
        }
        // The whole root forwards a tap to the anchor room when the item allows forwarding.
        flAnimRoot.setOnClickListener(view -> {
            startLiveDetailsActivity(positionInfo);
        });
        rewardMarqueeView.setVisibility(View.INVISIBLE);
        speakerContainerFl.addView(rewardMarqueeView);
        // 等布局完成后再取宽度开始滚动
        rewardMarqueeView.post(() -> {
            if (speakerContainerFl == null || rewardMarqueeView == null) {
                return;
            }
            float translationStartX = AppUtils.getDimension(R.dimen.dp_5);
            float startX = screenWidth;
            // Same end point as the big marquee: one view width plus 5 dp to the left of x = 0.
            float toX = -(getWidthWithDefault(rewardMarqueeView) + translationStartX);
            startMarqueeAnim(rewardMarqueeView, startX, toX, updateNumScaleAnim);
        });
    }

    /**
     * Inflates a new small banner, writes its ids and count into hidden text views, adds it under
     * the four-banner limit, and after layout slides it in and starts the count animation.
     */
    private void startSmallAnim(Gift animInfo) {
        if (smallContainerLl == null || animInfo == null) {
            return;
        }
        View bannerView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_small_banner, null);
        FrameLayout flAnimContainer = bannerView.findViewById(R.id.fl_anim_container);
        ImageView ivAnimHeaderIcon = bannerView.findViewById(R.id.iv_anim_header_icon);
        TextView tvAnimSenderName = bannerView.findViewById(R.id.tv_anim_sender_name);
        TextView tvAnimContent = bannerView.findViewById(R.id.tv_anim_content);
        ImageView ivAnimGift = bannerView.findViewById(R.id.iv_anim_gift);
        TextView tvAnimSenderId = bannerView.findViewById(R.id.tv_anim_sender_id);
        TextView tvAnimGiftId = bannerView.findViewById(R.id.tv_anim_gift_id);
        TextView tvAnimComboCount = bannerView.findViewById(R.id.tv_anim_combo_count);
        ImageView ivAnimMedal = bannerView.findViewById(R.id.iv_anim_medal);
        LinearLayout llAnimNumContainer = bannerView.findViewById(R.id.ll_anim_num_container);
        flAnimContainer.setBackgroundResource(VipConfigUtils.getNobleBannerImg(animInfo.getNobleLevel(), false));
        ImgLoadUtil.loadWrapAvatar(bannerView.getContext(), animInfo.getSenderHeaderUrl(), ivAnimHeaderIcon);
        String content = "送出" + animInfo.getName();
        tvAnimContent.setText(content);
        ImgLoadUtil.loadWrap(bannerView.getContext(), animInfo.getAnimationUrl(), ivAnimGift);
        // The hidden sender id, gift id and combo count are what startSmallBannerAnim reads later
        // to merge repeated gifts into this banner.
        tvAnimSenderId.setText(animInfo.getSenderId());
        tvAnimGiftId.setText(animInfo.getId());
        // The combo count is the total to count up to, while the repeat count view tracks how many
        // have been shown so far.
        tvAnimComboCount.setText(String.valueOf(animInfo.getComboCount()));
        ivAnimMedal.setImageResource(VipConfigUtils.getNobleMedalSmall(animInfo.getNobleLevel()));
        if (animInfo.isSelfStatus()) {
            tvAnimSenderName.setText("我");
        } else {
            tvAnimSenderName.setText(animInfo.getSenderName());
        }
        tvAnimSenderName.setTextColor(0xffffed00);
        // The whole list's alpha follows the tab flag, so a banner added while hidden stays
        // hidden.
        if (isShowChangeTab){
            smallContainerLl.setAlpha(1);
        }else {
            smallContainerLl.setAlpha(0);
        }
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.bottomMargin = bannerView.getResources().getDimensionPixelSize(R.dimen.dp_10);
        bannerView.setVisibility(View.INVISIBLE);
        bannerView.setLayoutParams(bannerParams);
        // At most four banners. An own banner is pinned at index 0 and drops the last child when
        // the list is full; other banners are appended at the end.
        int childCount = smallContainerLl.getChildCount();
        boolean isFull=true;
        if (animInfo.isSelfStatus()){
            //我
            bannerView.setTag(TAG_TOP);
            if (childCount>=4) {
                smallContainerLl.removeViewAt(childCount-1);
            }
            smallContainerLl.addView(bannerView,0);
        }else {
            // When the list is full and a pinned own banner is at the top, the first untagged
            // banner after it is removed. Otherwise the oldest banner at index 0 is removed. If
            // every child is tagged, nothing is removed and this banner is not added.
            if (childCount>=4) {
                View child = smallContainerLl.getChildAt(0);
                if (child != null) {
                    Object tag = child.getTag();
                    if (TAG_TOP.equals(tag)){
                        // 保留置顶的自己的消息，移除第一条非置顶的
                        for (int i = 1; i < childCount; i++) {
                            // Each child's tag is read by index, and the loop stops after the
                            // first removal so the indices stay valid.
                            Object tagChild = smallContainerLl.getChildAt(i).getTag();
                            if (!TAG_TOP.equals(tagChild)){
                                smallContainerLl.removeViewAt(i);
                                isFull=false;
                                break;
                            }
                        }
                    }else {
                        smallContainerLl.removeViewAt(0);
                        isFull=false;
                    }
                }
                if (!isFull) {
                    smallContainerLl.addView(bannerView);
                }
            }else {
                smallContainerLl.addView(bannerView);
            }
        }

        // After layout, the banner flies from the container's right edge to rest at 8 dp. showImg
        // is false, so the listener runs right after the spring, starting the count only if the
        // number container is still empty.
        bannerView.post(() -> {
            if (smallContainerLl == null) {
                return;
            }
            int containerWidth = smallContainerLl.getWidth();
            int topMargin = bannerView.getResources().getDimensionPixelSize(R.dimen.dp_8);
            startTransferSpringAnim(bannerView, containerWidth, topMargin, false, DURATION_STAY_OTHER, () -> {
                if (llAnimNumContainer.getChildCount() == 0) {
                    startNumScaleAnim(animInfo, llAnimNumContainer, bannerView);
                }
            });
        });
    }

    /**
     * Adds the new gift's count to the banner's total. For example, a total of 4 with another 3
     * becomes 7; the running count animation sees the larger total when it ends and plays on.
     */
    private void updateNumScaleAnim(Gift animInfo, View layout) {
        if (animInfo == null || layout == null) {
            return;
        }
        TextView tvAnimComboCount = layout.findViewById(R.id.tv_anim_combo_count);
        String comboCount = tvAnimComboCount.getText().toString().trim();
        int combo = StringParser.toInt(comboCount);
        int totalCount = combo + animInfo.getComboCount();
        tvAnimComboCount.setText(String.valueOf(totalCount));
    }

    /**
     * Pops the count up once for each gift still to be shown. It plays comboCount times in a row,
     * updating the repeat count and digits each time, then either keeps counting up to a raised
     * total or sends the banner off.
     */
    private void startNumScaleAnim(Gift animInfo, LinearLayout llNumContainer, View layout) {
        if (animInfo == null || llNumContainer == null || layout == null) {
            return;
        }
        TextView tvAnimComboCount = layout.findViewById(R.id.tv_anim_combo_count);
        TextView tvAnimRepeatCount = layout.findViewById(R.id.tv_anim_repeat_count);
        // Scales from zero with the pivot a quarter of the way across and halfway down the number
        // container, so the digits grow out from near the left.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, llNumContainer.getWidth() / 4.0f, llNumContainer.getHeight() / 2.0f);
        animation.setDuration(350);
        animation.setFillAfter(true);
        // A count of 3 repeats twice, giving three plays; a count of 0 or less still plays once.
        int repeatCount = animInfo.getComboCount() - 1;
        if (repeatCount < 0) {
            repeatCount = 0;
        }
        animation.setRepeatCount(repeatCount);
        // Elastic curve: at 0 it gives 2^0·sin(-π/2) + 1 = 0, then it swings past 1 and settles
        // near 1 as the 2^(-10t) factor shrinks.
        animation.setInterpolator(input -> (float) (Math.pow(2, -10 * input) * Math.sin((input - 0.1) * (2 * Math.PI) / 0.4) + 1f));

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The start and each repeat both add one to the shown count and redraw the digits,
                // so one pass with count 3 shows 1, 2, 3.
                String repeatTimes = tvAnimRepeatCount.getText().toString().trim();
                int repeatNum = StringParser.toInt(repeatTimes) + 1;
                tvAnimRepeatCount.setText(String.valueOf(repeatNum));
                addNumImg(repeatNum, llNumContainer);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String comboCount = tvAnimComboCount.getText().toString().trim();
                String repeatCount = tvAnimRepeatCount.getText().toString().trim();
                int comboNum = StringParser.toInt(comboCount);
                int repeatNum = StringParser.toInt(repeatCount);
                // If merges raised the total while this pass ran, the animation plays again for
                // the difference. For example, total 7 with 3 shown plays 4 more. Otherwise the
                // banner waits 2000 ms and leaves to the left.
                if (comboNum > repeatNum) {
                    animInfo.setComboCount(comboNum - repeatNum);
                    startNumScaleAnim(animInfo, llNumContainer, layout);
                } else {
                    startLeaveLeftAnim(layout, layout.getLeft(), 2000, null);
                }
                // An own banner whose last pass was a single gift posts a combo-end event with a
                // count of 1.
                if (animInfo.isSelfStatus()&&animInfo.getComboCount()==1){
                    //发送最后一条连击数据
                    Gift gift = new Gift();
                    gift.setId(animInfo.getId());
                    gift.setType(animInfo.getType());
                    gift.setComboCount(1);
                    gift.setCurrentComboCount(1);
                    gift.setPackageGIft(animInfo.isPackageGIft());
                    gift.setArticleId(animInfo.getArticleId());
                    LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).post(gift);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                String repeatTimes = tvAnimRepeatCount.getText().toString().trim();
                int repeatNum = StringParser.toInt(repeatTimes) + 1;
                tvAnimRepeatCount.setText(String.valueOf(repeatNum));
                addNumImg(repeatNum, llNumContainer);
            }
        });
        llNumContainer.startAnimation(animation);
        llNumContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Plays one pop for an own combo click, with the digits already set to the new count. It posts
     * a combo-end event and sends the banner off after its stay; each new click starts this again
     * on the same banner.
     */
    private void startComboNumScaleAnim(Gift animInfo, LinearLayout llNumContainer, View layout) {
        if (animInfo == null || llNumContainer == null || layout == null) {
            return;
        }
        // Digits are drawn before the animation starts, so the number appears already changed
        // during the pop.
        addNumImg(animInfo.getComboCount(), llNumContainer);
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                llNumContainer.getWidth() / 4.0f, llNumContainer.getHeight() / 2.0f);
        animation.setDuration(350);
        animation.setFillAfter(true);
        animation.setInterpolator(input -> (float) (Math.pow(2, -10 * input) * Math.sin((input - 0.1) * (2 * Math.PI) / 0.4) + 1f));

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the click counter once the click window has passed with no newer click,
                // and only if no newer combo has taken over; a different comboId means a later
                // combo owns comboClickNum.
                if (smallHandler != null) {
                    // Checked 500 ms later: the counter is reset only if no click came in that
                    // time and the combo id still belongs to this combo.
                    smallHandler.postDelayed(() -> {
                        if (!TextUtils.isEmpty(comboId) && comboId.equals(animInfo.getComboId())
                                && System.currentTimeMillis() - lastSelfSmallClickTime > 500) {
                            comboClickNum = 0;
                        }
                    }, 500);
                }
                // Reports the count within the current group of ten. For example, 13 reports 3, 20
                // reports 10 instead of 0, and 7 reports 7, while currentComboCount carries the
                // full total.
                int comboCount = animInfo.getComboCount();
                int num = comboCount % 10;
                if (num == 0 && comboCount >= 10) {
                    num = 10;
                }
                Gift gift = new Gift();
                gift.setId(animInfo.getId());
                gift.setType(animInfo.getType());
                gift.setComboCount(num);
                gift.setPackageGIft(animInfo.isPackageGIft());
                gift.setArticleId(animInfo.getArticleId());
                gift.setCurrentComboCount(animInfo.getComboCount());
                gift.setComboStatus(true);
                LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).post(gift);

                // Each pop schedules its own leave animation, 2000 ms later, for the same banner.
                LiveAnimView.this.startLeaveLeftAnim(layout, layout.getLeft(), 2000, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llNumContainer.startAnimation(animation);
        llNumContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Replaces the container's children with a multiplication-sign image followed by one image per
     * decimal digit. For example, 12 gives the sign, then 1, then 2, with the sign at 16 dp and
     * each digit at 20 dp.
     */
    private void addNumImg(int repeatNum, LinearLayout llNumContainer) {
        if (llNumContainer == null) {
            return;
        }
        String repeatTimes = String.valueOf(repeatNum);
        llNumContainer.removeAllViews();
        ImageView xIv = new ImageView(llNumContainer.getContext());
        int width = llNumContainer.getResources().getDimensionPixelSize(R.dimen.dp_16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        xIv.setLayoutParams(params);
        xIv.setImageResource(R.drawable.num_x);
        llNumContainer.addView(xIv);
        for (int i = 0; i < repeatTimes.length(); i++) {
            ImageView numIv = new ImageView(llNumContainer.getContext());
            width = llNumContainer.getResources().getDimensionPixelSize(R.dimen.dp_20);
            params = new LinearLayout.LayoutParams(width, width);
            numIv.setLayoutParams(params);
            // Each digit character is parsed on its own and mapped to its drawable.
            numIv.setImageResource(getNumResId(StringParser.toInt(String.valueOf(repeatTimes.charAt(i)))));
            llNumContainer.addView(numIv);
        }
    }

    /**
     * Scrolls a view linearly along translationX, taking 3500 ms for every screen width travelled,
     * and calls the listener when it ends. For example, from 1080 to -915 on a 1080 screen is 1995
     * px and takes 6465 ms.
     */
    final void startMarqueeAnim(View animView, float startX, float toX, OnAnimFinishListener updateNumScaleAnim) {
        long duration = (long) (Math.abs(toX - startX) / screenWidth * 3500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "translationX", startX, toX);
        animator.setDuration(duration);
        // The view is made visible in the start callback, which comes after this 500 ms delay, so
        // it does not appear at its laid-out position first.
        animator.setStartDelay(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animView != null) {
                    animView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (updateNumScaleAnim != null) {
                    updateNumScaleAnim.animFinish();
                }
            }
        });
        animator.start();
    }

    /**
     * Flies a view in from startX to toX over 500 ms, then gives it a short spring bounce at toX.
     * Afterwards it either stays for stayDuration and leaves left before calling the listener
     * (showImg true), or calls the listener straight away (showImg false).
     */
    private void startTransferSpringAnim(View animView, float startX, float toX, boolean showImg,
                                         int stayDuration, OnAnimFinishListener animFinishListener) {
        if (animView == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "translationX", startX, toX);
        animator.setDuration(500);
        // The t^4 curve starts slowly and speeds up; halfway through the time it has covered 0.5^4
        // = 6.25% of the distance.
        animator.setInterpolator(input -> (float) Math.pow(input, 4.0));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animView != null) {
                    animView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The spring starts 20 px short of the target and moving right at 2000 px/s. The
                // low damping ratio of 0.2 lets it swing past toX a few times before it settles.
                SpringAnimation springX = new SpringAnimation(animView, DynamicAnimation.TRANSLATION_X, toX);
                springX.getSpring().setStiffness(1500f);
                springX.getSpring().setDampingRatio(0.2f);
                springX.setStartValue(toX - 20);
                springX.setStartVelocity(2000f);
                // This end callback also runs if the spring is cancelled, so the next step always
                // follows.
                springX.addEndListener((animation1, canceled, value, velocity) -> {
                    if (showImg) {
                        startLeaveLeftAnim(animView, toX, stayDuration, animFinishListener);
                    } else {
                        if (animFinishListener != null) {
                            animFinishListener.animFinish();
                        }
                    }
                });
                springX.start();
            }
        });
        animator.start();
    }

    /**
     * Noble entrance variant: a 1 ms animator only makes the row visible, then a spring carries it
     * from x = 0 to the centred position. After that it stays for stayDuration and leaves left.
     */
    private void startTransferSpringAnim2(View animView, float startX, float toX, boolean showImg,
                                          int stayDuration, OnAnimFinishListener animFinishListener) {
        if (animView == null) {
            return;
        }
        //贵族入场只刷新UI
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "translationX", startX, toX);
        animator.setDuration(1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animView != null) {
                    animView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SpringAnimation springX = new SpringAnimation(animView, DynamicAnimation.TRANSLATION_X, toX);
                springX.getSpring().setStiffness(1500f);
                springX.getSpring().setDampingRatio(0.2f);
                // The spring starts from 0, not near the target, so the row visibly swings from
                // the left edge toward the centre.
                springX.setStartValue(0);
                springX.setStartVelocity(2000f);
                springX.addEndListener((animation1, canceled, value, velocity) -> {
                    if (showImg) {
                        startLeaveLeftAnim(animView, toX, stayDuration, animFinishListener);
                    } else {
                        if (animFinishListener != null) {
                            animFinishListener.animFinish();
                        }
                    }
                });
                springX.start();
            }
        });
        animator.start();
    }

    /**
     * After waiting stayDuration, slides a view from startX to one view width left of x = 0 in 200
     * ms. It then takes the view out of whichever container holds it and calls the listener.
     */
    private void startLeaveLeftAnim(View animView, float startX, int stayDuration, OnAnimFinishListener finishListener) {
        if (animView == null) {
            return;
        }
        // The end point uses the width measured when this method is called.
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "translationX", startX, -animView.getWidth() * 1f);
        animator.setDuration(200);
        animator.setStartDelay(stayDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each container is tried in turn, so this method works for noble rows, big
                // banners and small banners alike.
                if (nobleContainerLl != null) {
                    nobleContainerLl.removeView(animView);
                }
                if (bigContainerFl != null) {
                    bigContainerFl.removeView(animView);
                }
                if (smallContainerLl != null) {
                    smallContainerLl.removeView(animView);
                }
                if (finishListener != null) {
                    finishListener.animFinish();
                }
            }
        });
        animator.start();
    }

    /**
     * Maps a single digit from 0 to 9 to its drawable. Any other value returns 0, which is not a
     * drawable resource.
     */
    @DrawableRes
    private int getNumResId(int num) {
        switch (num) {
            case 0:
                return R.drawable.num_0;
            case 1:
                return R.drawable.num_1;
            case 2:
                return R.drawable.num_2;
            case 3:
                return R.drawable.num_3;
            case 4:
                return R.drawable.num_4;
            case 5:
                return R.drawable.num_5;
            case 6:
                return R.drawable.num_6;
            case 7:
                return R.drawable.num_7;
            case 8:
                return R.drawable.num_8;
            case 9:
                return R.drawable.num_9;
            default:
                return 0;
        }
    }

    /**
     * Asks for the sender's anchor room by posting LiveParams on the event bus, with the
     * reorder-to-front flag set. This happens only when the item allows forwarding.
     */
    private void startLiveDetailsActivity(Gift animInfo) {
        if (animInfo != null && animInfo.isEnableForward()) {
            LiveParams params = new LiveParams();
            params.setAnchorId(animInfo.getAnchorId());
            params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
        }
    }

    /**
     * Names of seven characters or fewer are returned as they are. Longer names are cut with
     * SubStringUtil.subString(name, 5) and get "..." added. An empty or null name gives "".
     */
    private String fixName(String anchorName) {
        if (TextUtils.isEmpty(anchorName)) {
            return "";
        }
        if (anchorName.length() > 7) {
            return SubStringUtil.subString(anchorName, 5) + "...";
        } else {
            return anchorName;
        }
    }

    /**
     * True only when the sender id is not empty and equals the signed-in user's uid as text. With
     * no user or a null uid, the id is compared with "" and so never matches.
     */
    private boolean isSelf(String senderId) {
        if (TextUtils.isEmpty(senderId)) {
            return false;
        }
        String uid = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            uid = userInfo.getUid() + "";
        }
        return senderId.equals(uid);
    }

    /**
     * Before layout a width of 0 would make the scroll distance too short, so twice the screen
     * width is used instead. On a 1080 px screen that is 2160.
     */
    final int getWidthWithDefault(View view) {
        return view == null || view.getWidth() == 0 ? screenWidth * 2 : view.getWidth();
    }

    /**
     * Shared finish counter for the big lane: each call undoes one start. Only the call that
     * brings bigAnimStartCount to zero removes the finished head and posts the next item 500 ms
     * later.
     */
    private class BigAnimFinishImpl implements OnAnimFinishListener {
        @Override
        public void animFinish() {
            // For example, when a marquee and a banner started together, the count goes 2 to 1
            // when the marquee ends and nothing else happens; the banner's end then takes it to 0
            // and the lane moves on.
            bigAnimStartCount--;
            if (bigAnimInfoList == null || bigAnimStartCount != 0) {
                return;
            }
            if (!bigAnimInfoList.isEmpty()) {
                bigAnimInfoList.remove(0);
            }
            if (bigAnimInfoList != null  && !bigAnimInfoList.isEmpty() && bigAnimRunnable != null && bigHandler != null) {
                bigHandler.postDelayed(bigAnimRunnable, 500);
            }
        }
    }

    /**
     * Callback that the animation helpers call when a view's sequence is done. The lanes use it to
     * move their queues on.
     */
    interface OnAnimFinishListener {
        void animFinish();
    }
}
