/*
 * Behaves exactly like PermissionDialog but inflates the dialog_permission_two layout. It is a
 * centred, content-width dialog on a transparent background, and it ignores back presses and
 * outside taps. The open button calls sure(), and both the delete icon and the close text call
 * cancel(). The dialog never dismisses itself, so the caller's listener must close it, and with no
 * listener set the buttons have no effect.
 */
package com.pelrorex.renralia.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dq15.app.R;

public    class  PermissionDialog2 extends Dialog {

    public Context context;
    private PermissionDialog2.SureOrCancelListener mSureOrCancelListener;

    public void setSureOrCancelListener(PermissionDialog2.SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }


    public PermissionDialog2(@NonNull Context context) {
        // Uses the default dialog theme rather than a custom style.
        super(context);

    }

    @Override
    public void onBackPressed() {


    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_two);
        try {
            setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Clears the default window background so only the inflated layout is drawn.
            window.setBackgroundDrawableResource(R.color.transparent);

            // Width follows the layout's content instead of spanning the screen.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // A failure in any earlier step is only printed, leaving the buttons without handlers.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        TextView tv_click_open = findViewById(R.id.tv_click_open);
        ImageView iv_del = findViewById(R.id.iv_del);
        TextView tv_click_close = findViewById(R.id.tv_click_close);

        tv_click_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.sure();
                }
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete icon and the close text both report cancellation through the same
                // call.
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
        tv_click_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
    }


    public interface SureOrCancelListener {

        void sure();

        void cancel();
    }


}
