/*
 * Hosts a LiveAnimManager over a container view and feeds it from LiveEventBus channels for one
 * live room. Channels whose key ends with the room's liveUUID carry ready-made Gift objects and go
 * straight to the matching show method. The global IM channels carry message objects, which
 * LiveAnimManager.Builder converts, and only when their anchor id differs from this room's anchor.
 * The LiveRoomParams taken from the arguments decide the room channel keys, the anchor filter and
 * the animation area's height. animManager is created in initView and released in onDestroyView,
 * and each observer is tied to the fragment as its lifecycle owner.
 */
package com.yb.ballworld.base.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.anchor.LiveGiftFeedback;
import com.yb.ballworld.anchor.LiveWealthLevel;
import com.yb.ballworld.anchor.LuckyPkgMsg;
import com.yb.ballworld.anchor.VipBigGiftGlobalMarquee;
import com.yb.ballworld.anchor.VipOpenEmperor;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

/**
 * PC端直播动画Fragment
 */
public class PCLiveAnimationFragment extends BaseRefreshFragment {

    private RelativeLayout layoutContainer;
    private LiveRoomParams params;
    private LiveAnimManager animManager;

    /**
     * The params are stored as a Serializable argument under the key "params", so the fragment can
     * rebuild them from its arguments.
     */
    public static PCLiveAnimationFragment newInstance(LiveRoomParams params) {
        PCLiveAnimationFragment fragment = new PCLiveAnimationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        // An empty LiveRoomParams keeps the later params.get... calls from hitting a null params
        // when the arguments are missing or unreadable.
        if (params == null) {
            params = new LiveRoomParams();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_live_animation_layout;
    }

    @Override
    protected void initView() {
        layoutContainer = findView(R.id.layout_container);
        // The animation area starts at the video height and reaches dp_100 further. With a 600 px
        // video and dp_100 at 300 px, the top is 600 and the value passed twice is 900.
        int animationTop = params.getVideoHeight();
        int animationMaxHeight = animationTop + (int) AppUtils.getDimension(R.dimen.dp_100);
        animManager = new LiveAnimManager(layoutContainer, animationTop,animationMaxHeight,animationMaxHeight);
    }

    @Override
    public void initData() {

    }


    @Override
    protected void bindEvent() {
        //观察礼物特效
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                // Guards against events that arrive while no manager exists.
                if (animManager != null) {
                    animManager.showProGiftAnimation(gift);
                }
            }
        });
        //观察财富等级变化处理
        LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class).observe(this, new Observer<LiveWealthLevel>() {
            @Override
            public void onChanged(LiveWealthLevel liveWealthLevel) {
                if (liveWealthLevel != null && !liveWealthLevel.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        Gift wealthLevelMarquee = LiveAnimManager.Builder.wealthLevelMarqueeYX(liveWealthLevel);
                        animManager.showWealthLevelMarquee(wealthLevelMarquee);
                    }
                }
            }
        });

        //礼物回馈
        LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class).observe(this, new Observer<LiveGiftFeedback>() {
            @Override
            public void onChanged(LiveGiftFeedback liveGiftFeedback) {
                // Gift feedback messages use the same anchor filter, and they share
                // showGiftFeedbackMarquee with the room-scoped feedback channel below.
                if (liveGiftFeedback != null && !liveGiftFeedback.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        Gift giftFeedbackMarquee = LiveAnimManager.Builder.giftFeedbackMarqueeFromYX(liveGiftFeedback);
                        animManager.showGiftFeedbackMarquee(giftFeedbackMarquee);
                    }
                }
            }
        });

        //观察轻量礼物
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.showLiteGiftAnimation(gift);
                }
            }
        });

        //观察入场特效处理
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.showNobleEnterMarquee(gift);
                }
            }
        });
        //观察广播
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.showBroadcastMarquee(gift);
                }
            }
        });
        //观察财富等级变化处理
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.showWealthLevelMarquee(gift);
                }
            }
        });
        //观察贵族跑马灯
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.showNobleMarquee(gift);
                }
            }
        });
        //礼物回馈变化处理
        LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (animManager != null) {
                    animManager.showGiftFeedbackMarquee(gift);
                }
            }
        });
        //观察切换到聊天tab通知
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (animManager != null) {
                    animManager.changeAnimVisible("聊天".equals(s));
                }
            }
        });
        //开通皇帝
        LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class).observe(this,
                (vipOpenEmperor) -> {
                    // Emperor opening messages with a different anchor id become noble marquees,
                    // and they share showNobleMarquee with the room-scoped noble channel.
                    if (vipOpenEmperor != null && !vipOpenEmperor.getAnchorId().equals(params.getAnchorId())) {
                        if (animManager != null) {
                            Gift nobleMarquee = LiveAnimManager.Builder.nobleMarqueeFromYX(vipOpenEmperor);
                            animManager.showNobleMarquee(nobleMarquee);
                        }
                    }
                });

        //vip大礼物
        LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class).observe(this,
                (vipBigGiftGlobalMarquee) -> {
                    if (vipBigGiftGlobalMarquee != null && !vipBigGiftGlobalMarquee.getAnchorId().equals(params.getAnchorId())) {
                        // Big gifts whose user id matches the logged-in user are skipped. So are
                        // all big gifts when the user has turned off the gift animation
                        // preference, which is read here at delivery time.
                        if (isSelf(vipBigGiftGlobalMarquee.getUserId())) {
                            return;
                        }
                        if (!LiveAnimationPreference.isShowAnimation(LiveAnimationPreference.ID_SHOW_GIFT_ANIMATION)) {
                            return;
                        }
                        if (animManager != null) {
                            animManager.showProGiftMarquee(LiveAnimManager.Builder.proGiftMarqueeFromYX(vipBigGiftGlobalMarquee));
                        }
                    }
                });

        //广播消息
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).observe(this,
                new Observer<LiveBroadcastMsg>() {
                    @Override
                    public void onChanged(LiveBroadcastMsg liveBroadcastMsg) {
                        // Broadcast messages follow the same anchor filter, and the converted
                        // marquee goes to the same method as the room-scoped broadcast channel.
                        if (liveBroadcastMsg != null && !liveBroadcastMsg.getAnchorId().equals(params.getAnchorId())) {
                            if (animManager != null) {
                                animManager.showBroadcastMarquee(LiveAnimManager.Builder.broadcastMarqueeFromYX(liveBroadcastMsg));
                            }
                        }
                    }
                });

        // Room-scoped lucky package receive events. Null gifts are dropped here, unlike most room
        // channels, which pass the value straight to the manager.
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG2__" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift != null) {
                    if(animManager != null) {
                        animManager.showReceiveLuckyPKgMarquee(gift);
                    }
                }
            }
        });
        // Global lucky package receive messages use the anchor filter and a builder conversion,
        // then reach the same show method as the room channel above.
        LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class).observe(this, new Observer<LuckyPkgMsg>() {
            @Override
            public void onChanged(LuckyPkgMsg luckyPkgMsg) {
                if (luckyPkgMsg != null && !luckyPkgMsg.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showReceiveLuckyPKgMarquee(LiveAnimManager.Builder.receiveLuckyPKgMarqueeFromYX(luckyPkgMsg));
                    }
                }
            }
        });

        // The global send counterpart follows the same pattern, ending in showSendLuckyPKgMarquee,
        // which the room-scoped send channel below also uses.
        LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class).observe(this, new Observer<LuckyPkgMsg>() {
            @Override
            public void onChanged(LuckyPkgMsg luckyPkgMsg) {
                if (luckyPkgMsg != null && !luckyPkgMsg.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showSendLuckyPKgMarquee(LiveAnimManager.Builder.sendLuckyPKgMarqueeFromYX(luckyPkgMsg));
                    }
                }
            }
        });


        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift != null) {
                    if(animManager != null) {
                        animManager.showSendLuckyPKgMarquee(gift);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the manager when the fragment's view is destroyed.
        if (animManager != null) {
            animManager.release();
        }
    }


    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    /**
     * Returns true only when the id is non-empty, the logged-in uid is non-zero, and the uid's
     * decimal form equals the id. For example, uid 123 matches "123", while an empty id or uid 0
     * always gives false.
     */
    protected boolean isSelf(String reqAnchorId) {
        if (TextUtils.isEmpty(reqAnchorId)) {
            return false;
        }
        long uid = LoginManager.getUid();
        if (uid == 0) {
            return false;
        }
        return String.valueOf(uid).equals(reqAnchorId);
    }

}
