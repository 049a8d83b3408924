/*
 * Caches the signed-in user's PersonalInfo app-wide and broadcasts changes to its news-admin flag.
 * init stores the owner weakly, fetches once and wires a login event to a new fetch and a logout
 * event to a reset. getPersonalInfo returns the cache at once, starting a new request while no
 * fetch has succeeded, so it can return the empty placeholder. isAdmin remembers the last known
 * flag so that a fetch posts KEY_COMMUNITY_ADMIN_STATE_CHANGE only when the flag changes, while
 * logout posts it every time.
 */
package com.yb.ballworld.information.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.api.ZonePersonalHttApi;
import com.yb.ballworld.information.data.PersonalInfo;

import java.lang.ref.WeakReference;

public class PersonalInfoHelper {
    private static PersonalInfoHelper personalInfoHelper = new PersonalInfoHelper();

    public static PersonalInfoHelper getInstance() {
        return personalInfoHelper;
    }

    private PersonalInfoHelper() {
    }

    private PersonalInfo personalInfo = new PersonalInfo();
    private WeakReference<LifecycleOwner> mLifecycleOwner = null;
    /**
     * Set true by a successful fetch and false by a failed one; getPersonalInfo uses it to decide
     * whether to request again.
     */
    private boolean hasData = false;
    /**
     * Last known admin flag, 0 at start and after logout, compared with each fetched
     * getIsNewsAdmin.
     */
    private int isAdmin = 0; //是否是管理员

    /**
     * The request is asynchronous, so the call that starts it still returns the current, possibly
     * empty, object; the new data shows up on later calls.
     */
    public PersonalInfo getPersonalInfo() {
        if (!hasData) {
            //拿不到数据，再次执行请求
            if (mLifecycleOwner != null) {
                initPersonalInfo(mLifecycleOwner.get());
            }
        }
        return personalInfo;
    }

    public void init(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = new WeakReference<>(lifecycleOwner);
        //初始化用户信息
        initPersonalInfo(mLifecycleOwner.get());
        //监听账号信息变化
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(lifecycleOwner, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                //登录后刷新用户信息
                initPersonalInfo(mLifecycleOwner.get());
            }
        });


        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(lifecycleOwner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                //退出登录后，清空用户信息并通知管理员状态变化
                personalInfo = new PersonalInfo();
                isAdmin = 0;
                // Posts the flag of the fresh empty record regardless of the previous value.
                postAdminStateChange(personalInfo.getIsNewsAdmin());
            }
        });


    }


    private void initPersonalInfo(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        if (!LoginManager.isLogin()) {
            return;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null || userInfo.getUid() == null) {
            return;
        }

        new ZonePersonalHttApi().getPersonalInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(lifecycleOwner) {
            @Override
            public void onSuccess(PersonalInfo info) {
                if (personalInfo == null) {
                    return;
                }
                personalInfo = info;
                hasData = true;
                // Example: with isAdmin 0, a fetch returning 1 posts 1 and stores 1; a following
                // fetch returning 1 posts nothing.
                if (isAdmin != info.getIsNewsAdmin()) {
                    postAdminStateChange(info.getIsNewsAdmin());
                }
                isAdmin = info.getIsNewsAdmin();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Leaves hasData false so the next getPersonalInfo call starts another request.
                hasData = false;
            }
        });
    }

    //发送资讯管理员修改的通知
    private void postAdminStateChange(int isAdmin) {
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class).post(isAdmin);
    }


}
