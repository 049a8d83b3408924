/*
 * A process-wide singleton that fetches mission data for the activity passed to init and
 * reschedules itself. On success it re-arms a timer for just past the next day boundary and opens
 * MissionActivity when a check-in should be shown. On failure it retries after 30 seconds. init
 * must run before check does anything, and clear cancels the pending re-check.
 */
package com.yb.ballworld.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.common.activity.MissionActivity;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.data.bean.MissionBaseBean;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.data.FollowedHttpApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MissionManager {
    private static MissionManager instance;
    /**
     * Holding the owner weakly means the singleton does not keep the activity alive. The owner
     * also scopes the request callback.
     */
    private WeakReference<LifecycleOwner> reference;
    private FollowedHttpApi httpApi = new FollowedHttpApi();
    private long refreshTime = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that first creates the instance.
     */
    private Handler timeHandler =new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The timer only re-runs check while an owner reference is set. Because check re-arms
            // the timer on both success and failure, the polling continues until clear is called.
            if (reference != null) {
                check();
            }
        }
    };

    public void init(Activity activity) {
        // An activity that is not a LifecycleOwner leaves any earlier reference in place.
        if (activity instanceof LifecycleOwner) {
            reference = new WeakReference<>((LifecycleOwner) activity);
        }
    }

    public static MissionManager getInstance() {
        if (instance == null) {
            instance = new MissionManager();
        }
        return instance;
    }

    public void check() {
        // The request is skipped when the user is logged out and the owner is still reachable.
        if (!LoginManager.isLogin() && reference != null && reference.get() != null) {
            return;
        }
        if (reference == null) {
            return;
        }
        httpApi.getMissionData(new LifecycleCallback<MissionBaseBean>(reference.get()) {

            @Override
            public void onSuccess(MissionBaseBean bean) {
                // A check-in is shown only if there is a non-empty task list, a check-in value
                // object with a non-empty checkIn, and isShow equal to "1".
                boolean showCheckIn = bean != null && bean.getTaskList() != null && !bean.getTaskList().isEmpty() && bean.getUserCheckInVO() != null &&
                        !TextUtils.isEmpty(bean.getUserCheckInVO().getCheckIn()) && bean.getUserCheckInVO().getIsShow().equals("1");
                // Removing the pending runnable first leaves at most one scheduled re-check.
                clear();
                refreshTime = getLastTime();
                timeHandler.postDelayed(runnable, refreshTime);
                if (showCheckIn) {
                    if (reference != null && reference.get() != null) {
                        LifecycleOwner owner = reference.get();
                        if (owner instanceof Activity) {
                            MissionActivity.goActivity((Context) owner, (ArrayList) bean.getTaskList(), bean.getUserCheckInVO().getCheckIn());
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                clear();
                // A failed request retries after 30,000 ms.
                refreshTime = 30 * 1000;
                timeHandler.postDelayed(runnable, refreshTime);
            }
        });
    }

    /**
     * The date of server time plus 24 hours is formatted and then parsed back. If the pattern
     * keeps only the date, this gives the next midnight. For example, at 22:00 that is 7,200,000
     * ms away, and adding 10,000 gives a delay of 7,210,000 ms.
     */
    private long getLastTime() {
        long baseTime = ResourceConfigApi.getCurrentServerTime();
        String nextDay = DateUtil.millisToDate(baseTime + 24 * 60 * 60 * 1000, BaseCommonConstant.Java_Long_Time_Format_Y_M_D);
        long nextTime = DateUtil.dateToMillis(nextDay, BaseCommonConstant.Java_Long_Time_Format_Y_M_D);
        long lastTime = nextTime - baseTime;
        return lastTime + 10000;
    }

    public void clear() {
        if (timeHandler != null && runnable != null) {
            timeHandler.removeCallbacks(runnable);
        }
    }

}
