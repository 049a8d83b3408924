/*
 * Renders one chat message as a single row of a RecyclerView chat list. `convert` reads a
 * `ChatMsgBody` and sets the row's level icon, send-status views, background and margins. It then
 * builds one `SpannableStringBuilder`: image badges first, then a tinted nickname, then a body
 * chosen by `msgType`, then a trailing space. Each text piece carries a `ClickableSpan` that
 * reports `(item, type, position)` to `chatClickListener`; `LinkMovementMethod` makes those spans
 * respond to taps. If a wealth badge is not yet cached, its load is started and the badges are
 * skipped; when the load finishes, `callback` receives the row position so the host can rebind.
 * The host assigns the listeners and `callback` as public fields before rows are bound.
 */
package com.yb.ballworld.score.ui.detail.adapter.chat

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scorenet.sncomponent.loglib.Logan
import com.yb.ballworld.base.event.ILiveChatClickListener
import com.yb.ballworld.base.event.ILiveLongChatClickListener
import com.yb.ballworld.base.manager.LiveAnimManager
import com.yb.ballworld.base.utils.TextTinter
import com.yb.ballworld.baselib.data.Gift
import com.yb.ballworld.baselib.data.live.ChatMsgBody
import com.yb.ballworld.baselib.utils.AppUtils
import com.yb.ballworld.common.utils.DefaultV
import com.yb.ballworld.baselib.utils.StringParser
import com.yb.ballworld.baselib.utils.Utils
import com.yb.ballworld.baselib.utils.ViewUtils
import com.yb.ballworld.baselib.utils.utils.ChatImageLoader
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils
import com.yb.ballworld.common.baserx.OnRxMainListener
import com.yb.ballworld.common.manager.LoginManager
import com.yb.ballworld.score.R

/**
 * `anchorId` is compared with each message's `userId` to pick anchor styling, and `msgPrefix`
 * dereferences it with `!!`, so it must be non-null whenever a row is bound.
 */
class TextProvider(var activity: Activity, var anchorId: String?) :
    BaseItemProvider<ChatMsgBody?, BaseViewHolder>() {

    /**
     * `space` is the single character that each image span draws over, so one badge takes one
     * character of text; `half_space` is the gap appended after each badge.
     */
    private val space ="\u3000"
    private val half_space =" "
    /**
     * Fallback text colour, used for the gift and reward phrases and as the starting value in
     * `getContentColor`.
     */
    private val default_color = -0xeeeeef
    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.live_item_chat
    }

    /**
     * `chatClickListener` receives span taps with a type code: 0 for the nickname, 3 for content,
     * 1 for the noble badge. `itemLongClickListener` receives long presses with type 0.
     * `onRetryListener` receives taps on the error icon.
     */
    var chatClickListener: ILiveChatClickListener? = null
    var itemLongClickListener: ILiveLongChatClickListener? = null
    var onRetryListener: LiveChatHolder.OnRetryListener? = null

    /**
     * Pixel sizes are read once at construction and truncated to Int; they set the bounds of the
     * badge drawables.
     */
    var dp_16 = activity.resources.getDimension(R.dimen.dp_16).toInt()
    var dp_22 = activity.resources.getDimension(R.dimen.dp_22).toInt()
    var dp_24 = activity.resources.getDimension(R.dimen.dp_24).toInt()
    var dp_51 = activity.resources.getDimension(R.dimen.dp_51).toInt()

    /**
     * Shared across all binds, so a wealth badge loaded for one row is found in the cache on later
     * binds of any row with the same URL.
     */
    private val imageLoader = ChatImageLoader(activity)
    /**
     * Invoked from `rxMainListener` with the adapter position whose wealth image just finished
     * loading.
     */
    var callback: Utils.Callback<Int?>? = null

    fun setLoadImageListener(callback: Utils.Callback<Int?>) {
        this.callback = callback
    }

    override fun convert(helper: BaseViewHolder, chatMsgBody: ChatMsgBody?, position: Int) {
        val container = helper.getView<ViewGroup>(R.id.container)
        val tvContent = helper.getView<TextView>(R.id.tvContent) as ControlClickSpanTextView
        val ivLevel = helper.getView<ImageView>(R.id.ivLevel)
        if (tvContent == null || chatMsgBody == null) {
            return
        }

        val content = chatMsgBody.content

        // A null or empty `userType`, or any value other than "1" or "2", shows `per_yh`.
        if (chatMsgBody.userType == null || chatMsgBody.userType == "") {
            ivLevel?.setImageResource(R.mipmap.per_yh)
        } else {
            when (chatMsgBody.userType) {
                "1" -> ivLevel?.setImageResource(R.mipmap.per_pt)
                "2" -> ivLevel?.setImageResource(R.mipmap.per_nf)
                else -> ivLevel?.setImageResource(R.mipmap.per_yh)
            }
        }

        // The listener is set on every bind so that it captures this row's `chatMsgBody`, since
        // view holders are reused for other items.
        helper.setOnClickListener(R.id.ivChatError, object : View.OnClickListener {
            override fun onClick(view: View) {
                onRetryListener?.onRetry(chatMsgBody)

            }
        })
        updateMsgStatus(chatMsgBody.status, helper)
        setItemViewBgColor(container, chatMsgBody)

        // When nobody is logged in, `ownerId` stays 0, so the own-message colour below applies
        // only to a `userId` of "0".
        var ownerId: Long = 0
        val ui = LoginManager.getUserInfo()
        if (ui != null) {
            ownerId = ui.uid
        }

        //用户名颜色
        var nickColor = ViewUtils.getColor(R.color.color_333333)
        // Only whether `fontColor` is null matters here; its value is never parsed. Non-null gives
        // `color_FC8E3E` for the logged-in user's own messages and `colorPrimary` for everyone
        // else; null gives `color_4185ff`.
        val color = chatMsgBody.fontColor
        if (color != null) {
            nickColor = if (chatMsgBody.userId == ownerId.toString()) {
                ViewUtils.getColor(R.color.color_FC8E3E)
            } else {
                ViewUtils.getColor(R.color.colorPrimary)
            }
        } else {
            nickColor = ViewUtils.getColor(R.color.color_4185ff)
        }


        // Text order is badges, nickname, body, trailing space. Example: nickName "Tom", msgType
        // 0, content "hi", no mention gives "[badges]Tom:  hi ".
        val builder = SpannableStringBuilder()
        msgPrefix(builder, chatMsgBody, position)
        builder.append(tintNickName(chatMsgBody.nickName + ":  ", nickColor, chatMsgBody, position))
        when (chatMsgBody.msgType) {
            // Gift messages use a fixed phrase followed by the content and count, both in fixed
            // colours. For example, content "Rocket" with count 3 renders "Rocket x3".
            8, 9 -> {
                builder.append(tintContent("送给主播 ", default_color, chatMsgBody, position))
                builder.append(
                    tintContent(
                        chatMsgBody.content + " x" + chatMsgBody.count,
                        -0x16f00,
                        chatMsgBody,
                        position
                    )
                )
            }
            // Reward message: `multiple` 5 and `qzNum` 200 give the fixed phrase ending in "5倍返奖",
            // followed by "200球钻" in a second colour.
            14 -> {
                builder.append(
                    tintContent(
                        "通过赠送返奖礼物，获得" + chatMsgBody.multiple.toString() + "倍返奖",
                        default_color,
                        chatMsgBody,
                        position
                    )
                )
                builder.append(
                    tintContent(
                        chatMsgBody.qzNum.toString() + "球钻",
                        -0x27529a,
                        chatMsgBody,
                        position
                    )
                )
            }
            // Type 0 is ordinary chat. A non-empty `linkUserId` marks an @-mention, which is drawn
            // as a separate coloured nickname span ahead of the remaining text.
            0 -> {
                //@消息
                if (chatMsgBody.linkUserId != null && chatMsgBody.linkUserId.isNotEmpty()) {
                    val colorSelf = Color.parseColor("#4171e3")
                    val colorOther = Color.parseColor("#3aa02c")

                    // Matching is by nickname, not by id. Replacing "&nbsp;" first lets the
                    // "@name" prefix be removed from the content, so the mention is not shown
                    // twice. Example: content "@Ann&nbsp;hello" with linkNickName "Ann" gives the
                    // span "@Ann" followed by " hello".
                    if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo()!!.nickName == chatMsgBody.nickName) {
                        val linkName = "@" + chatMsgBody.linkNickName
                        val c = chatMsgBody.content.replace("&nbsp;", " ")
                        builder.append(tintNickName(linkName, colorSelf, chatMsgBody, position))
                        builder.append(
                            tintContent(
                                c.replace(linkName, ""),
                                getContentColor(chatMsgBody), chatMsgBody, position
                            )
                        )
                    } else {
                        // For other senders "&nbsp;" is left in place; the mention span is
                        // followed by a literal space, then the content with "@linkNickName"
                        // removed.
                        val c: String = chatMsgBody.content

                        val linkNickName: String = chatMsgBody.linkNickName
                        val linkUserId: String = chatMsgBody.linkUserId
                        if (linkUserId != null && linkUserId.isNotEmpty())
                        {
                            val _linkNickName = "@" + linkNickName
                            builder.append(
                                tintNickName(_linkNickName, colorOther, chatMsgBody, position)
                            )
                            builder.append(" ")
                            builder.append(
                                tintContent(
                                    c.replace("@" + linkNickName, ""),
                                    getContentColor(chatMsgBody),
                                    chatMsgBody,
                                    position
                                )
                            )
                        }
                        else
                            builder.append(
                                tintContent(
                                     c,
                                    getContentColor(chatMsgBody),
                                    chatMsgBody,
                                    position
                                )
                            )
                    }
                } else {
                    builder.append(
                        tintContent(
                            chatMsgBody.content,
                            getContentColor(chatMsgBody),
                            chatMsgBody,
                            position
                        )
                    )
                }
            }
            else -> {
                builder.append(
                    tintContent(
                        content,
                        getContentColor(chatMsgBody),
                        chatMsgBody,
                        position
                    )
                )
            }
        }

        // Ends the text with a character that lies outside every span.
        builder.append(" ")

        tvContent.text = builder
        // Without a movement method, the `ClickableSpan`s would not receive taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        // The highlight is cleared so the tapped span is not left coloured.
        tvContent.setOnLongClickListener {
            if (itemLongClickListener != null) {
                itemLongClickListener!!.onLongClick(chatMsgBody, 0, position)
                handlerLongPressItemBg(tvContent)
            }
            true
        }


    }

    /**
     * Anchor messages get only the lucky, anchor-identity and broadcast badges. For everyone else,
     * all five badges are appended only when the wealth drawable is cached or `wealthImgUrl` is
     * empty. Otherwise a load starts, this bind shows no badges, and `rxMainListener` later calls
     * `callback` so a rebind takes the cached path.
     */
    private fun msgPrefix(builder: SpannableStringBuilder, item: ChatMsgBody, position: Int) {
        if (isAnchor(anchorId!!, item.userId)) {
            builder.append(createLuckyPackageImageSpan(item.msgType))
                .append(createIdentityImageSPan(3)) // 主播标识
                .append(createBroadcastImageSpan(item.msgType))
        } else {
            // 前缀表情
            val images: MutableList<ChatImageLoader.Image> = ArrayList()
            //财富
            images.add(ChatImageLoader.Image(item.wealthImgUrl, 282, 108))
            // Returns the cached drawable for the URL, or null when it has not been loaded yet.
            val drawable = imageLoader.getDrawable(item.wealthImgUrl)
            Logan.d("callback-->callback ,drawable = " + drawable)
            if (drawable == null && !TextUtils.isEmpty(item.wealthImgUrl)) {
                imageLoader.load(
                    images, ChatImageLoader.ItemInfo(position), rxMainListener
                )
            } else {
                builder.append(createLuckyPackageImageSpan(item.msgType))
                    .append(createIdentityImageSPan(StringParser.toInt(item.identity)))
                    .append(createBroadcastImageSpan(item.msgType)) // 广播
                    .append(createNobleImageSpan(item, position)) // 贵族
                    .append(createWealthImageSpan(drawable)) // 财富

            }
        }
    }

    /**
     * Runs on the main thread once `imageLoader` finishes, and passes on the `position` stored in
     * the `ItemInfo` given to `load`.
     */
    private val rxMainListener: OnRxMainListener<ChatImageLoader.ItemInfo> =
        object : OnRxMainListener<ChatImageLoader.ItemInfo> {
            override fun onMainThread(data: ChatImageLoader.ItemInfo) {
                Logan.d("callback-->callback")
                if (callback != null) {
                    callback!!.onCall(data.position)
                }
            }

        }

    /**
     * Converts the message into a `Gift` through `LiveAnimManager` and posts it on the
     * `LiveEventBus` channel named below; a null message posts nothing.
     */
    private fun mountEnter(msg: ChatMsgBody?) {
        if (msg == null) {
            return
        }
        val gift = LiveAnimManager.Builder.nobleEnterMarqueeFromRY(msg)
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_SCORE", Gift::class.java)
            .post(gift)
    }

    /**
     * An empty anchor id never matches, so no message is treated as the anchor's when `anchorId`
     * is "".
     */
    private fun isAnchor(anchorUserId: String, userId: String): Boolean {
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId == userId
    }

    /**
     * 幸运礼包 前缀
     */
    private fun createLuckyPackageImageSpan(msgType: Int): SpannableStringBuilder {
        // Only `msgType` 17 or 18 produce a 20dp square badge; any other type returns an empty
        // builder, which appends nothing.
        val ssb = SpannableStringBuilder()
        val isLuckyPkgMessage = msgType == 17 || msgType == 18
        if (isLuckyPkgMessage) {
            val drawable1 =
                mContext.resources.getDrawable(R.drawable.ic_lucky_pkg_new2)
            if (drawable1 != null) {
                drawable1.setBounds(
                    0, 0, AppUtils.getDimension(R.dimen.dp_20).toInt(),
                    AppUtils.getDimension(R.dimen.dp_20).toInt()
                )
                ssb.append(TextTinter.imageSpan(space, drawable1))
                ssb.append(half_space)
            }
        }
        return ssb
    }

    /**
     * 身份标识 前缀
     */
    private fun createIdentityImageSPan(identify: Int): SpannableStringBuilder {
        // Only identities 1, 2 and 3 have a drawable; any other value, such as a failed parse,
        // leaves `imgId` at -1 and returns an empty builder. Bounds are 2:1, width `2*dp_16` by
        // height `dp_16`.
        val ssb = SpannableStringBuilder()
        var imgId = -1
        when (identify) {//身份标识(1直播间房管 2直播间超管 3主播)
            1 -> imgId = R.drawable.ic_tag_fangguan
            2 -> imgId =
                R.drawable.ic_tag_chaoguan
            3 -> imgId = R.drawable.ic_tag_zhubo
        }
        if (imgId != -1) {
            val drawable1 =
                activity.resources.getDrawable(imgId)
            if (drawable1 != null) {
                drawable1.setBounds(0, 0, (dp_16 * 2).toFloat().toInt(), dp_16)
                ssb.append(TextTinter.imageSpan(space, drawable1))
                ssb.append(half_space)
            }
        }
        return ssb
    }

    // 创建 广播 图片标签
    private fun createBroadcastImageSpan(msgType: Int): SpannableStringBuilder {
        // Only `msgType` 15 gets the broadcast badge, sized `dp_51` by `dp_22`. Type 15 also
        // receives a background colour in `setItemViewBgColor`.
        val ssb = SpannableStringBuilder()
        val isBroadcast = msgType == 15
        if (isBroadcast) {
            val drawable1 = mContext.resources.getDrawable(R.drawable.ic_chat_broadcast)
            if (drawable1 != null) {
                drawable1.setBounds(0, 0, dp_51, dp_22)
                ssb.append(TextTinter.imageSpan(space, drawable1))
                ssb.append(half_space)
            }
        }
        return ssb
    }

    /**
     * 主播等级
     */
    private fun createAnchorLevelImageSpan(drawable: Drawable?): SpannableStringBuilder {
        // Width is `1.5*dp_24`, truncated; with `dp_24` = 72px the badge is 108 by 72. A null
        // drawable yields an empty builder.
        val ssb = SpannableStringBuilder()
        if (drawable != null) {
            drawable.setBounds(
                0,
                0,
                (dp_24 * 1.5).toFloat().toInt(),
                dp_24
            )
            ssb.append(TextTinter.imageSpan(space, drawable))
            ssb.append(half_space)
        }
        return ssb
    }

    /**
     * 贵族等级
     */
    private fun createNobleImageSpan(item: ChatMsgBody, position: Int): SpannableStringBuilder {
        // The badge appears only when `nobleLevel` parses above 0 and a drawable exists for that
        // level.
        val ssb = SpannableStringBuilder()
        val nobleLevel = StringParser.toInt(item.nobleLevel)
        //贵族
        if (nobleLevel > 0) {
            val drawable = AppUtils.getDrawable(VipConfigUtils.getNobleMedalSmall(nobleLevel))
            if (drawable != null) {
                drawable.setBounds(0, 0, dp_22, dp_22)
                ssb.append(TextTinter.imageSpan(space, drawable))
                // The span covers only the image character, because `half_space` is appended
                // afterwards. Its transparent colour stops the link tint from painting over the
                // badge, and a tap reports type 1.
                ssb.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            chatClickListener?.onClick(item, 1, position)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.TRANSPARENT
                            ds.isUnderlineText = false
                        }
                    },
                    0,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.append(half_space)
            }
        }
        return ssb
    }

    /**
     * 财富等级
     */
    private fun createWealthImageSpan(drawable: Drawable?): SpannableStringBuilder {
        // Width is `2.25*dp_22`, truncated, and height is `dp_24`; with `dp_22` = 66px and `dp_24`
        // = 72px that gives 148 by 72.
        val ssb = SpannableStringBuilder()
        if (drawable != null) {
            drawable.setBounds(
                0,
                0,
                (dp_22 * 2.25).toFloat().toInt(),
                dp_24
            )
            ssb.append(TextTinter.imageSpan(space, drawable))
            ssb.append(half_space)
        }
        return ssb
    }

    /**
     * Status 0 shows the status area with the progress bar, 1 hides all three views, and 2 shows
     * the error icon that triggers `onRetryListener`. Any other value leaves the visibility that
     * the previous item bound to this holder set.
     */
    private fun updateMsgStatus(status: Int, helper: BaseViewHolder?) {
        val ivLoading = helper?.getView<ProgressBar>(R.id.ivLoading)
        val rlStatus = helper?.getView<RelativeLayout>(R.id.rlStatus)
        val ivChatError = helper?.getView<ImageView>(R.id.ivChatError)
        when (status) {
            0 -> {
                rlStatus?.visibility = View.VISIBLE
                ivChatError?.visibility = View.GONE
                ivLoading?.visibility = View.VISIBLE
            }
            1 -> {
                rlStatus?.visibility = View.GONE
                ivChatError?.visibility = View.GONE
                ivLoading?.visibility = View.GONE
            }
            2 -> {
                rlStatus?.visibility = View.VISIBLE
                ivChatError?.visibility = View.VISIBLE
                ivLoading?.visibility = View.GONE
            }
        }
    }

    /**
     * Nickname and mention spans report type 0 to `chatClickListener`.
     */
    fun tintNickName(
        text: String,
        color: Int,
        item: ChatMsgBody,
        position: Int
    ): SpannableString {
        return tintColorWithClickSpan(
            text,
            color,
            item,
            position,
            0
        )
    }

    /**
     * Content spans report type 3 to `chatClickListener`.
     */
    fun tintContent(text: String, color: Int, item: ChatMsgBody, position: Int): SpannableString {
        return tintColorWithClickSpan(
            text,
            color,
            item,
            position,
            3
        )
    }

    /**
     * The colour is applied by the span's `updateDrawState`, not by the `TextView`, so every piece
     * keeps its own colour. When `DefaultV.stringV` returns an empty string, the piece has no span
     * and so no click.
     */
    fun tintColorWithClickSpan(
        text: String, color: Int,
        item: ChatMsgBody, position: Int, type: Int
    ): SpannableString {
        val string = SpannableString(DefaultV.stringV(text))
        if (string.isNotEmpty()) {
            string.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 处理点击事件
                    chatClickListener?.onClick(item, type, position)
                    // A tap also clears the highlight, the same way the long-press path does.
                    handlerLongPressItemBg(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // 设置文字的颜色
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return string
    }

    //防止触发ClickableSpan 黄色高亮
    private fun handlerLongPressItemBg(widget: View?) {
        if (widget is TextView) {
            val color = ViewUtils.context.resources.getColor(android.R.color.transparent)
            widget.setHighlightColor(color)
        }
    }

    /**
     * Priority order: `msgType` 10 returns a fixed colour. Next, a non-empty `contentColor` other
     * than the two excluded values (compared case-insensitively) is parsed. Next, noble or wealth
     * users get a fixed colour. Otherwise the default applies.
     */
    private fun getContentColor(msgBody: ChatMsgBody): Int {
        var color: Int = default_color
        val colorStr = msgBody.contentColor
        if (10 == msgBody.msgType) {
            return -0xc34334
        }
        if (!TextUtils.isEmpty(colorStr) && !"#32343a".equals(
                colorStr,
                ignoreCase = true
            ) && !"#ff32343a".equals(colorStr, ignoreCase = true)
        ) {
            // A parse failure keeps `default_color`; it does not fall through to the noble or
            // wealth colour.
            try {
                color = Color.parseColor(colorStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (isNobleUser(msgBody) || isWealthUser(msgBody)) {
            color = -0xab1ef
        }
        return color
    }

    /**
     * Noble means `nobleLevel` is non-empty and `VipConfigUtils` maps its parsed value to a
     * non-zero resource.
     */
    private fun isNobleUser(msgBody: ChatMsgBody?): Boolean {
        return msgBody != null && !TextUtils.isEmpty(msgBody.nobleLevel) && VipConfigUtils.getNobleMedalSmall(
            StringParser.toInt(msgBody.nobleLevel)
        ) != 0
    }

    /**
     * Wealth means only that `wealthImgUrl` is non-empty, whether or not its image has loaded.
     */
    private fun isWealthUser(msgBody: ChatMsgBody?): Boolean {
        return msgBody != null && !TextUtils.isEmpty(msgBody.wealthImgUrl)
    }

    /**
     * 设置背景色
     *
     * @param parent
     * @param msgBody
     */
    private fun setItemViewBgColor(parent: ViewGroup, msgBody: ChatMsgBody) {
        // Priority order: types 13 and 15 use fixed colours. Type 11 uses its own
        // `colorBarrageBotColor`, and a parse failure leaves 0. Next come noble or wealth users,
        // then messages whose `linkNickName` equals the logged-in user's nickname. 0 means
        // transparent.
        var bgColor = 0
        if (13 == msgBody.msgType) {
            bgColor = -0xc0801
        } else if (15 == msgBody.msgType) {
            bgColor = -0x181801
        } else if (11 == msgBody.msgType) {
            val bgColorStr = msgBody.colorBarrageBotColor
            if (!TextUtils.isEmpty(bgColorStr)) {
                try {
                    bgColor = Color.parseColor(bgColorStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (isNobleUser(msgBody) || isWealthUser(msgBody)) {
            bgColor = -0x70c
        } else if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo()!!.nickName ==
                msgBody
                    .linkNickName
        ) {
            bgColor = -0x160523
        }
        // Background, minimum height and margins are set on every bind because holders are reused.
        // A coloured row gets `dp_33` height and `dp_2` vertical margins; a plain row gets `dp_28`
        // height and no margins.
        parent.setBackgroundColor(bgColor)
        if (bgColor != 0) {
            parent.minimumHeight =
                AppUtils.getDimension(R.dimen.dp_33).toInt()
            setMargin(
                parent,
                AppUtils.getDimension(R.dimen.dp_2).toInt()
            )
        } else {
            parent.minimumHeight =
                AppUtils.getDimension(R.dimen.dp_28).toInt()
            setMargin(parent, 0)
        }
    }

    /**
     * Only `RecyclerView.LayoutParams` are changed, and only their top and bottom margins.
     * Assigning the params back makes the view pick up the new margins.
     */
    private fun setMargin(view: View, margin: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams != null && layoutParams is RecyclerView.LayoutParams) {
            layoutParams.topMargin = margin
            layoutParams.bottomMargin = margin
            view.layoutParams = layoutParams
        }
    }

}
