/*
 * Item provider for chat rows of view type 1: it inflates the notify layout and, on binding, finds
 * its tvNotify text view.
 */
package com.yb.ballworld.score.ui.detail.adapter.chat

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.yb.ballworld.baselib.data.live.ChatMsgBody
import com.yb.ballworld.score.R

class NotifyProvider : BaseItemProvider<ChatMsgBody, BaseViewHolder>(){
    /**
     * An item reaches this provider only when the adapter's getViewType returns this value.
     */
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.live_item_chat_notify
    }

    override fun convert(helper: BaseViewHolder?, data: ChatMsgBody, position: Int) {
        val tvContent = helper?.getView<TextView>(R.id.tvNotify)
    }
}
