/*
 * Prompts logged-out viewers to log in while a stream is live. startTimer schedules the first
 * check one minute ahead. WeakRunnable shows the login dialog only if the manager still exists,
 * the user is logged out and the stream is live. Dismissing the dialog switches the definition to
 * "流畅" and schedules the next check five minutes later, so prompts repeat until login, the stream
 * ending, or onDestroy removes the pending check.
 */
package com.yb.ballworld.common.manager;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.dialog.MatchLiveLoginDialog;

import java.lang.ref.WeakReference;

public class LiveLoginManager {

    private static long T5 = 60 * 5 * 1000;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the manager, and the
     * posted checks run there.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private MatchLiveLoginDialog loginDialog;
    private static long T1 = 60 * 1000;
    private FragmentManager fragmentManager;
    private LiveVideo.OnDefinitionChangeListener changeListener;
    private boolean isLiving = true;

    public LiveLoginManager(Context context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        loginDialog = new MatchLiveLoginDialog();
        // The single runnable instance is reused for every post, so one removeCallbacks in
        // stopPost clears all of them. It holds the manager only weakly, so a queued post does not
        // keep the manager alive.
        runnable = new WeakRunnable(new WeakReference<>(this));
        loginDialog.setOnLoginClickListener(() -> {
            ARouter.getInstance().build("/USER/LoginRegisterActivity")
                    .navigation(context);
        });
        loginDialog.setOnDialogDismissListener(() -> {
            if (changeListener != null)
                changeListener.onChange("流畅", 0);
            // Every dismissal adds another five-minute post, which keeps the prompts repeating.
            handler.postDelayed(runnable, T5);
        });
    }


    public void startTimer() {
        // Each call adds one more post, so two calls lead to two checks.
        handler.postDelayed(runnable, T1);
    }


    private void show() {
        if (loginDialog == null || fragmentManager == null)
            return;
        try {
            dismiss();
            loginDialog.showDialog(fragmentManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void dismiss() {
        try {
            if (loginDialog != null)
                loginDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPost() {
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoginStateChange(boolean isLogin) {
        // A logout (false) does nothing. Prompts resume only after another startTimer call.
        if (isLogin) {
            stopPost();
            dismiss();
            if (changeListener != null) {
                changeListener.onChange("原画质", 0);
            }
        }
    }

    public void onLiveStateChange(boolean isLiving) {
        this.isLiving = isLiving;
        // Going live again does not reschedule anything by itself. The flag only gates checks that
        // are already posted.
        if (!isLiving) {
            stopPost();
            dismiss();
        }
    }

    public void onDestroy() {
        dismiss();
        stopPost();
    }

    private static class WeakRunnable implements Runnable {

        private WeakReference<LiveLoginManager> manager;

        public WeakRunnable(WeakReference<LiveLoginManager> manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            LiveLoginManager liveLoginManager = manager.get();
            // State is checked again when the post runs, so a login or the stream ending after the
            // post was queued still stops the dialog.
            if (liveLoginManager != null && !LoginManager.isLogin() && liveLoginManager.isLiving) {
                liveLoginManager.show();
            }
        }
    }


    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener definitionChangeListener) {
        this.changeListener = definitionChangeListener;
    }
}
