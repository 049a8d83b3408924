/*
 * Runs a third-party login as a process-wide singleton. toLogin records the listener and platform
 * code, then starts ThirdLoginActivity with the platform code as the request code. action, given
 * an activity, picks a LoginInstance for that code, checks that the app is installed and starts
 * the login. setLoginData and handleResult pass activity results back in. clear drops both the
 * instance and the singleton.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.sharesdk.login.DefaultLoginInstance;
import com.yb.ballworld.common.sharesdk.login.HuaweiLoginInstance;
import com.yb.ballworld.common.sharesdk.login.LoginInstance;
import com.yb.ballworld.common.sharesdk.login.LoginListener;
import com.yb.ballworld.common.sharesdk.login.QQLoginInstance;
import com.yb.ballworld.common.sharesdk.login.SinaLogininstance;
import com.yb.ballworld.common.sharesdk.login.WechatLoginInstance;

public class LoginUtil {
    /**
     * Created in action; null until then, so setLoginData and clear do nothing before that call.
     */
    private LoginInstance loginInstance;
    private LoginListener listener;

    private static LoginUtil loginUtil;
    /**
     * Set only by handleResult, and only when resultCode is not RESULT_OK and a login instance
     * exists.
     */
    private Intent resultIntent = null;
    private int mPlatform; //登录第三方渠道
    /**
     * Both early failures report code 213 with the permission-failure text; with no listener the
     * call is ignored.
     */
    public void handleResult(Intent intent, int resultCode) {
        if (listener == null)
            return;
        if (resultCode == Activity.RESULT_OK) {
            listener.onFailure(213, BaseCommonConstant.Permission_Fail);
            return;
        }
        if (loginInstance == null) {
            listener.onFailure(213, BaseCommonConstant.Permission_Fail);
            return;
        }
        resultIntent = intent;
    }

    public void action(Activity activity) {
        // With no listener from toLogin, there is no one to notify, so the host activity is just
        // closed.
        if(listener == null){
            activity.finish();
            return;
        }
        loginInstance = getLoginInstance(mPlatform, activity);

        // Unknown platform codes get the generic message; the four known codes get their own
        // not-installed text, and the activity is finished after reporting.
        if (!loginInstance.isInstall(activity)) {
            String message = "检查是否安装App";
            if (mPlatform == 8) {
                message = BaseCommonConstant.QQ_No_Install;
            } else if (mPlatform == 7) {
                message = BaseCommonConstant.Wechat_No_Install;
            } else if (mPlatform == 10) {
                message = BaseCommonConstant.Sina_No_Install;
            } else if (mPlatform == 9) {
                message = BaseCommonConstant.HuaWei_No_Install;
            }
            listener.onFailure(213, message);
            activity.finish();
            return;
        }

        loginInstance.setLoginTypeListener(listener);
        loginInstance.toLogin();
    }

    private LoginInstance getLoginInstance(int mPlatform, Activity activity) {
        switch (mPlatform) {
            case 8:
                return new QQLoginInstance(activity, ShareManager.CONFIG.getQqId());
            case 7:
                return new WechatLoginInstance(activity, ShareManager.CONFIG.getWxId());
            case 10:
                return new SinaLogininstance(activity, ShareManager.CONFIG.getWeiboId());
            case 9:
                return new HuaweiLoginInstance(activity);
            default:
                // Codes other than 7–10 fall back to DefaultLoginInstance instead of failing.
                return new DefaultLoginInstance();
        }
    }

    public static LoginUtil getI() {
        if (loginUtil == null) {
            synchronized (LoginUtil.class) {
                if (loginUtil == null) {
                    loginUtil = new LoginUtil();
                }
            }
        }
        return loginUtil;
    }

    public void toLogin(Activity activity, int platform, LoginListener listener) {
        this.listener = listener;
        this.mPlatform = platform;
        Intent intent = ThirdLoginActivity.newInstance(activity, platform);
        // The platform code doubles as the request code, so the result can be matched to the
        // platform it came from.
        activity.startActivityForResult(intent, platform);
    }

    /**
     * After this, the next getI call builds a fresh LoginUtil, so listener, platform and result
     * intent start empty.
     */
    public void clear() {
        if (loginInstance != null)
            loginInstance.clear();

        if (loginUtil != null) {
            loginUtil = null;
        }
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    public void setLoginData(int requestCode, int resultCode, Intent data) {
        if (loginInstance != null)
            loginInstance.setLoginData(requestCode, resultCode, data);
    }

    public int getmPlatform() {
        return mPlatform;
    }

}
