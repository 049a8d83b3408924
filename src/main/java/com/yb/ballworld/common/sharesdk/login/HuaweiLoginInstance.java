/*
 * Signs in with a Huawei ID through HMS. The constructor builds an auth service that asks for an
 * ID token, toLogin launches its sign-in screen for a result, and setLoginData turns the returned
 * intent into a success, cancel or failure on the listener. clear drops the service, after which
 * toLogin does nothing.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * <p>
 * Function：华为登录
 */
public class HuaweiLoginInstance implements LoginInstance {
    private Activity activity;
    private HuaweiIdAuthService service;
    private LoginListener listener;


    public HuaweiLoginInstance(Activity activity) {
        this.activity = activity;
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .createParams();
        service = HuaweiIdAuthManager.getService(activity, authParams);


    }

    @Override
    public void setLoginTypeListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Request and result codes are ignored and only the intent is parsed; the listener is called
     * without a null check, so setLoginTypeListener must come first.
     */
    @Override
    public void setLoginData(int requestCode, int resultCode, Intent data) {
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        if (authHuaweiIdTask == null) {
            return;
        }
        // Argument positions follow the LoginResultData constructor; the first is left empty here,
        // whereas the Sina login puts its access token there.
        if (authHuaweiIdTask.isSuccessful()) {
            AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
            if (huaweiAccount == null) {
                listener.onFailure(213, BaseCommonConstant.Authorization_Permission_Fail);
                return;
            }
            // 成功
            listener.onSuccess(new LoginResultData("",
                    huaweiAccount.getIdToken(),
                    huaweiAccount.getAccessToken(),
                    huaweiAccount.getUid(),
                    huaweiAccount.getAvatarUriString(),
                    huaweiAccount.getAvatarUri(),
                    huaweiAccount.getDisplayName(),
                    huaweiAccount.getOpenId()));


        } else if (authHuaweiIdTask.isCanceled()) {
            // 取消授权
            listener.onCancel();
        } else if (authHuaweiIdTask.isComplete()) {
            // A completed task whose exception message lacks "13: " is a failure; no exception, or
            // a message containing "13: ", is reported as a cancel.
            if (authHuaweiIdTask.getException() != null
                    && !authHuaweiIdTask.getException().getMessage().contains("13: ")) {
                listener.onFailure(213, BaseCommonConstant.Authorization_Permission_Fail);
            } else {
                listener.onCancel();
            }
        } else {
            // 失败
            listener.onFailure(213, BaseCommonConstant.Authorization_Permission_Fail);
        }
    }

    @Override
    public void toLogin() {
        if (activity != null && service != null) {
            Intent intent = service.getSignInIntent();
            // Request code 9 is fixed; the activity's onActivityResult has to pass the result on
            // to setLoginData for the listener to hear anything.
            activity.startActivityForResult(intent, 9);
        }
    }

    @Override
    public void clear() {
        if (service != null) {
            service = null;
        }
    }

    @Override
    public boolean isInstall(Activity mActivity) {
        // Always true; no check for HMS is made here.
        return true;
    }
}
