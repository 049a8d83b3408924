/*
 * Placeholder view that keeps all PlaceholderView behaviour but paints a fixed grey background.
 */
package com.yb.ballworld.baselib.widget.placeholder

import android.content.Context
import android.util.AttributeSet
import com.yb.ballworld.baselib.R
import com.yb.ballworld.baselib.utils.ViewUtils

class HomePlaceholderView : PlaceholderView {
    /**
     * The shorter constructors chain down to the three-argument one, so the background is set
     * whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(ViewUtils.getColor(R.color.grey_f8))
    }
}
