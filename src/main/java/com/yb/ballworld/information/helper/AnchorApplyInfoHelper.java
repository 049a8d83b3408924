/*
 * Keeps one app-wide cached anchor-application record for the signed-in user and answers whether
 * that user is an anchor. init stores the lifecycle owner weakly, fetches once, fetches again on
 * each login event and resets the cache on each logout event. getAnchorApplyInfo answers from the
 * cache when it already says anchor, otherwise it requests again through initAnchorApplyInfo,
 * which does nothing until init has stored an owner.
 */
package com.yb.ballworld.information.helper;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.api.ZonePersonalHttApi;
import com.yb.ballworld.information.data.PersonalInfo;

import java.lang.ref.WeakReference;

public class AnchorApplyInfoHelper {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static AnchorApplyInfoHelper anchorApplyInfoHelper = new AnchorApplyInfoHelper();

    public static AnchorApplyInfoHelper getInstance() {
        return anchorApplyInfoHelper;
    }

    private AnchorApplyInfoHelper() {
    }

    /**
     * Starts as an empty PersonalInfo rather than null and is replaced by each successful fetch or
     * reset on logout.
     */
    private PersonalInfo anchorApplyInfo = new PersonalInfo();
    /**
     * Held weakly so the singleton does not keep the owner alive; it is null before init, and once
     * the owner is collected get() returns null and fetches stop silently.
     */
    private WeakReference<LifecycleOwner> mLifecycleOwner = null;

    public interface OnCallback {
        void success(boolean isAnchor);

        void fail(String msg);
    }

    /**
     * Only a positive answer is served from the cache; a cached non-anchor record triggers a new
     * request on every call. Before init, onCallback is never called at all.
     */
    public void getAnchorApplyInfo(OnCallback onCallback) {
        if (anchorApplyInfo != null && anchorApplyInfo.isAnchor()) {
            if (onCallback != null) {
                onCallback.success(true);
            }
        } else {
            if (mLifecycleOwner != null) {
                initAnchorApplyInfo(mLifecycleOwner.get(), onCallback);
            }
        }
    }

    /**
     * Both observers are bound to lifecycleOwner, so LiveEventBus stops delivering to them once
     * that owner is destroyed.
     */
    public void init(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = new WeakReference<>(lifecycleOwner);
        //初始化主播申请信息
        initAnchorApplyInfo(mLifecycleOwner.get(), null);
        //监听账号信息变化
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(lifecycleOwner, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                //登录后刷新主播申请信息
                initAnchorApplyInfo(mLifecycleOwner.get(), null);
            }
        });


        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(lifecycleOwner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                //退出登录后，清空主播申请信息
                anchorApplyInfo = new PersonalInfo();

            }
        });
    }


    /**
     * Each of the three early returns skips the request without calling onCallback, so a caller
     * gets neither success nor fail when there is no owner, no login or no uid.
     */
    private void initAnchorApplyInfo(LifecycleOwner lifecycleOwner, OnCallback onCallback) {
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

        // The uid is joined to an empty string to pass it to the request as a String.
        new ZonePersonalHttApi().getAnchorApplyInfo("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(lifecycleOwner) {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                if (anchorApplyInfo == null) {
                    return;
                }
                // The server's record replaces the cache, so a later getAnchorApplyInfo can answer
                // from it without a request if it says anchor.
                anchorApplyInfo = personalInfo;
                if (onCallback != null) {
                    onCallback.success(personalInfo.isAnchor());
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (onCallback != null) {
                    // An empty or null server message is replaced by the shared connection-failure
                    // text, so fail always receives a message.
                    onCallback.fail(TextUtils.isEmpty(message) ? BaseCommonConstant.Net_Had_Error_Connect_Fail : message);
                }
            }
        });
    }
}
