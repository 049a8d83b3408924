/*
 * Variant of CommonEditText whose right icon stays visible at all times and uses its own eye
 * drawables. In the hidden state it masks text through PasswordCharSequence. init,
 * setPasswordState, onFocusChange and onTextChanged each end by showing the icon, which overrides
 * the base class's hiding by focus and text. Taps still go through the inherited rightIconClick,
 * so the delete and eye behaviour follows the same flags.
 */
package com.yb.ballworld.baselib.widget

import android.content.Context
import android.graphics.Rect
import android.text.method.HideReturnsTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import com.yb.ballworld.baselib.R

/**
 * 判断是删除按钮还是小眼睛按钮
 */
open class LoginPasswordEditTextWithoutLightLine : CommonEditText{
    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributeSet(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributeSet(attrs)
        init()
    }

    /**
     * Same icon fallback chain as the base init, but it ends with the icon shown instead of
     * hidden.
     */
    override fun init() {
        if (isInEditMode) {
            return
        }
        if (needDividePhone) {
            initPhoneGroupCoord()
        }
        setPasswordState()
        if (mRightIconDrawable == null && isPasswordVisible) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.ic_see)
        }
        if (mRightIconDrawable == null) {
            mRightIconDrawable = compoundDrawables[2]
        }
        if (mRightIconDrawable == null && isDelete) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.ad_bb)
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
        }
        setClearIconVisible(true)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    public override fun setPasswordState() {
        if (isPasswordVisible){
            if (isVisible) {
                mRightIconDrawable =  resources.getDrawable(R.mipmap.ic_see)
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mRightIconDrawable = resources.getDrawable(R.mipmap.ic_hide)
                // Hidden text is masked by wrapping it in PasswordCharSequence; focus changes
                // leave the transformation untouched.
                transformationMethod = object : TransformationMethod {
                    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
                        return PasswordCharSequence(source)
                    }

                    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

                    }
                }
            }
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
            setClearIconVisible(true)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The base call already stores focus and sets visibility, and the branch below repeats
        // that; only the final call decides what shows.
        super.onFocusChange(v, hasFocus)
        this.hasFocus = hasFocus
        val text = text
        if (hasFocus && text != null) {
            setClearIconVisible(text.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
        // 右侧图标始终显示
        setClearIconVisible(true)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            if (color != 0) {
                setTextColor(color)
            }
            // Immediately overridden by the next call, which always shows the icon.
            setClearIconVisible(s.isNotEmpty())
            // 右侧图标始终显示
            setClearIconVisible(true)
        }
    }
}
