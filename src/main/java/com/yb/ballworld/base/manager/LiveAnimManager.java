/*
 * Routes live-room animation requests to one LiveAnimView and converts incoming message objects
 * into Gift beans for it. The constructor hands the layout and three int values to
 * LiveAnimView.init. After that, each show method null-checks its Gift and forwards it to one of
 * five LiveAnimView entry points. The nested Builder turns VipOpenEmperor, LiveWealthLevel,
 * LiveGiftFeedback, LiveBroadcastMsg, LuckyPkgMsg, VipBigGiftGlobalMarquee or ChatMsgBody data
 * into a Gift. The flags on that Gift (marquee, banner, launch, noble, lucky-bag status, level-up,
 * forward) distinguish variants that reach the same entry point. release clears the view.
 */
package com.yb.ballworld.base.manager;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.anchor.LiveGiftFeedback;
import com.yb.ballworld.anchor.LiveWealthLevel;
import com.yb.ballworld.anchor.LuckyPkgMsg;
import com.yb.ballworld.anchor.VipBigGiftGlobalMarquee;
import com.yb.ballworld.anchor.VipOpenEmperor;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.utils.GiftCompatUrl;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.StringUtils;

/**
 * 直播礼物跑马灯等信息动画管理类
 */
public class LiveAnimManager {
    /**
     * Created with the manager and never reassigned, so each manager drives exactly one view. Its
     * init call in the constructor comes before any start call made through this manager.
     */
    private LiveAnimView liveAnimView = new LiveAnimView();

    /**
     * 初始化动画界面管理布局
     *
     * @param anim 动画布局
     */
    public LiveAnimManager(RelativeLayout anim, int left_top, int right_top, int right_below) {
        // left_top, right_top and right_below are passed through untouched, together with the
        // layout.
        liveAnimView.init(anim, left_top, right_top, right_below);
    }


    /**
     * 显示  贵族跑马灯
     *
     * @param bean
     */
    public void showNobleMarquee(Gift bean) {
        // A null bean is dropped silently; every show method in this class applies the same null
        // check.
        if (bean != null) {
            // These four setters overwrite whatever flags the builder set. The bean reaches
            // startBigComplexAnim with marquee and noble on and banner and launch off, the same
            // flags proGiftMarqueeFromYX sets except for the noble flag.
            bean.setOpenBigMarquee(true);//是否显示上层跑马灯

            bean.setOpenBigBanner(false);//是否显示顶层banner条

            bean.setOpenBigLaunch(false);//是否显示发射动画

            bean.setOpenNobleForMarquee(true);//是否是贵族进场或升级
            liveAnimView.startBigComplexAnim(bean);
        }
    }


    /**
     * 显示  财富等级 升级 跑马灯
     */
    public void showWealthLevelMarquee(Gift bean) {
        if (bean != null) {
            // Shares startRewardAnim with showGiftFeedbackMarquee. The two are told apart only by
            // levelUpStatus, which both wealth builders set to true.
            liveAnimView.startRewardAnim(bean);
        }
    }


    /**
     * 显示  主播中奖以及送礼中奖信息 跑马灯
     */

    public void showGiftFeedbackMarquee(Gift bean) {
        if (bean != null) {
            // Feedback beans come from the giftFeedback builders with levelUpStatus false, which
            // is the only thing separating them from wealth beans here.
            liveAnimView.startRewardAnim(bean);
        }
    }


    /**
     * 显示 喇叭广播跑马灯
     */

    public void showBroadcastMarquee(Gift bean) {
        if (bean != null) {
            // Broadcast beans carry contentStr and animationUrl filled by the broadcast builders.
            liveAnimView.startSpeakerAnim(bean);
        }
    }

    /**
     * 显示  贵族进入直播间动画
     */
    public void showNobleEnterMarquee(Gift bean) {
        if (bean != null) {
            // Beans from nobleEnterMarqueeFromRY carry the mount name and mount URL besides sender
            // and noble level.
            liveAnimView.startNobleEnterAnim(bean);
        }
    }

    /**
     * 显示 接受   福袋跑马灯
     *
     * @param bean
     */
    public void showReceiveLuckyPKgMarquee(Gift bean) {
        if (bean != null) {

            // No flags are set here; the call relies on the bean already holding the lucky-bag
            // flags from the receive builders, where luckyPkgStatus is 2.
            liveAnimView.startBigComplexAnim(bean);
        }
    }

    /**
     * 显示 主播 发送 福袋跑马灯
     *
     * @param bean
     */
    public void showSendLuckyPKgMarquee(Gift bean) {
        if (bean != null) {
            // Same entry point as the receive case. The send builders set luckyPkgStatus to 1, and
            // that value is what separates the two.
            liveAnimView.startBigComplexAnim(bean);
        }
    }


    /**
     * 显示轻量级礼物动画
     *
     * @param gift
     */
    public void showLiteGiftAnimation(Gift gift) {
        if (gift != null) {
            // The lightweight path is the only one that uses startSmallBannerAnim.
            liveAnimView.startSmallBannerAnim(gift);
        }
    }


    /**
     * 显示重量级礼物动画
     *
     * @param gift
     */
    public void showProGiftAnimation(Gift gift) {
        if (gift != null) {
            // Beans from proGiftAnimationFromRY arrive with marquee, banner and launch all
            // enabled.
            liveAnimView.startBigComplexAnim(gift);
        }
    }


    /**
     * 显示重量级礼物跑马灯
     *
     * @param gift
     */
    public void showProGiftMarquee(Gift gift) {
        if (gift != null) {
            // The call is identical to showProGiftAnimation; the difference lies in the bean,
            // where proGiftMarqueeFromYX enables only the marquee.
            liveAnimView.startBigComplexAnim(gift);
        }
    }


    public void release() {
        // Delegates to LiveAnimView.clear; the same view instance stays referenced by the manager
        // afterwards.
        liveAnimView.clear();
    }


    public void changeAnimVisible(boolean visible) {
        // The flag goes straight to the view; the manager keeps no visibility state of its own.
        liveAnimView.changeAnimVisible(visible);
    }


    /**
     * Static factories that map one message type to a Gift. Each returns null for null input,
     * except nobleMarqueeFromYX and nobleMarqueeFromRY, which always return a Gift.
     * liteGiftAnimationFromRY and proGiftAnimationFromRY return null if either argument is null.
     * Most RY builders take anchorId or other anchor details as parameters, while the YX ones read
     * them from the message.
     */
    public static class Builder {



        /**
         * 贵族升级 进场 跑马灯(业务1)
         * @param data
         * @return
         */
        public static Gift nobleMarqueeFromYX(VipOpenEmperor data) {
            // Starts as a blank Gift, so a null input yields an empty bean rather than null.
            Gift vipOpenBeen = new Gift();
            if (data != null) {

                String name = data.getAnchorName();
                String vipName = data.getUserName();




                vipOpenBeen = new Gift();
                vipOpenBeen.setSenderName(vipName);
                vipOpenBeen.setReceiverName(name);
                vipOpenBeen.setAnchorId(data.getAnchorId());

                // Noble level is fixed at 5 rather than read from the message, since
                // VipOpenEmperor has no level field.
                vipOpenBeen.setNobleLevel(5);

                // Forwarding is enabled unconditionally, even when getAnchorId returned an empty
                // string.
                vipOpenBeen.setEnableForward(true);

            }
            return vipOpenBeen;
        }

        /**
         * 贵族升级 进场 跑马灯(业务2)
         * @param anchorName
         * @param userName
         * @param vipLevel
         * @return
         */
        public static Gift nobleMarqueeFromRY(String anchorName, String userName, int vipLevel) {
            // Takes plain values and always returns a new Gift. No anchor id or forward flag is
            // set, unlike nobleMarqueeFromYX.
            Gift gift = new Gift();
            gift.setSenderName(userName);
            gift.setReceiverName(anchorName);
            gift.setNobleLevel(vipLevel);
            return gift;
        }


        /**
         *  财富等级升级(业务1)
         * @param data
         * @return
         */
        public static Gift wealthLevelMarqueeYX(LiveWealthLevel data) {
            // Stays null when data is null; showWealthLevelMarquee's null check then ignores the
            // result.
            Gift bean = null;
            if (data != null) {

                bean = new Gift();
                //给头像赋值
                bean.setSenderHeaderUrl(data.getHeadUrl());
                bean.setSenderName(data.getUserName());
                bean.setSenderId(data.getUserId());
                // The wealth level goes into num, the same field the feedback builders fill with
                // the win amount; levelUpStatus tells the two apart.
                bean.setNum(data.getWealthLevel());
                bean.setWealthImgUrl(data.getWealthImgUrl());
                bean.setAnchorId(data.getAnchorId());
                //设置财富等级升级标志
                bean.setLevelUpStatus(true);
                //可点击跳转到主播房间
                bean.setEnableForward(true);

            }
            return bean;
        }


        /**
         *  财富等级升级(业务2)
         * @param data
         * @return
         */
        public static Gift wealthLevelMarqueeRY(ChatMsgBody data,String anchorId) {
            Gift bean = null;
            if (data != null) {

                bean = new Gift();
                bean.setSenderName(data.getNickName());
                bean.setSenderId(data.getUserId());
                //给头像赋值
                bean.setSenderHeaderUrl(data.getHeadUrl());


                // Anchor id comes from the caller instead of the message. enableForward is never
                // set in this builder, so it keeps Gift's default.
                bean.setAnchorId(anchorId);
                bean.setNum(data.getWealthLevel());
                bean.setWealthImgUrl(data.getWealthImgUrl());
                //设置财富等级升级标志
                bean.setLevelUpStatus(true);

            }
            return bean;
        }

        /**
         * 中奖喜报跑马灯(业务1)
         * @param data
         * @return
         */

        public static Gift giftFeedbackMarqueeFromYX(LiveGiftFeedback data) {
            // Copies sender identity and win details. Marking levelUpStatus false makes the bean
            // take the feedback form when it reaches startRewardAnim.
            Gift bean = null;
            if (data != null) {
                bean = new Gift();
                //给头像赋值
                bean.setSenderHeaderUrl(data.getHeadUrl());
                bean.setSenderName(data.getUserName());
                bean.setSenderId(data.getUserId());
                bean.setAnchorId(data.getAnchorId());
                //中奖金额
                bean.setNum(data.getQzNum());
                //只有送礼中奖才有倍数
                bean.setMultiple(data.getMultiple());
                //设置中奖喜报跑马灯
                bean.setLevelUpStatus(false);
                //可点击跳转到主播房间
                bean.setEnableForward(true);
            }
            return bean;
        }



        /**
         * 中奖喜报跑马灯(业务2)
         * @param data
         * @return
         */

        public static Gift giftFeedbackMarqueeFromRY(ChatMsgBody data,String anchorId) {
            // Mirrors giftFeedbackMarqueeFromYX, but reads the sender from ChatMsgBody, takes
            // anchorId from the caller and leaves enableForward unset.
            Gift bean = null;
            if (data != null) {
                bean = new Gift();
                bean.setSenderName(data.getNickName());
                bean.setSenderId(data.getUserId());
                //给头像赋值
                bean.setSenderHeaderUrl(data.getHeadUrl());
                bean.setAnchorId(anchorId);
                //中奖金额
                bean.setNum(data.getQzNum());
                //只有送礼中奖才有倍数
                bean.setMultiple(data.getMultiple());
                //设置中奖喜报跑马灯
                bean.setLevelUpStatus(false);
            }
            return bean;
        }


        /**
         *  广播跑马灯(业务1)
         * @param data
         * @return
         */
        public static Gift broadcastMarqueeFromYX(LiveBroadcastMsg data) {
            Gift audioSenderBeen = null;
            if (data != null) {
                audioSenderBeen = new Gift();

                audioSenderBeen.setSenderHeaderUrl(data.getHeadUrl());
                audioSenderBeen.setSenderId(data.getUserId());

                audioSenderBeen.setAnimationUrl(data.getAnimationUrl());

                audioSenderBeen.setContentStr(data.getInfo());

                audioSenderBeen.setAnchorId(data.getAnchorId());
                audioSenderBeen.setWealthImgUrl(data.getWealthImgUrl());

                // The noble level arrives as text and is converted with StringParser.toInt before
                // it is stored.
                audioSenderBeen.setNobleLevel(StringParser.toInt(data.getUserNobility()));

                audioSenderBeen.setSenderName(data.getUserName());

                // TextUtils.isEmpty is true for both null and "", so either gives enableForward
                // false, while an id such as "123" gives true.
                if (TextUtils.isEmpty(data.getAnchorId())) {
                    audioSenderBeen.setEnableForward(false);
                } else {
                    audioSenderBeen.setEnableForward(true);
                }

            }
            return audioSenderBeen;
        }


        /**
         *  广播跑马灯(业务2)
         * @param data
         * @return
         */
        public static Gift broadcastMarqueeFromRY(ChatMsgBody data,String anchorId) {
            // Returns null for null data. The text comes from getContent, where the YX variant
            // reads getInfo. enableForward and senderId are not set here.
            Gift audioSenderBeen = null;
            if (data != null) {
                audioSenderBeen = new Gift();

                audioSenderBeen.setAnimationUrl(data.getAnimationUrl());
                audioSenderBeen.setAnchorId(anchorId);
                audioSenderBeen.setSenderHeaderUrl(data.getHeadUrl());

                audioSenderBeen.setContentStr(data.getContent());
                //设置用户名
                audioSenderBeen.setSenderName(data.getNickName());
                audioSenderBeen.setWealthImgUrl(data.getWealthImgUrl());

                audioSenderBeen.setNobleLevel(StringParser.toInt(data.getNobleLevel()));

            }
            return audioSenderBeen;
        }


        /**
         *  贵族进场(业务2)
         * @param data
         * @return
         */
        public static Gift nobleEnterMarqueeFromRY(ChatMsgBody data) {
            // The only builder that feeds startNobleEnterAnim. It copies noble level, mount name
            // and URL, and sender id and name, but sets no anchor or display flags.
            Gift bean = null;
            if (data != null) {
                bean = new Gift();

                bean.setNobleLevel(StringParser.toInt(data.getNobleLevel()));
                bean.setMountName(data.getMountName());
                bean.setMountUrl(data.getMountUrl());
                bean.setSenderId(data.getUserId());
                bean.setSenderName(data.getNickName());

            }
            return bean;
        }


        /**
         *  福袋跑马灯(业务1)
         * @param data
         * @return
         */
        public static Gift receiveLuckyPKgMarqueeFromYX(LuckyPkgMsg data) {
            Gift bean = null;
            if (data != null) {
                bean = new Gift();
                bean.setSenderName(data.getUserName());

                bean.setSenderId(data.getUserId());

                bean.setAnchorId(data.getAnchorId());

                // qz passes through StringUtils.getBlance before it lands in num; every lucky-bag
                // builder does the same.
                bean.setNum(StringUtils.getBlance(data.getQz()));

                bean.setAnchorLevelUrl(data.getLevelImg().getImg());

                bean.setNobleLevel(StringParser.toInt(data.getUserNobility()));

                bean.setWealthImgUrl(data.getWealthImgUrl());
                //不展示顶部跑马灯区域
                bean.setOpenBigMarquee(false);
                //不显示福袋layout
                bean.setOpenBigBanner(false);


                //不显示发射动画
                bean.setOpenBigLaunch(false);
                //非贵族消息
                bean.setOpenNobleForMarquee(false);


                // luckyPkg true with status 2 marks a received bag; the send builders use status 1
                // with otherwise matching display flags.
                bean.setLuckyPkg(true);
                bean.setLuckyPkgStatus(2);

                // Forwarding is on for this YX source and off in receiveLuckyPKgMarqueeFromRY.
                bean.setEnableForward(true);
            }
            return bean;
        }


        /**
         *  福袋跑马灯(业务2)
         * @param data
         * @return
         */
        public static Gift receiveLuckyPKgMarqueeFromRY(ChatMsgBody data, String anchorId, String anchorName, String levelUrl, boolean isAnchor) {
            // Anchor id, name and level URL come from the caller. Unlike the YX variant,
            // openBigMarquee is never set, so it keeps Gift's default.
            Gift bean = null;
            if (data != null) {
                bean = new Gift();
                bean.setSenderName(data.getNickName());

                bean.setSenderId(data.getUserId());

                bean.setAnchorId(anchorId);

                bean.setAnchorName(anchorName);

                bean.setNum(StringUtils.getBlance(data.getQz()));

                bean.setAnchorLevelUrl(levelUrl);

                bean.setNobleLevel(StringParser.toInt(data.getNobleLevel()));

                bean.setWealthImgUrl(data.getWealthImgUrl());

                //设置主播标志
                bean.setAnchor(isAnchor);

                //不显示福袋layout
                bean.setOpenBigBanner(false);


                //不显示发射动画
                bean.setOpenBigLaunch(false);
                //非贵族消息
                bean.setOpenNobleForMarquee(false);


                bean.setLuckyPkg(true);
                bean.setLuckyPkgStatus(2);

                // Forwarding stays off here, as in sendLuckyPKgMarqueeFromRY.
                bean.setEnableForward(false);
            }
            return bean;
        }

        /**
         *  发送福袋跑马灯(业务1)
         * @param data
         * @return
         */
        public static Gift sendLuckyPKgMarqueeFromYX(LuckyPkgMsg data) {
            Gift bean = null;
            if (data != null) {
                bean = new Gift();
                bean.setSenderName(data.getUserName());

                bean.setSenderId(data.getUserId());

                bean.setAnchorId(data.getAnchorId());

                // Unlike receiveLuckyPKgMarqueeFromYX, the send variants also copy the anchor name
                // and envelope type.
                bean.setAnchorName(data.getAnchorName());

                bean.setNum(StringUtils.getBlance(data.getQz()));

                bean.setAnchorLevelUrl(data.getLevelImg().getImg());

                bean.setEnvelopeType(StringParser.toInt(data.getEnvelopeType()));

                bean.setNobleLevel(StringParser.toInt(data.getUserNobility()));

                // The anchor flag set below is true only for the exact string "true". "TRUE", "1",
                // an empty string or null all give false.
                bean.setWealthImgUrl(data.getWealthImgUrl());

                //设置主播标志
                bean.setAnchor("true".equals(data.getIsAnchor()));
                //不展示顶部跑马灯区域
                bean.setOpenBigMarquee(false);
                //不显示福袋layout
                bean.setOpenBigBanner(false);


                //不显示发射动画
                bean.setOpenBigLaunch(false);
                //非贵族消息
                bean.setOpenNobleForMarquee(false);


                bean.setLuckyPkg(true);

                // Status 1 is the value that separates the send case from the receive case, since
                // both show methods call the same startBigComplexAnim.
                bean.setLuckyPkgStatus(1);

                bean.setEnableForward(true);
            }
            return bean;
        }


        /**
         *  发送福袋跑马灯(业务2)
         * @param data
         * @return
         */
        public static Gift sendLuckyPKgMarqueeFromRY(ChatMsgBody data, String anchorId, String anchorName, String levelUrl, boolean isAnchor) {
            // Same mapping as sendLuckyPKgMarqueeFromYX, except that sender data comes from
            // ChatMsgBody and anchor details and the anchor flag come from the parameters.
            // openBigMarquee is left unset and forwarding is off.
            Gift bean = null;
            if (data != null) {
                bean = new Gift();
                bean.setSenderName(data.getNickName());

                bean.setSenderId(data.getUserId());

                bean.setAnchorId(anchorId);

                bean.setAnchorName(anchorName);

                bean.setNum(StringUtils.getBlance(data.getQz()));

                bean.setAnchorLevelUrl(levelUrl);

                bean.setEnvelopeType(StringParser.toInt(data.getEnvelopeType()));

                bean.setNobleLevel(StringParser.toInt(data.getNobleLevel()));

                bean.setWealthImgUrl(data.getWealthImgUrl());

                //设置主播标志
                bean.setAnchor(isAnchor);

                //不显示福袋layout
                bean.setOpenBigBanner(false);


                //不显示发射动画
                bean.setOpenBigLaunch(false);
                //非贵族消息
                bean.setOpenNobleForMarquee(false);


                bean.setLuckyPkg(true);

                bean.setLuckyPkgStatus(1);

                bean.setEnableForward(false);
            }
            return bean;
        }


        /**
         *  轻量级礼物动画(业务2)
         * @param chatMsgBody
         * @param test
         * @return
         */
        public static Gift liteGiftAnimationFromRY(ChatMsgBody chatMsgBody, Gift test) {
            // Needs both the chat message and the gift definition; if either is null the result is
            // null. Sender fields and the combo count come from chatMsgBody, and everything
            // describing the gift comes from test.
            Gift bigXGiftBean = null;
            if (chatMsgBody != null && test != null) {
                bigXGiftBean = new Gift();
                bigXGiftBean.setNobleLevel(StringParser.toInt(chatMsgBody.getNobleLevel()));
                bigXGiftBean.setSenderId(chatMsgBody.getUserId());
                bigXGiftBean.setSenderName(chatMsgBody.getNickName());
                bigXGiftBean.setSenderHeaderUrl(chatMsgBody.getHeadUrl());
                bigXGiftBean.setBigAnimationUrl(test.getBigAnimationUrl());

                // Both the animation URL and the image URL of test go to GiftCompatUrl.getGifUrl,
                // and its result becomes the bean's animation URL.
                bigXGiftBean.setAnimationUrl(GiftCompatUrl.getGifUrl(test.getAnimationUrl(), test.getImgUrl()));

                bigXGiftBean.setName(test.getName());
                bigXGiftBean.setId(test.getId());
                bigXGiftBean.setType(test.getType());
                // count arrives as text and becomes the combo count through StringParser.toInt.
                bigXGiftBean.setComboCount(StringParser.toInt(chatMsgBody.getCount()));
                bigXGiftBean.setArticleId(test.getArticleId());

                //是否是背包礼物
                bigXGiftBean.setPackageGIft(test.isPackageGIft());
            }
            return bigXGiftBean;
        }


        /**
         *  重量级礼物动画(业务2)
         * @param chatMsgBody
         * @param test
         * @param anchorName
         * @return
         */

        public static Gift proGiftAnimationFromRY(ChatMsgBody chatMsgBody, Gift test, String anchorName) {
            // Copies the same fields as liteGiftAnimationFromRY. It then adds the receiving
            // anchor's name and switches marquee, banner and launch on, which is how
            // showProGiftAnimation's bean differs from a marquee-only one.
            Gift bigXGiftBean = null;
            if (chatMsgBody != null && test != null) {
                bigXGiftBean = new Gift();
                bigXGiftBean.setNobleLevel(StringParser.toInt(chatMsgBody.getNobleLevel()));
                bigXGiftBean.setSenderId(chatMsgBody.getUserId());
                bigXGiftBean.setSenderName(chatMsgBody.getNickName());
                bigXGiftBean.setSenderHeaderUrl(chatMsgBody.getHeadUrl());
                bigXGiftBean.setBigAnimationUrl(test.getBigAnimationUrl());

                bigXGiftBean.setAnimationUrl(GiftCompatUrl.getGifUrl(test.getAnimationUrl(), test.getImgUrl()));

                bigXGiftBean.setName(test.getName());
                bigXGiftBean.setId(test.getId());
                bigXGiftBean.setType(test.getType());
                bigXGiftBean.setComboCount(StringParser.toInt(chatMsgBody.getCount()));
                bigXGiftBean.setArticleId(test.getArticleId());

                //是否是背包礼物
                bigXGiftBean.setPackageGIft(test.isPackageGIft());

                //对哪个主播赠送礼物
                bigXGiftBean.setReceiverName(anchorName);

                //设置展示所有的动画效果
                bigXGiftBean.setOpenBigMarquee(true);

                bigXGiftBean.setOpenBigBanner(true);


                //显示发射动画
                bigXGiftBean.setOpenBigLaunch(true);
            }
            return bigXGiftBean;
        }

        /**
         * 重量级跑马灯
         * @param data
         * @return
         */
        public static Gift proGiftMarqueeFromYX(VipBigGiftGlobalMarquee data) {
            // Built from a global marquee message. Only the marquee and forwarding are enabled;
            // banner, launch and the noble flag are set to false.
            Gift bigXGiftBean = null;
            if (data != null) {
                bigXGiftBean = new Gift();
                bigXGiftBean.setNobleLevel(StringParser.toInt(data.getUserNobility()));
                bigXGiftBean.setSenderId(data.getUserId());
                bigXGiftBean.setSenderName(data.getUserName());
                bigXGiftBean.setReceiverName(data.getAnchorName());

                bigXGiftBean.setSenderHeaderUrl(data.getHeadUrl());
                bigXGiftBean.setBigAnimationUrl(data.getBigAnimationUrl());


                // giftUrl and coverUrl fill the same getGifUrl arguments that animationUrl and
                // imgUrl fill in the RY builders.
                bigXGiftBean.setAnimationUrl(GiftCompatUrl.getGifUrl(data.getGiftUrl(), data.getCoverUrl()));
                bigXGiftBean.setAnchorId(data.getAnchorId());
                bigXGiftBean.setName(data.getGiftName());

                bigXGiftBean.setOpenBigMarquee(true);
                bigXGiftBean.setOpenBigBanner(false);
                bigXGiftBean.setOpenBigLaunch(false);
                bigXGiftBean.setEnableForward(true);
                //是否是贵族消息
                bigXGiftBean.setOpenNobleForMarquee(false);
            }
            return bigXGiftBean;
        }
    }


}
