/*
 * Base dialog fragment: subclasses supply a layout and set-up hooks, and it handles window
 * styling. The layout becomes the content view in onCreateView, and onViewCreated then calls
 * initView, initDialog, initData, setListener and observeVM in that order. Flags set through
 * showBackground, setFullScreen and setBottom are read later, in onStart and onActivityCreated, so
 * they must be set before the dialog is shown. A dismiss listener, if set, is told after each
 * dismissal.
 */
package com.yb.ballworld.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.CustomDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yb.ballworld.common.utils.ClassUtil;

/**
 * BaseDialogFragment父类
 */
public abstract class BaseDialogFragment extends CustomDialogFragment implements View.OnClickListener {
    //宿主Activity
    private AppCompatActivity mActivity;

    //内容view
    private View contentView;

    //判断是否执行过 view created 生命周期
    private boolean isViewCreated = false;

    //是否显示背景 ,false不显示背景
    private boolean isShowBackground = true;

    //是否宽度填充 true填充 false，wrap_content
    private boolean isWidthScreen = false;

    //dismiss 回调
    private OnBaseDialogDismissListener dismissListener;

    //是否底部展示
    private boolean isBottom = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is kept only when it is an AppCompatActivity; otherwise getHostActivity returns
        // null.
        if (context instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        //判断是否显示背景
        if (!isShowBackground) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.dimAmount = 0.0f;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no dialog, as when the fragment is used as a plain view, the window settings are
        // skipped.
        if (getDialog() == null) {
            return;
        }
        //设置dialog宽度
        if (isWidthScreen && getDialog().getWindow() != null) {
            // The width fills the screen while the height still wraps the content; without this
            // the window keeps its default width.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //设置底部展示
        if (isBottom && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * The dialog is made titleless here, before the fragment's view becomes its content: a window
     * feature can't be requested once content is set.
     */
    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        //设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before the hooks so they can check isViewCreated, and initDialog runs
        // after initView but before initData, so data loading sees a dialog that is already
        // configured.
        isViewCreated = true;
        initView();
        initDialog();
        initData();
        setListener();
        observeVM();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so isViewCreated reports false once the view is destroyed, until onViewCreated
        // runs again.
        isViewCreated = false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the base dismissal handling, on every dismissal, including a cancel by back
        // press or outside touch.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 获取当前宿主Activity
     *
     * @return AppCompatActivity
     */
    protected AppCompatActivity getHostActivity() {
        return mActivity;
    }

    /**
     * 根据id获取控件
     */
    protected <E extends View> E findView(@IdRes int id) {
        // Returns null before onCreateView has run instead of throwing.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    /**
     * 获取contentView
     *
     * @return View
     */
    protected View getContentView() {
        return contentView;
    }

    /**
     * 用于判断是否执行过 view created 生命周期
     *
     * @return true，已执行done，false 未执行
     */
    protected boolean isViewCreated() {
        return isViewCreated;
    }

    /**
     * 设置dismiss回调
     */
    public void setOnDismissListener(OnBaseDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showDialog(FragmentManager manager) {
        try {
            // Uses ClassUtil.getClassName() as the fragment tag; any exception from show, such as
            // one from showing after state is saved, is printed and the dialog is not shown.
            show(manager, ClassUtil.getClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        // False before the dialog is created or after it is released.
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    /**
     * 设置dialog背景
     */
    public void showBackground(boolean isShowBackground) {
        this.isShowBackground = isShowBackground;
    }

    /**
     * 设置dialog宽度填充
     */
    public void setFullScreen(boolean widthScreen) {
        isWidthScreen = widthScreen;
    }

    /**
     * 设定展示位置
     *
     * @param isBottom true 展示底部，false 展示中间
     */
    public void setBottom(boolean isBottom) {
        this.isBottom = isBottom;
    }

    protected void initDialog() {
        if (getDialog() == null) {
            return;
        }
        //可取消
        getDialog().setCancelable(true);
        //点击外部是否可以使Dialog 消失
        getDialog().setCanceledOnTouchOutside(true);
        //设置背景透明
        if (getDialog().getWindow() != null) {
            // The transparent window background leaves only the layout's own background and shape
            // visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * initView
     */
    protected abstract void initView();


    /**
     * Load data
     */
    protected abstract void initData();


    /**
     * Set up listening
     */
    protected abstract void setListener();

    @Override
    public void onClick(View v) {

    }

    /**
     * Observe the data of the ViewModel
     */
    protected void observeVM() {

    }


    /**
     * Single-method callback, fired from onDismiss.
     */
    public interface OnBaseDialogDismissListener {
        void onDismiss();
    }

}
