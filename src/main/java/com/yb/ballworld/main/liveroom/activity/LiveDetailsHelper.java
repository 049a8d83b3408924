package com.yb.ballworld.main.liveroom.activity;

import android.app.Activity;

import com.yb.ballworld.common.utils.NavigationUtils;

/**
 * Small helpers of the live room screens.
 */
public class LiveDetailsHelper {

    public static void toLogin(Activity activity) {
        NavigationUtils.toLogin(activity);
    }
}
