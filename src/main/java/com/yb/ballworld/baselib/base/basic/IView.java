/*
 * Declares what a base screen must offer: typed view lookup by id, short and long toasts from
 * strings or resource ids, and click wiring. It also provides helpers that set text, visibility
 * and images on views given either directly or by id. It extends View.OnClickListener, so the
 * implementer can register itself as the click listener, and it adds an id-based onClick callback
 * beside the inherited View-based one.
 */
package com.yb.ballworld.baselib.base.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public interface IView extends View.OnClickListener {
    /**
     * <T>根据需求自己设置T的类型
     * 指定T必须继承自View
     */
    <T extends View> T findView(@IdRes int id);

    /**
     * 上下文
     */
    Context getContext();

    // -----------------------------------------------------------------------------------
    // Main methods

    void showLongToast(String toast);

    void showToast(String toast);

    void showLongToast(@StringRes int resId);

    void showToast(@StringRes int resId);

    // -----------------------------------------------------------------------------------
    // Extend methods

    /**
     * ui点击监听回调
     */
    void onClick(@IdRes int id);

    /**
     * The id and View overloads leave the listener to the implementer, while the third overload
     * takes an explicit listener.
     */
    void setOnClick(@IdRes int id);

    void setOnClick(View v);

    void setOnClick(@IdRes int id, View.OnClickListener v);

    void setText(final TextView v, final CharSequence text);

    void setText(final TextView v, final @StringRes int resid);

    void setText(@IdRes int id, CharSequence content);

    void setText(@IdRes int id, @StringRes int resid);

    /**
     * Each visibility target has two overloads: a boolean flag or an int state passed as given.
     */
    void setVisibility(View v, boolean val);

    void setVisibility(View v, int state);

    void setVisibility(@IdRes int id, boolean val);

    void setVisibility(@IdRes int id, int state);

    void setGone(View v);

    void setGone(@IdRes int id);

    void setVisible(View v);

    void setVisible(@IdRes int id);

    void setImageResource(ImageView view, @DrawableRes int resId);

    void setImageBitmap(ImageView view, Bitmap bitmap);

    void setImageDrawable(ImageView view, Drawable drawable);

}
