/*
 * Signs in with a Huawei ID and turns the result into an AuthInfo for the listener. The
 * constructor builds an auth service that asks for an ID token. auth starts the Huawei sign-in
 * activity for a result with REQUEST_CODE, and the host activity must then pass the returned
 * intent to parseAuth. parseAuth reports a cancel, a failure or a success, and does nothing at all
 * if there is no listener.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthInfo;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthListener;

/**
 * 华为帐号授权：打开华为登录页（requestCode 10087），结果回到登录页的 onActivityResult 后由 parseAuth 解析。
 */
public class HWAuth implements IAuth {
    public static final int REQUEST_CODE = 10087;
    private final Activity activity;
    private final AuthListener listener;
    private HuaweiIdAuthService service;

    public HWAuth(Activity activity, AuthListener listener) {
        this.activity = activity;
        this.listener = listener;
        // setIdToken requests an ID token, which parseAuth later stores as the AuthInfo access
        // token.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .createParams();
        service = HuaweiIdAuthManager.getService(activity, authParams);
    }

    @Override
    public void auth() {
        if (activity != null && service != null) {
            activity.startActivityForResult(service.getSignInIntent(), REQUEST_CODE);
        } else if (listener != null) {
            listener.onFail(getPlatform(), 100, "授权失败");
        }
    }

    @Override
    public void parseAuth(Intent intent) {
        if (listener == null) return;
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.parseAuthResultFromIntent(intent);
        // A null task counts as a cancel, the same as a task the user cancelled.
        if (task == null || task.isCanceled()) {
            listener.onCancel(getPlatform());
            return;
        }
        // A task that ended without success gives a null account, so it falls through to the
        // failure report with code 100.
        AuthHuaweiId account = task.isSuccessful() ? task.getResult() : null;
        if (account == null) {
            listener.onFail(getPlatform(), 100, "授权失败");
            return;
        }
        AuthInfo info = new AuthInfo();
        info.setPlatform(getPlatform());
        info.setAccessToken(account.getIdToken());
        info.setOpenId(account.getOpenId());
        info.setNickName(account.getDisplayName());
        info.setAvatar(account.getAvatarUriString());
        // The nickname and avatar come straight from the account and may be null.
        listener.onSuccess(getPlatform(), info);
    }

    @Override
    public int getPlatform() {
        return 9;
    }
}
