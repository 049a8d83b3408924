/*
 * Provides an edit text whose right-hand compound drawable is a tap target that clears the text,
 * toggles password masking, or both, and then notifies an optional listener. initAttributeSet must
 * run before init, because init picks the icon from the flags and drawable it reads; the
 * one-argument constructor skips it and keeps the field defaults. init registers the view as its
 * own focus and text listener, so focus and non-empty text decide when setClearIconVisible puts
 * the icon in the right slot. showError saves the text colour in color, and the next focused edit
 * puts it back.
 */
package com.yb.ballworld.baselib.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatEditText
import com.yb.ballworld.baselib.R

open class CommonEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {
    private var onRightIconClick: OnRightIconClickListener? = null
    /**
     * Kept even while hidden; setClearIconVisible adds or removes it, and setCompoundDrawables
     * uses the bounds as set, so every assignment is followed by setBounds.
     */
    protected var mRightIconDrawable: Drawable? = null
    /**
     * When true, tapping the right icon empties the text; initAttributeSet forces it false when
     * the eye is enabled.
     */
    protected var isDelete = true
    protected var isPasswordVisible = false
    /**
     * True means the password is shown as plain text; flipped by each eye tap in rightIconClick.
     */
    protected var isVisible = true
    protected var hasFocus = false
    protected var needDividePhone = false
    /**
     * Colour saved by showError.
     */
    protected var color = 0
    protected val defaultDivideSymbol = "-"
    protected var mDivide = defaultDivideSymbol
    protected val groupCoords: ArrayList<Int> = ArrayList()

    interface OnRightIconClickListener {
        fun onRightClick()
    }

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initAttributeSet(attrs)
        init()
    }

    /**
     * 显示小眼睛
     * @param isPasswordVisible 是否显示
     */
    fun setIsPasswordVisible(isPasswordVisible: Boolean) {
        this.isPasswordVisible = isPasswordVisible
        // Turning the eye off leaves the current icon and transformation in place; only turning it
        // on reapplies them.
        if (isPasswordVisible) {
            setTxtVisible(isVisible)
        }
    }

    /**
     * 设置密码是否可见
     */
    fun setTxtVisible(function: Boolean) {
        isVisible = function
        setPasswordState()
    }

    /**
     * 设置密码状态图标显示
     */
    open fun setPasswordState() {
        // Does nothing unless the eye is enabled, and then replaces mRightIconDrawable, so an icon
        // from attributes is discarded.
        if (isPasswordVisible) {
            if (isVisible) {
                mRightIconDrawable = resources.getDrawable(R.mipmap.af_bb)
                transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mRightIconDrawable = resources.getDrawable(R.mipmap.ae_bb)
                transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
            // Shows the icon whatever the focus or text.
            setClearIconVisible(true)
        }
    }

    fun setRightIcon(del: Int) {
        // Delete mode starts hidden until text is typed, other modes show at once; an exception,
        // such as a missing resource, is swallowed and leaves whatever was already assigned.
        try {
            mRightIconDrawable = resources.getDrawable(del)
            if (isDelete) {
                setClearIconVisible(false)
            } else {
                setClearIconVisible(true)
            }
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
            addTextChangedListener(this)
        } catch (e: Exception) {
        }

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        initAttributeSet(attrs)
        init()
    }

    protected open fun initAttributeSet(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText)
        mRightIconDrawable = array.getDrawable(R.styleable.CommonEditText_ce_right_icon)
        mRightIconDrawable?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        isDelete = array.getBoolean(R.styleable.CommonEditText_ce_right_isDelete, true)
        isPasswordVisible = array.getBoolean(R.styleable.CommonEditText_ce_right_isPasswordVisible, false)
        needDividePhone = array.getBoolean(R.styleable.CommonEditText_ce_right_needDividePhone, false)
        if (isPasswordVisible) {//显示小眼睛就不显示删除按钮
            isDelete = false
        }
        array.recycle()
    }

    protected open fun init() {
        // Layout preview stops here, so no icon or listeners are set up there.
        if (isInEditMode) {
            return
        }
        if (needDividePhone) {
            initPhoneGroupCoord()
        }
        // Runs first so the eye icon wins; then the fallback chain is the attribute icon, the
        // right drawable already on the view, and finally the default delete icon when isDelete is
        // set.
        setPasswordState()
        if (mRightIconDrawable == null && isPasswordVisible) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.af_bb)
        }
        if (mRightIconDrawable == null) {
            mRightIconDrawable = compoundDrawables[2]
        }
        if (mRightIconDrawable == null && isDelete) {
            mRightIconDrawable = resources.getDrawable(R.mipmap.ad_bb)
            mRightIconDrawable!!.setBounds(0, 0, mRightIconDrawable!!.intrinsicWidth, mRightIconDrawable!!.intrinsicHeight)
        }
        // Starts hidden, which also hides an eye icon that setPasswordState just showed.
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A hidden icon leaves slot 2 null, so taps there are ignored then.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            // The hit area runs from where the right padding begins to the inner padding edge;
            // e.g. width 500, totalPaddingRight 80, paddingRight 20 accepts 420 < x < 480.
            val isInnerWidth = event.x > width - totalPaddingRight && event.x < width - paddingRight
            if (isInnerWidth) {
                rightIconClick()
            }
        }
        // The event still reaches the base view, so cursor and focus handling go on as usual.
        return super.onTouchEvent(event)
    }

    /**
     * Clears first, toggles second, then calls the listener, so the listener sees the new state.
     */
    protected fun rightIconClick() {
        if (isDelete) {
            // Setting empty text goes through onTextChanged, which hides the icon while focused.
            setText("")
        }
        if (isPasswordVisible) {
            isVisible = !isVisible
            setPasswordState()
        }
        if (onRightIconClick != null) {
            onRightIconClick!!.onRightClick()
        }
    }

    @CallSuper
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Stored for onTextChanged, which ignores edits made while unfocused.
        this.hasFocus = hasFocus
        val text = text
        if (hasFocus && text != null) {
            setClearIconVisible(text.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
    }

    protected fun setClearIconVisible(visible: Boolean) {
        // Only the right slot changes; left, top and bottom drawables are passed back as they are.
        val right = if (visible) mRightIconDrawable else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            // 0 means no colour saved by showError is waiting to be put back.
            if (color != 0) {
                setTextColor(color)
                color = 0
            }
            // The icon shows only while there is text, e.g. typing "a" shows it and deleting it
            // hides it again.
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {

    }


    /**
     * Called from init only when needDividePhone is set.
     */
    protected open fun initPhoneGroupCoord() {
        groupCoords.add(3)
        groupCoords.add(8)
    }

    fun showError() {
        // Saves only when no colour is pending, so a second call before any edit doesn't store the
        // error colour as the one to restore.
        if (color == 0) {
            color = currentTextColor
        }
        startAnimation(shakeAnimation(5))
        setTextColor(-65536)
    }


    private fun shakeAnimation(counts: Int): Animation {
        // CycleInterpolator gives sin(2π·counts·t), so the view swings between −10 and +10 px;
        // with counts 5 over 1000 ms each swing takes 200 ms.
        val translateAnimation: Animation = TranslateAnimation(0f, 10f, 0f, 0f)
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.duration = 1000
        return translateAnimation
    }

    fun setOnRightIconClickListener(onRightIconClick: OnRightIconClickListener) {
        this.onRightIconClick = onRightIconClick
    }
}
