/*
 * Helpers for app-wide events and navigation: posting a task-points event on LiveEventBus, opening
 * the login screen through ARouter, and holding the localized titles of the main tabs.
 */
package com.yb.ballworld.common.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.common.baseapp.BaseApplication;

/**
 * 页面跳转工具类，主要用于处理页面跳转
 */
public class NavigationUtils {

    //发送任务积分事件
    public static void toMain(String pageName) {
        // Subscribers to the KEY_TASK_INTEGRAL_EVENT key receive the page name wrapped in a
        // TaskIntegralEvent.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).post(new TaskIntegralEvent(pageName));
    }

    //跳转登录
    public static void toLogin(Activity activity) {
        // Request code 3000 lets the calling activity receive the login result in
        // onActivityResult.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(activity, 3000);
    }

    /**
     * The titles are read from resources once, when MainTab is first used. BaseApplication must be
     * available by then, and later locale changes do not update them.
     */
    public interface MainTab {
        String MATCH = BaseApplication.getApplication().getResources().getString(R.string.title_match);
        String LIVE = BaseApplication.getApplication().getResources().getString(R.string.title_live);
        String INFO = BaseApplication.getApplication().getResources().getString(R.string.title_information);
        String MATERIAL = BaseApplication.getApplication().getResources().getString(R.string.title_materials);
        String USER = BaseApplication.getApplication().getResources().getString(R.string.title_user);
    }

}
