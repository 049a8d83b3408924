/*
 * Wraps LiveEventBus channels for the main screen, so that posters and observers share one string
 * key and one payload class per event. The two refresh channels get both a post helper and a
 * register helper. Login and logout get only register helpers, which observe the keys
 * KEY_UserLoginSuccess and KEY_LogoutEvent.
 */
package com.yb.ballworld.base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;

public class MainEventUtil {


    public static void postMainToInfoEvent(MainToInfoBean event) {
        LiveEventBus.get("KEY_MAIN_TO_INFO_REFRESH", MainToInfoBean.class).post(event);
    }

    /**
     * LiveEventBus ties this observation to owner's lifecycle. The key and the MainToInfoBean
     * class must match those used in postMainToInfoEvent, or the observer receives nothing.
     */
    public static void registerMainToInfoEvent(LifecycleOwner owner, Observer<MainToInfoBean> observer) {
        LiveEventBus.get("KEY_MAIN_TO_INFO_REFRESH", MainToInfoBean.class).observe(owner, observer);
    }


    public static void postMainNotifyInfoRefresh(MainNotifyInfoRefreshBean event) {
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_REFRESH", MainNotifyInfoRefreshBean.class).post(event);
    }

    /**
     * Uses the same key/class pairing as postMainNotifyInfoRefresh; changing one string without
     * the other silently splits the channel.
     */
    public static void registerMainNotifyInfoRefresh(LifecycleOwner owner, Observer<MainNotifyInfoRefreshBean> observer) {
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_REFRESH", MainNotifyInfoRefreshBean.class).observe(owner, observer);
    }

    public static void registerLogin(LifecycleOwner owner, Observer<UserInfo> observer) {
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(owner, observer);
    }


    public static void registerLogout(LifecycleOwner owner,Observer<LogoutEvent> observer){
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner,observer);

    }


}
