/*
 * A base activity that styles the status bar and navigation bar through ImmersionBar. Subclasses
 * override hook methods to choose the colour resources, dark status font and whether styling
 * applies at all. Styling runs before the asynchronous load and again after the content view is
 * set, both times gated by hasImmersionBar.
 */
package com.yb.ballworld.common.base;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.yb.ballworld.baselib.R;

public abstract class SystemBarActivity extends BaseActivity {

    protected void initImmersionBar() {
        // The colour hooks return resource IDs, not colour values.
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(getStatusBarDarkFont())
                .init();
    }

    @Override
    protected void doBeforeAsyncLoad() {
        super.doBeforeAsyncLoad();
        //加载布局前初始化沉浸式
        if (hasImmersionBar())
            initImmersionBar();
    }

    @Override
    protected void doAfterSetcontentView() {
        //加载布局后重新适配一下沉浸式
        if (hasImmersionBar())
            initImmersionBar();
    }

    /**
     * A separate tinting path from ImmersionBar that marks the status bar translucent and tints
     * it. The requested colour is used only on API 23 and above, and older versions get
     * colorPrimaryDark.
     */
    protected void setStatusBarColor(@ColorRes int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 创建状态栏的管理实例
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 使用这种方式
            tintManager.setStatusBarTintResource(color);
        } else {
            //低于 Android 6.0 使用这种方式
            tintManager.setStatusBarTintResource(R.color.colorPrimaryDark);
        }
    }

    protected boolean isLightColor(@ColorInt int color) {
        // Luminance runs from 0 to 1, so white at 1.0 counts as light and black at 0 does not.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    @ColorRes
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @ColorRes
    protected int getNavigationBarColor() {
        return R.color.white;
    }

    protected boolean getStatusBarDarkFont() {
        return true;
    }

    /**
     * Returning false skips both ImmersionBar passes.
     */
    protected boolean hasImmersionBar() {
        return true;
    }


}
