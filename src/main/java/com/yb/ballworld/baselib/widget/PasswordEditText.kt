/*
 * A password input built on CommonEditText that picks its right-hand icon and text masking from
 * inherited flags. Constructors given an attribute set read it through initAttributeSet before
 * init runs. init then fills the icon, registers the view as its own focus and text listener, and
 * calls setPasswordState. setPasswordState switches the text between plain display and a
 * PasswordCharSequence mask, and swaps the matching icon, depending on isVisible.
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
 * 密码输入框
 */
open class PasswordEditText : CommonEditText {

    /**
     * No attribute set is read here; only init runs.
     */
    constructor(context: Context):super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):super(context,attrs,defStyle){
        initAttributeSet(attrs)
        init()
    }

    constructor(context: Context,attrs: AttributeSet?):super(context,attrs){
        initAttributeSet(attrs)
        init()
    }

    override fun init() {
        // In the layout editor preview, no drawables are loaded and no listeners are attached.
        if(isInEditMode)
            return

        if(needDividePhone){
            initPhoneGroupCoord()
        }

        setPasswordState()

        // The icon is chosen in order: the password icon when isPasswordVisible, then the view's
        // existing right compound drawable, then the delete icon when isDelete.
        if(mRightIconDrawable==null && isPasswordVisible)
            mRightIconDrawable = resources.getDrawable(R.mipmap.af_bb)

        if(mRightIconDrawable==null)
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right
            // drawable.
            mRightIconDrawable = compoundDrawables[2]

        if(mRightIconDrawable==null && isDelete){
            mRightIconDrawable = resources.getDrawable(R.mipmap.ad_bb)
            // A freshly loaded drawable has empty bounds, so they are set to its intrinsic size
            // before it is drawn.
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
        }

        setClearIconVisible(true)
        // The view is its own focus and text listener, so the overrides below receive these
        // events.
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun setPasswordState(){
        // Nothing changes unless the isPasswordVisible flag is on.
        if(isPasswordVisible){
            // isVisible true shows plain text, and false masks it.
            if(isVisible){
                mRightIconDrawable = resources.getDrawable(R.mipmap.af_bb)
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                mRightIconDrawable = resources.getDrawable(R.mipmap.ae_bb)
                // The masking transformation wraps the source in a PasswordCharSequence; focus
                // changes need no handling, so onFocusChanged is left empty.
                transformationMethod = object :TransformationMethod{
                    override fun onFocusChanged(
                        view: View?,
                        sourceText: CharSequence?,
                        focused: Boolean,
                        direction: Int,
                        previouslyFocusedRect: Rect?
                    ) {

                    }
                    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
                        return PasswordCharSequence(source)
                    }
                }
            }
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
            setClearIconVisible(true)
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        super.onFocusChange(v,hasFocus)
        val text = text
        // The focus state is stored because onTextChanged only reacts while it is true.
        this.hasFocus = hasFocus
        if (hasFocus && text != null) {
            setClearIconVisible(text.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
        setClearIconVisible(true)
    }

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (hasFocus) {
            // A color of zero is treated as unset, so the current text color is kept.
            if (color != 0)
                setTextColor(color)
            setClearIconVisible(s.isNotEmpty())
            setClearIconVisible(true)
        }
    }
}
