/*
 * Shows a full-width dialog that cannot be dismissed by the user, with a large background image, a
 * confirm button that fades in and a close icon. It reports which of the two was tapped to a
 * listener supplied by the caller. The caller sets the listener, shows the dialog and dismisses it
 * itself, because neither tap closes it.
 */
package com.yb.ballworld.config.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.ScreenUtils;

public class MajorVersionTipDialog extends Dialog {
    private SureOrCancelListener mSureOrCancelListener;

    public MajorVersionTipDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_major_version_tip);
        // Any exception in this block is only printed. Because initView is the last step, it is
        // then skipped and the buttons get no click handlers.
        try {
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // With outside touch and cancelable both off, the back key cannot close the dialog
            // either, so closing is left to the caller.
            setCancelable(false);
            window.setAttributes(params);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvSure = findViewById(R.id.tv_sure);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(1000);
        tvSure.startAnimation(alphaAnimation);
        ImageView ivBg = findViewById(R.id.iv_bg);
        // Example for the height below: a 1080 px screen gives 1080 * 866 / 750 = 1247 after
        // integer division. Multiplying before dividing keeps the precision.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // background keeps the 750:866 aspect ratio of the artwork
        int bgHeight = screenWidth * 866 / 750;
        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
        layoutParams.height = bgHeight;
        layoutParams.width = screenWidth;
        ivBg.setLayoutParams(layoutParams);
        ImgLoadUtil.loadOrigin(getContext(), R.drawable.bg_major_version_tip_gif, ivBg);
        // The listener is read at click time, so it may be set before or after show. With a null
        // listener both taps do nothing.
        tvSure.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) mSureOrCancelListener.sure();
        });
        ivClose.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) mSureOrCancelListener.cancel();
        });
    }

    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        this.mSureOrCancelListener = sureOrCancelListener;
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
