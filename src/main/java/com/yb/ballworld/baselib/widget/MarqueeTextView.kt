/*
 * TextView that always reports itself focused, so marquee ellipsizing, which scrolls only in a
 * focused or selected view, runs without real focus; init does nothing.
 */
package com.yb.ballworld.baselib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 滚动TextView
 */
class MarqueeTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init()
    }

    fun init() {
    }

    // 始终视为已获取焦点
    override fun isFocused(): Boolean {
        return true
    }
}
