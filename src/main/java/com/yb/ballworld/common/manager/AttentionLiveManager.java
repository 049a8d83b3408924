/*
 * Schedules a follow prompt dialog while a logged-in user watches. startTime runs a 310 s
 * countdown ticking every 10 s. It shows the dialog on the tick that reports 300 s left, about 10
 * s in, and again at the finish, unless closeTime has set isAtt or the dialog is already showing.
 * showListener hears true when the dialog is shown and false when the dialog is dismissed or its
 * fragment destroyed. It must be set before the countdown starts, because the callbacks call it
 * without a check.
 */
package com.yb.ballworld.common.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.common.dialog.AttentionLiveDialog;
import com.yb.ballworld.common.impl.CustomCountDownTimer;

public class AttentionLiveManager {
    /**
     * 用户单次间隔
     */
    private static final long ONCE_TIME = 10 * 1000L;
    /**
     * 30 single intervals, 300000 ms. Together with ONCE_TIME it makes the 310000 ms countdown
     * below.
     */
    private static final long TWIN_TIME = ONCE_TIME * 30;
    private AttentionLiveDialog attDialog;
    private Context mContext;
    private FragmentManager fragmentManager;
    private boolean isAtt = false;
    private int from = 0;
    private OnDialogShowType showListener;

    public AttentionLiveManager(Context context, FragmentManager fragmentManager, LifecycleOwner owner) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        init();
    }

    public void setShowListener(OnDialogShowType listener) {
        this.showListener = listener;
    }

    /**
     * @param from 进入的位置，为100时倒计时过程中不弹出关注框
     */
    public void addFromType(int from) {
        this.from = from;
    }

    public void init() {
        attDialog = new AttentionLiveDialog();
        // The dismiss listener is attached directly if the dialog already exists at this point,
        // otherwise the close is observed through the fragment manager.
        if (attDialog.getDialog() != null) {
            attDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showListener.currentType(false);
                }
            });
        } else {
            // Registered non-recursively, so only fragments held directly by this manager are
            // reported. Each init call adds one more registration.
            fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    // Compared against the current attDialog field, so once init has replaced the
                    // dialog, destroying the older one is not reported.
                    if (f == attDialog) {
                        showListener.currentType(false);
                    }
                }
            }, false);
        }
    }

    /**
     * A logged-out user gets no countdown. Calling again restarts from the full 310 s, since
     * start() drops any queued message.
     */
    public void startTime() {
        if (LoginManager.getUserInfo()!=null) {
            limitTimer.start();
        }
    }

    /**
     * 关闭倒计时
     */
    public void closeTime() {
        // Nothing here sets isAtt back to false, so the early prompt in onTick stays off even if
        // startTime is called again.
        isAtt = true;
        limitTimer.cancel();
    }

    private CustomCountDownTimer limitTimer = new CustomCountDownTimer(ONCE_TIME + TWIN_TIME,ONCE_TIME) {
        @Override
        protected void onFinish() {
            // Skips only when isAtt is set and the dialog is showing together. Otherwise the
            // dialog is shown at the finish.
            if (isAtt && attDialog.isShowing()) {
                return;
            }
            attDialog.showDialog(fragmentManager);
            showListener.currentType(true);
        }

        @Override
        protected void onTick(long count) {
            // count is the rounded time left: 310000 on the immediate first tick and 300000 on the
            // next. So only the second tick can pass this check, and from == 100 suppresses it.
            if (isAtt || count != TWIN_TIME || attDialog.isShowing() || from == 100){
                return;
            }
            attDialog.showDialog(fragmentManager);
            showListener.currentType(true);
        }
    };

    public void setAnchorData(String oid, String id, String nickName) {
        if (attDialog==null){
            return;
        }
        attDialog.setData(oid,id,nickName);
    }

    public void addAttentionListener(View.OnClickListener onAttentionListener) {
        if (attDialog==null){
            return;
        }
        attDialog.addOnAttentionListener(onAttentionListener);
    }

    public void onDismiss() {
        if (attDialog != null && attDialog.isVisible()) {
            // Only a visible dialog is dismissed, allowing state loss so the call still works
            // after the host has saved its state.
            attDialog.dismissAllowingStateLoss();
        }
    }

    public interface OnDialogShowType{
        void currentType(boolean isShow);
    }

}
