/*
 * Chat list adapter that draws ChatMsgBody rows through item providers registered during
 * construction. It holds one shared TextProvider and pushes retry, click and long-click listeners
 * into it. Setters called after construction reach the provider because it already exists by then.
 */
package com.yb.ballworld.score.ui.detail.adapter.chat

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.yb.ballworld.base.event.ILiveChatClickListener
import com.yb.ballworld.base.event.ILiveLongChatClickListener
import com.yb.ballworld.baselib.data.live.ChatMsgBody
import com.yb.ballworld.baselib.utils.Utils
import java.util.LinkedList

/**
 * 聊天列表Holder(多样式 Item布局)
 *
 */
class LiveChatHolder(data: LinkedList<ChatMsgBody>, var activity: Activity, private var anchorId: String?)
    : MultipleItemRvAdapter<ChatMsgBody, BaseViewHolder>(data) {
    /**
     * These fields are declared above init so their null initializers run first; otherwise they
     * would wipe the provider that finishInitialize creates.
     */
    var textProvider: TextProvider? = null
    var onRetryListener: OnRetryListener? = null
    var iLiveChatClickListener: ILiveChatClickListener? = null


    init {
        // In the adapter library this builds the provider delegate and calls registerItemProvider,
        // so textProvider is set once construction ends.
        finishInitialize()
    }

    fun setMsgOnRetryListener(onRetryListener: OnRetryListener) {
        this.onRetryListener = onRetryListener
        if (textProvider != null) {
            textProvider!!.onRetryListener = onRetryListener
        }
    }


    fun setOnILiveChatClickListener(listener: ILiveChatClickListener) {
        this.iLiveChatClickListener = listener
        if (textProvider != null) {
            textProvider!!.chatClickListener = listener
        }
    }

    /**
     * The listener is stored only on the provider, so it is lost if the provider does not exist
     * yet.
     */
    fun setLongChatClickListener(listener: ILiveLongChatClickListener) {
        if (textProvider != null) {
            textProvider!!.itemLongClickListener = listener
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(NotifyProvider())
        // The guard keeps the single provider instance if registration runs again.
        if (textProvider == null) {
            textProvider = TextProvider(activity, anchorId)
            // Refresh the row whose image finished loading
            textProvider?.setLoadImageListener(object : Utils.Callback<Int?> {
                override fun onCall(integer: Int?) {
                    // The callback gives an adapter position; a null value throws here.
                    notifyItemChanged(integer!!)
                }
            })
        }
        mProviderDelegate.registerProvider(textProvider)
    }

    /**
     * Every message gets type 0, so it goes to the provider reporting 0; NotifyProvider reports 1.
     */
    override fun getViewType(t: ChatMsgBody): Int {
        return 0
    }


    interface OnRetryListener {
        fun onRetry(item: ChatMsgBody)
    }
}
