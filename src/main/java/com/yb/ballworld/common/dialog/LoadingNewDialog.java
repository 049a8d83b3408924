/*
 * Shows a full-screen, transparent, undimmed loading dialog over the activity that ActivityHelper
 * reports as top. The dialog has an optional text, an optional icon, and an image that spins
 * without end. The chained setters only store the text and icon. onCreate inflates the layout,
 * copies those values into the views and builds the rotation animator. onStart and onStop then
 * restart and cancel that shared animator each time the dialog is shown or hidden. Because
 * onCreate runs once per instance, the setters must be called before the first show.
 */
package com.yb.ballworld.common.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ActivityHelper;

public class LoadingNewDialog extends Dialog {

    private int iconResId;
    private String contentText;

    private ImageView loadingIv;
    private TextView contentTv;
    private ObjectAnimator rotateAnimator;

    /**
     * The window is made transparent with a dim amount of 0, so nothing behind the dialog is
     * darkened while it is up.
     */
    public LoadingNewDialog() {
        super(ActivityHelper.getTopActivity());
        WindowManager.LayoutParams decorLp = getWindow().getAttributes();
        decorLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        decorLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        decorLp.gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setDimAmount(0f);

    }

    /**
     * If the dialog is already showing, it is dismissed first and then shown again. onStop
     * therefore cancels the spinner, and onStart starts it again from 0 degrees.
     */
    public void showDialog(){
        if(isShowing()){
            dismiss();
        }
        show();
    }

    public void hideDialog(){
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already started the animator, so isStarted is true and
        // the animator is left alone. After an onStop cancel, the animator is restarted here.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_loading_new);
        initView();
        initData();
    }

    protected void initView() {
        loadingIv = findViewById(R.id.iv_common_dialog_loading);
        contentTv = findViewById(R.id.tv_common_dialog_text);
    }

    /**
     * Null or empty text and an icon id of 0 or less leave the layout's own text and image in
     * place.
     */
    protected void initData() {
        if (!TextUtils.isEmpty(contentText)){
            contentTv.setText(contentText);
        }

        if (iconResId > 0){
            loadingIv.setImageResource(iconResId);
        }
        startRotateAnim(loadingIv);
    }

    public LoadingNewDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public LoadingNewDialog setIconResId(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    /**
     * 开始旋转
     */
    private void startRotateAnim(ImageView view) {
        if (view == null){
            return;
        }
        // The image turns linearly from 0 to 359 degrees every 1200 ms, about 300 degrees a
        // second, and repeats forever. Ending at 359 keeps the last frame from matching the first
        // frame at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 359f)
                .setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        rotateAnimator = animator;
    }

}
