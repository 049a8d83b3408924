/*
 * A singleton of view and display helpers for the app. It shows or hides views and sets their
 * text, converts dp and sp to pixels, and reads screen size, status bar and navigation bar sizes.
 * It also picks a splash image set by screen aspect ratio, tints drawables, and debounces clicks.
 * Every lookup goes through the context property, which is fetched from AppUtils on each access.
 * The only mutable state is the click timestamp, which all callers share.
 */
package com.yb.ballworld.baselib.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.chad.library.adapter.base.constant.BaseCommonConstant
import com.yb.ballworld.baselib.R

import kotlin.math.abs

object ViewUtils {
    /**
     * One process-wide timestamp for isFastClick, so taps on different views share a single
     * debounce window.
     */
    private var lastClickTime: Long = 0
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis.
     */
    private const val MIN_DELAY_TIME =1000

    /**
     * 增大子View的点击范围，不改变子view的宽高
     */
    fun doubleTouchSize(view: View) {
        // The view must already sit in a ViewGroup parent; the cast throws otherwise.
        val viewParent = view.parent as ViewGroup
        // Posting defers the work until after layout, when the hit rect and measured sizes are no
        // longer zero.
        viewParent.post {
            val rect = Rect()
            view.getHitRect(rect)
            //让childView的rect上下各增加childView高度的一半，左右各增加宽度的一半
            rect.top -= view.measuredHeight / 2
            rect.bottom += view.measuredHeight / 2
            rect.left -= view.measuredWidth / 2
            rect.right += view.measuredWidth / 2
            viewParent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    val context: Context
        get() = AppUtils.getContext()

    /**
     * Empty or null-free blank content hides the view instead of showing empty text. The
     * CharSequence overload below never changes visibility. A String argument resolves to this
     * overload.
     */
    fun setText(view: TextView?, content: String) {
        view?.run {
            if (TextUtils.isEmpty(content)) setGone(this)
            else {
                setVisible(this)
                text = content
            }
        }
    }


    fun setVisible(view: View?) {
        if (view != null && view.visibility != View.VISIBLE)
            setVisibility(view, View.VISIBLE)
    }

    /**
     * 控件隐藏
     *
     * @param view View控件
     */
    fun setGone(view: View?) {
        if (view != null && view.visibility != View.GONE)
            setVisibility(view, View.GONE)
    }

    /**
     * 设置View的显示状态
     *
     * @param view       View控件
     * @param visibility 显示状态
     */
    private fun setVisibility(view: View?, visibility: Int) {
        // VISIBLE and GONE are written only when they differ from the current state. Any other
        // value, such as INVISIBLE, is written unconditionally.
        view?.run {
            if (visibility == View.VISIBLE) {
                if (this.visibility != View.VISIBLE) this.visibility = visibility
            } else if (visibility == View.GONE) {
                if (this.visibility != View.GONE) this.visibility = visibility
            } else {
                this.visibility = visibility
            }
        }
    }

    fun isVisible(view: View?): Boolean {
        return view != null && view.visibility == View.VISIBLE
    }

    fun setVisible(view: View?, isVisible: Boolean) {
        if (isVisible) setVisible(view) else setGone(view)
    }

    fun setText(view: TextView?, text: CharSequence) {
        view?.text = text
    }

    /**
     * Nothing happens when the view is null.
     */
    fun setText(view: TextView?, @StringRes resId: Int) {
        view?.let {
            it.context?.let { context ->
                it.text = context.getString(resId)
            }
        }
    }

    fun isEnabled(view: View?): Boolean {
        return view != null && view.isEnabled
    }

    fun isSelected(view: View?): Boolean {
        return view != null && view.isSelected
    }

    fun setEnabled(view: View?, isEnable: Boolean) {
        view?.isEnabled = isEnable
    }

    fun getString(@StringRes id: Int): String {
        // Falls back to an empty string when AppUtils returns null.
        return AppUtils.getString(id)?:""
    }

    fun getDrawable(@DrawableRes id: Int):Drawable? {
        return AppUtils.getDrawable(id)
    }

    fun copyText(text: String){
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
    }

    fun isPort():Boolean{
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    @JvmStatic
    fun dp2px(dipValue: Int): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 10dp gives
        // 27.5 + 0.5 = 28. The Float overload keeps the 0.5 in its result, so 10f gives 28.0.
        return (dipValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun dp2px(dipValue: Float): Float {
        return dipValue * context.resources.displayMetrics.density + 0.5f
    }


    /**
     * Uses scaledDensity, so the result follows the user's font scale as well as screen density.
     */
    fun sp2px(spValue: Int): Int {
        return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun sp2px(spValue: Float): Float {
        return spValue * context.resources.displayMetrics.scaledDensity + 0.5f
    }

    fun getColor(@ColorRes id:Int):Int{
        return ContextCompat.getColor(context, id)
    }

    /**
     * get physical height of screen
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        // getRealMetrics reports the full display, including areas covered by system bars.
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getRealMetrics(dm)
        return dm.heightPixels
    }

    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(): Int {
        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getRealMetrics(dm)
        return dm.widthPixels
    }

    fun getScreenRatio():Int{
        // Height over width scaled by 1000 in integer math. For example, 2340x1080 gives 2166.
        return getScreenHeight() * 1000 / getScreenWidth()
    }

    /**
     * 按屏幕高宽比选取最接近的一组引导页图片
     */
    fun getSplashImage(): Array<Int> {
        val screenRatio = getScreenHeight() * 1000 / getScreenWidth()
        val type: Int

        // Distances from the ratio to four reference ratios; indexOf of the minimum picks the
        // first closest one, so ties go to the lower index. Example: 1080x2400 gives 2222,
        // distances 547, 445, 222 and 56, so index 3.
        type = Array(4) {
            when (it) {
                0 -> {
                    abs(screenRatio - 1675)
                }
                1 -> {
                    abs(screenRatio - 1777)
                }
                2 -> {
                    abs(screenRatio - 2000)
                }
                else -> {
                    abs(screenRatio - 2166)
                }
            }
        }.indexOf(arrayOf(
            abs(screenRatio - 1675),
            abs(screenRatio - 1777),
            abs(screenRatio - 2000),
            abs(screenRatio - 2166)
        ).min())

        // Index 1, nearest 1777, falls to the else branch. Each branch returns three mipmap ids.
        return when (type) {
            0 -> arrayOf(R.mipmap.img_intro_page_603_1,
                R.mipmap.img_intro_page_603_2,
                R.mipmap.img_intro_page_603_3_v2)
            2 -> arrayOf(R.mipmap.img_intro_page_720_1,
                R.mipmap.img_intro_page_720_2,
                R.mipmap.img_intro_page_720_3_v2)
            3 -> arrayOf(R.mipmap.img_intro_page_780_1,
                R.mipmap.img_intro_page_780_2,
                R.mipmap.img_intro_page_780_3_v2)
            else -> arrayOf(R.mipmap.img_intro_page_640_1,
                R.mipmap.img_intro_page_640_2,
                R.mipmap.img_intro_page_640_3_v2)
        }
    }

    /**
     * get status bar  height
     */
    fun getStatusHeight(): Int {
        // Looks the dimension up by name with identifiers from BaseCommonConstant. It returns -1
        // when the resource is not found.
        val statusBarHeightId = context.resources
            .getIdentifier(BaseCommonConstant.Android_Status_Bar_Height,
                BaseCommonConstant.Android_Status_Bar_Type,
                BaseCommonConstant.Android_Status_Bar_Package)
        return if (statusBarHeightId > 0) context.resources
            .getDimensionPixelSize(statusBarHeightId) else {
            -1
        }
    }

    /**
     * get Navigation  height
     */
    fun getNavigationBarHeight(window: Window? = null): Int {
        // Returns 0 when the device check fails or the window hides the bar. With a null window,
        // isSystemUiVisible reports visible, so only the device check decides.
        return if (checkDeviceHasNavigationBar() && isSystemUiVisible(window)[1]) {
            val rs = context.resources
            rs.getDimensionPixelSize(rs.getIdentifier(BaseCommonConstant.Android_Navigation_Bar, BaseCommonConstant.Android_Status_Bar_Type, BaseCommonConstant.Android_Status_Bar_Package))
        } else {
            0
        }
    }

    /**
     * 判断手机是否有navigationBar
     */
    fun checkDeviceHasNavigationBar(): Boolean {
        val resources = context.resources
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        val id = resources.getIdentifier(BaseCommonConstant.Android_Navigation_Bar, BaseCommonConstant.Android_Navigation_Bar_Type,
            BaseCommonConstant.Android_Navigation_Bar_Package)
        // Starts from the boolean resource, if it exists. The system property read below can
        // override it.
        var hasNavigationBar = id > 0 && resources.getBoolean(id)
        try {
            val systemPropertiesClass = Class.forName(BaseCommonConstant.Android_Os_System_Properties)
            val m = systemPropertiesClass.getMethod(BaseCommonConstant.Android_Get, String::class.java)
            // Calls a one-String-argument get method through reflection. "1" forces false, "0"
            // forces true, and any other value keeps the resource answer. Any exception also
            // leaves the resource answer.
            val navBarOverride = m.invoke(systemPropertiesClass, BaseCommonConstant.Android_Hw_Mainkeys) as String
            hasNavigationBar = when {
                "1" == navBarOverride -> false
                "0" == navBarOverride -> true
                else -> hasNavigationBar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasNavigationBar
    }

    /**
     * 判断SystemUi是不是显示，status_bar,navigation_bar
     *
     * @param window
     * @return 下标0为status bar，下标1为navigation bar
     */
    fun isSystemUiVisible(window: Window?): BooleanArray {
        // Index 0 is the status bar and index 1 is the navigation bar. Both default to visible and
        // are returned unchanged for a null window.
        val booleans = booleanArrayOf(true,true)
        if (null == window) {
            return booleans
        }
        val attr = window.attributes
        if (null != attr) {
            //判断是否实现了全屏，status bar不显示的原理就是设置了全屏
            booleans[0] = attr.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != WindowManager.LayoutParams.FLAG_FULLSCREEN
            val decorView = window.decorView as ViewGroup
            val systemUi = attr.systemUiVisibility or decorView.windowSystemUiVisibility
            // The navigation bar counts as visible only when the hide flag is absent from the
            // combined attribute and decor flags and the window draws system bar backgrounds.
            booleans[1] = systemUi and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0 && attr.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0
        }
        // Reads inset fields of the decor view through reflection: bottom first, then right, then
        // left, each used only if the earlier ones gave 0. A missing field just leaves the value
        // unchanged.
        val decorView = window.decorView
        val decorViewClz: Class<*> = decorView.javaClass
        var navigationBarHeight = 0
        try {
            val field = decorViewClz.getDeclaredField(BaseCommonConstant.Android_LastBottomInset)
            field.isAccessible = true
            navigationBarHeight = field.getInt(decorView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = decorViewClz.getDeclaredField(BaseCommonConstant.Android_LastRightInset)
            field.isAccessible = true
            val rightNavBar = field.getInt(decorView)
            if (navigationBarHeight == 0 && rightNavBar > 0) {
                navigationBarHeight = rightNavBar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val field = decorViewClz.getDeclaredField(BaseCommonConstant.Android_LastLeftInset)
            field.isAccessible = true
            val leftNavBar = field.getInt(decorView)
            if (navigationBarHeight == 0 && leftNavBar > 0) {
                navigationBarHeight = leftNavBar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The navigation bar result also needs a nonzero inset, so if every field read fails,
        // index 1 becomes false.
        booleans[1] = booleans[1] && navigationBarHeight > 0
        return booleans
    }

    /**
     * True when under 1000 ms have passed since the previous call. The timestamp updates on every
     * call, even fast ones. Calls at t, t+600 and t+1200 return false, true, true, and a later
     * call at t+2300 returns false.
     */
    fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        val isFast = curClickTime - lastClickTime < MIN_DELAY_TIME
        lastClickTime = curClickTime
        return isFast
    }

    /**
     * mutate keeps the tint from spreading to other drawables that share the same state. A null
     * context returns the wrapped drawable untinted. A missing drawable yields null.
     */
    @JvmStatic
    fun getImageThemeDrawable(context: Context?,
        resId: Int,
        attrRes: Int) = getDrawable(resId)?.mutate()?.run {
        DrawableCompat.wrap(this).apply {
            context?.let {
                DrawableCompat.setTint(this, AppUtils.getThemeColor(it, attrRes))
            }
        }
    }

    /**
     * The content frame that holds the layout set by setContentView.
     */
    fun getRootView(activity: Activity): ViewGroup =
        activity.findViewById(android.R.id.content)

    /**
     * 按dy设置透明度，dy不大于0时隐藏
     */
    @JvmStatic
    fun setViewAlphaVisibility(view: View, dy: Int) {
        // dy maps to alpha at 1/100: dy 50 gives 0.5 and dy 100 gives 1.
        if (dy > 0) {
            view.alpha = dy / 100f
            view.visibility = View.VISIBLE
        } else {
            view.alpha = 0f
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setVisible(view: View, visibility: Int) {
        // Takes a non-null view and any visibility constant, writing only when the value changes.
        if (view.visibility != visibility) view.visibility = visibility
    }
}
