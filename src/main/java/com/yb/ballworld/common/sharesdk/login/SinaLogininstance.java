/*
 * Logs in through the Weibo SDK. The constructor creates an IWBAPI, registers the app with the
 * given key, the fixed redirect URL and the scope, and builds the WbAuthListener. toLogin starts
 * authorization with that listener, setLoginData forwards activity results to authorizeCallback,
 * and the listener turns the outcome into success, failure or cancel on LoginListener.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

/**
 * <p>
 * Function：新浪登录
 */
public class SinaLogininstance implements LoginInstance {
    private IWBAPI mWBAPI;
    private LoginListener listener;
    private Activity activity;
    private WbAuthListener sinaListener;
    /***新浪微博scope参数，传入相应scope才能获取指定用户信息*/
    private static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";
    /***新浪微博
     * 用于获取微博信息流等操作，只有传递了REDIRECT_URL，
     * 并在新浪微博开发者中心添加了相应的重定向地址，才能调用微博信息流等接口*/
    private static final String REDIRECT_URL = "http://www.sina.com";
    /**
     * Static, so it is shared by all instances. createWBAPI runs for every instance built, since
     * mWBAPI belongs to each instance.
     */
    private static boolean isInit = false;

    /**
     * Exceptions here are only printed, which can leave mWBAPI or sinaListener unset for the
     * methods below, and those methods use mWBAPI directly.
     */
    public SinaLogininstance(Activity activity, String weiboId) {
        this.activity = activity;
        try {
            if (!isInit || mWBAPI == null) {
                mWBAPI = WBAPIFactory.createWBAPI(activity);
                isInit = true;
            }
            AuthInfo authInfo = new AuthInfo(activity, weiboId, REDIRECT_URL, SCOPE);
            mWBAPI.registerApp(activity, authInfo);
            mWBAPI.setLoggerEnable(true);
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initListener() {
        sinaListener = new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                if (listener != null) {
                    // The access token goes in the first argument, the refresh token in the third
                    // and the uid in the fourth; the rest stay empty or null.
                    listener.onSuccess(new LoginResultData(oauth2AccessToken.getAccessToken(),
                            "",
                            oauth2AccessToken.getRefreshToken(),
                            oauth2AccessToken.getUid(),
                            "",
                            null, "",
                            ""));
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (listener != null) {
                    // Any SDK error becomes failure code 213 with a fixed message; the UiError
                    // details are not passed on.
                    listener.onFailure(213, "授权失败");
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };

    }

    @Override
    public boolean isInstall(Activity mActivity) {
        return mWBAPI.isWBAppInstalled();
    }

    @Override
    public void setLoginTypeListener(LoginListener listener) {
        this.listener = listener;

    }

    /**
     * Must receive the activity result of the authorize call started by toLogin; the SDK then
     * calls back into sinaListener.
     */
    @Override
    public void setLoginData(int requestCode, int resultCode, Intent data) {
        //回调
        mWBAPI.authorizeCallback(requestCode, resultCode, data);
    }

    @Override
    public void toLogin() {
        mWBAPI.authorize(sinaListener);
    }

    @Override
    public void clear() {
        // Only the auth listener is dropped; mWBAPI is kept.
        if (sinaListener != null) {
            sinaListener = null;
        }
    }
}
