/*
 * Runs a one-minute resend countdown on a verification-code TextView, and shows a centred
 * icon-and-message toast for login errors. start binds the views and posts the countdown runnable
 * on a main-thread Handler. Each tick repaints the button and posts itself again one second later
 * until the count reaches zero, then restores the button. removeRunable stops a running countdown.
 * The TextView tag tracks the state: "1" while counting, "2" when finished and null when stopped.
 */
package com.renralia.ballworld.user.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.user.R;

public class UserLoginUtils {

    private long mCountTime = 60;
    private TextView textView;
    private EditText editText;
    private Resources resources;
    private boolean isBorderTv = true;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Counts from 60 down to 0, giving 61 repaints one second apart, and keeps the button disabled
     * and grey throughout; the tick at 0 sets the tag and calls resetCounter instead of posting
     * again.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            textView.setText(mCountTime + "秒后重发");
            textView.setEnabled(false);
            if (isBorderTv) {
                textView.setBackgroundResource(R.drawable.user_verifycode_bg2);
            }
            textView.setTextColor(resources.getColor(R.color.color_FF999999));
            if (mCountTime > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                textView.setTag("2");
                resetCounter();
            }
            mCountTime--;
        }
    };

    /**
     * One Toast is created with the app context and reused by every showLoginError call, which
     * puts a newly inflated view into it each time.
     */
    private Toast toast = new Toast(AppUtils.getContext());

    public static class Companion {
        public static UserLoginUtils newInstance() {
            return new UserLoginUtils();
        }
    }

    public void start(TextView textView, EditText editText, Resources resources) {
        this.textView = textView;
        this.editText = editText;
        this.resources = resources;
        textView.setTag("1");
        mHandler.postDelayed(countDown, 0);
    }

    /**
     * Works like the three-argument start but also sets whether the background drawable changes;
     * the other overload keeps whatever value was last set, which is true by default.
     */
    public void start(TextView textView, EditText editText, Resources resources, boolean isBorderTv) {
        this.isBorderTv = isBorderTv;
        this.textView = textView;
        this.editText = editText;
        this.resources = resources;
        textView.setTag("1");
        mHandler.postDelayed(countDown, 0);
    }

    public void removeRunable() {
        // textView is still null if start was never called, so the setTag call would throw; the
        // catch lets removal be called at any time.
        try {
            textView.setTag(null);
            mHandler.removeCallbacks(countDown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetCounter(String... params) {
        textView.setEnabled(true);
        textView.setTextColor(resources.getColor(R.color.color_skin_main_secondary));
        if (isBorderTv) textView.setBackgroundResource(R.drawable.user_verifycode_bg);
        if (params.length > 0 && TextUtils.isEmpty(params[0])) {
            textView.setText(params[0]);
        } else {
            textView.setText(resources.getString(R.string.user_get_auth_code_again));
        }
        mCountTime = 60;
    }


    public void showLoginError(LayoutInflater layoutInflater, String msg, @DrawableRes int resId) {
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = layoutInflater.inflate(com.yb.ballworld.baselib.R.layout.view_login_error_toast, null);
        TextView textView = view.findViewById(R.id.tvToastStr);
        ImageView icon = view.findViewById(R.id.ivToastIcon);
        icon.setImageResource(resId);
        textView.setText(msg);
        toast.setView(view);
        toast.show();
    }

    public void showLoginError(LayoutInflater layoutInflater, String str) {
        // Uses a default mipmap icon when the caller supplies none.
        showLoginError(layoutInflater, str, R.mipmap.aw_dc);
    }
}
