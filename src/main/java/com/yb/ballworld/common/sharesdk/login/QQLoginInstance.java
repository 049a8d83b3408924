/*
 * Logs in through the Tencent QQ SDK. The constructor creates the Tencent instance for the app id
 * and one IUiListener, and toLogin starts the QQ login with that listener. Its callbacks carry the
 * result: a JSON response yields the access token and openid for onSuccess, while errors and
 * cancels map to onFailure and onCancel. setLoginData only reports a cancel when no intent comes
 * back, and clear drops both SDK objects so a later toLogin returns at once.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.List;

/**
 * <p>
 * Function：QQ登录
 */
public class QQLoginInstance implements LoginInstance {

    private LoginListener listener;
    private Activity mContext;
    private IUiListener qqListener;
    private Tencent tencent;

    public QQLoginInstance(Activity mContext, String appId) {
        this.mContext = mContext;
        tencent = Tencent.createInstance(appId, mContext);
        initListener();
    }

    private void initListener() {
        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The response is cast to JSONObject; a missing access_token or openid key throws
                // and is reported as a failure with code 213.
                if (response != null) {
                    JSONObject obj = (JSONObject) response;
                    try {
                        String accessToken = obj.getString("access_token");
                        String openID = obj.getString("openid");
                        if (listener != null) {
                            // Only the second argument (token) and the last (openid) are filled;
                            // the rest are empty or null.
                            listener.onSuccess(new LoginResultData("",
                                    accessToken,
                                    "",
                                    "",
                                    "",
                                    null, "",
                                    openID));
                        }
                    } catch (Exception e) {
                        listener.onFailure(213, BaseCommonConstant.Authorization_Permission_Fail);
                    }
                } else {
                    listener.onFailure(213, BaseCommonConstant.Authorization_Permission_Fail);
                }
            }

            @Override
            public void onError(UiError e) {
                if (listener != null) {
                    listener.onFailure(213, BaseCommonConstant.Authorization_Permission_Fail);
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
        // Scans every installed package for the QQ package name, compared in lower case; returns
        // false when no PackageManager is available.
        PackageManager pm = mActivity.getPackageManager();
        if (pm == null) {
            return false;
        }
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName.toLowerCase();
            if (TextUtils.equals(pn, "com.tencent.mobileqq")) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setLoginTypeListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLoginData(int requestCode, int resultCode, Intent data) {
        // A non-null intent is left unprocessed here, so success and failure reach the listener
        // only through the IUiListener callbacks.
        if (data == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
    }

    @Override
    public void toLogin() {
        if (tencent == null) {
            return;
        }
        // A still valid session is ended first, and login starts when a listener is set. Otherwise
        // nothing happens and the listener receives no callback.
        if (tencent.isSessionValid()) {
            tencent.logout(mContext);
        }
        if (mContext != null && qqListener != null && this.listener != null) {
            tencent.login(mContext, "all,get_user_info", qqListener);
        }
    }

    @Override
    public void clear() {
        // After this, toLogin returns at once because tencent is null, and the IUiListener is gone
        // too.
        if (tencent != null) {
            tencent = null;
        }
        if (qqListener != null) {
            qqListener = null;
        }
    }
}
