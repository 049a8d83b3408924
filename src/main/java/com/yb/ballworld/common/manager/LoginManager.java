/*
 * Keeps the signed-in user's profile as a static in-memory copy backed by SpUtil storage, so login
 * state survives restarts. setUserInfo writes the whole profile as Gson JSON, plus several fields
 * under their own keys. getUserInfo reloads that JSON lazily when the memory copy is empty, and
 * isLogin relies on it. logout drops the memory copy and removes the stored keys. The single-field
 * setters and getters read and write those same keys directly.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.SpUtil;

public class LoginManager {
    /**
     * Lazily filled from the stored JSON by getUserInfo and cleared by logout; getUid reads it
     * directly without that reload.
     */
    private static UserInfo mUserInfo;
    /**
     * Plain in-memory flag: it is not persisted and logout does not touch it.
     */
    private static boolean sendLogoutEvent;

    public static boolean isSendLogoutEvent() {
        return sendLogoutEvent;
    }

    public static void setSendLogoutEvent(boolean sendLogoutEvent) {
        LoginManager.sendLogoutEvent = sendLogoutEvent;
    }

    public static void setUserInfo(UserInfo userInfo) {
        // A null argument is ignored rather than treated as a logout, so it never clears existing
        // data.
        if (null == userInfo) return;
        mUserInfo = userInfo;
        SpUtil.put("SP_COMMON_USER_INFO", new Gson().toJson(userInfo));
        SpUtil.put("SP_COMMON_USER_ID", userInfo.getUid().longValue());
        SpUtil.put("SP_COMMON_USERNAME", userInfo.getUserName());

        // Optional fields are written only when non-empty, so an empty value leaves any earlier
        // stored value in place rather than erasing it.
        if (!TextUtils.isEmpty(userInfo.getToken()))
            SpUtil.put("SP_COMMON_TOKEN", userInfo.getToken());
        if (!TextUtils.isEmpty(userInfo.getTicket()))
            SpUtil.put("SP_COMMON_TICKET", userInfo.getTicket());
        if (!TextUtils.isEmpty(userInfo.getInviteUrl()))
            SpUtil.put("SP_COMMON_INVITE_URL", userInfo.getInviteUrl());
        if (!TextUtils.isEmpty(userInfo.getImg()))
            SpUtil.put("SP_COMMON_AVATAR_URL", userInfo.getImg());
        if (!TextUtils.isEmpty(userInfo.getAreaNo()))
            SpUtil.put("SP_COMMON_AREA_CODE", userInfo.getAreaNo());
        if (!TextUtils.isEmpty(userInfo.getMobile()))
            SpUtil.put("SP_COMMON_PHONE_NUM", userInfo.getMobile());
    }

    @Nullable
    public static UserInfo getUserInfo() {
        // The stored JSON is parsed only while the memory copy is null; if it is missing or fails
        // to parse, null is returned and the read is tried again on the next call.
        if (null == mUserInfo) {
            String userString = SpUtil.getString("SP_COMMON_USER_INFO");
            try {
                if (!TextUtils.isEmpty(userString)) {
                    mUserInfo = new Gson().fromJson(userString, UserInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUserInfo;
    }

    public static boolean isLogin() {
        return null != getUserInfo();
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Clearing the memory copy first makes isLogin turn false; the phone number and anchor
        // keys are not among those removed.
        mUserInfo = null;
        SpUtil.remove("SP_COMMON_USER_INFO");
        SpUtil.remove("SP_COMMON_USER_ID");
        SpUtil.remove("SP_COMMON_USERNAME");
        SpUtil.remove("SP_COMMON_TOKEN");
        SpUtil.remove("SP_COMMON_TICKET");
        SpUtil.remove("SP_COMMON_INVITE_URL");
        SpUtil.remove("SP_COMMON_AVATAR_URL");
        SpUtil.remove("SP_COMMON_USER_WEALTH");
        SpUtil.remove("SP_COMMON_AREA_CODE");
    }

    public static void setUserWealth(UserWealth wealth) {
        // Null removes the stored wealth instead of storing an empty value.
        if (null == wealth) {
            SpUtil.remove("SP_COMMON_USER_WEALTH");
        } else {
            SpUtil.put("SP_COMMON_USER_WEALTH", wealth);
        }
    }

    public static UserWealth getUserWealth() {
        return SpUtil.getParcelable("SP_COMMON_USER_WEALTH", UserWealth.class);
    }

    public static void setUserAnchor(UserAnchor anchor) {
        if (null == anchor) {
            SpUtil.remove("SP_COMMON_USER_ANCHOR");
        } else {
            SpUtil.put("SP_COMMON_USER_ANCHOR", anchor);
        }
    }

    public static UserAnchor getUserAnchor() {
        return SpUtil.getParcelable("SP_COMMON_USER_ANCHOR", UserAnchor.class);
    }

    public static long getUid() {
        long uid = 0;
        // Uses the memory copy only, so before getUserInfo has loaded it this returns 0 even when
        // a user is stored.
        if (mUserInfo != null) {
            uid = mUserInfo.getUid();
        }
        return uid;
    }

    public static void setInviteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            SpUtil.remove("SP_COMMON_INVITE_URL");
        } else {
            SpUtil.put("SP_COMMON_INVITE_URL", url);
        }
    }

    public static String getInviteUrl() {
        return SpUtil.getString("SP_COMMON_INVITE_URL");
    }

    public static void setToken(String token) {
        // An empty or null token removes the key, so this setter also clears it; setTicket,
        // setInviteUrl and setPhoneNum follow the same rule.
        if (TextUtils.isEmpty(token)) {
            SpUtil.remove("SP_COMMON_TOKEN");
        } else {
            SpUtil.put("SP_COMMON_TOKEN", token);
        }
    }

    public static String getToken() {
        return SpUtil.getString("SP_COMMON_TOKEN");
    }

    public static void setTicket(String ticket) {
        if (TextUtils.isEmpty(ticket)) {
            SpUtil.remove("SP_COMMON_TICKET");
        } else {
            SpUtil.put("SP_COMMON_TICKET", ticket);
        }
    }

    public static String getUserDeviceId() {
        String userId = null;

        if (null != getUserInfo()) {
            userId = getUserInfo().getUid() + "";
        }


        // With no user it falls back to the device identifier, so the result identifies either the
        // account or the device.
        if (TextUtils.isEmpty(userId)) {
            userId = AppUtils.getDeviceId32();
        }
        return userId;
    }

    public static String getTicket() {
        return SpUtil.getString("SP_COMMON_TICKET");
    }

    public static String getAreaCode() {
        String code = SpUtil.getString("SP_COMMON_AREA_CODE");
        // A missing or empty stored code falls back to "86".
        return TextUtils.isEmpty(code) ? "86" : code;
    }

    public static void setPhoneNum(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            SpUtil.remove("SP_COMMON_PHONE_NUM");
        } else {
            SpUtil.put("SP_COMMON_PHONE_NUM", mobile);
        }
    }

    public static String getPhoneNum() {
        return SpUtil.getString("SP_COMMON_PHONE_NUM");
    }
}
