/*
 * Logs in through the WeChat open SDK. The constructor creates and registers an IWXAPI for the app
 * id, and toLogin sends an auth request. setLoginData lets the SDK decode a returned intent and
 * turns its response into success, cancel or failure on the listener.
 */
package com.yb.ballworld.common.sharesdk.login;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>
 * Function：微信登录
 */
public class WechatLoginInstance implements LoginInstance {
    private LoginListener listener;
    private IWXAPI wechatApi;

    public WechatLoginInstance(Activity activity, String wxAppId) {
        // Passing false turns off the SDK's signature check.
        wechatApi = WXAPIFactory.createWXAPI(activity, wxAppId, false);
        wechatApi.registerApp(wxAppId);
    }


    @Override
    public boolean isInstall(Activity mActivity) {
        return wechatApi.isWXAppInstalled();
    }

    @Override
    public void setLoginTypeListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called without a null check, so it must be set before any result arrives.
     */
    @Override
    public void setLoginData(int requestCode, int resultCode, Intent data) {
        //回调
        if (data == null) {
            listener.onCancel();
            return;
        }

        wechatApi.handleIntent(data, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // On success the response is a SendAuth.Resp; its authorization code is
                        // passed as both the second and the last argument.
                        String token = ((SendAuth.Resp) baseResp).code;
                        // 成功
                        listener.onSuccess(new LoginResultData("", token, "",  "", "", null, "",
                                token));

                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        // 取消授权
                        listener.onCancel();

                        break;
                    // Any other error code, such as a denied request, is reported as a failure
                    // with code 213.
                    default:
                        // 失败
                         listener.onFailure(213, "授权失败");
                        break;
                }

            }
        });
    }

    @Override
    public void toLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope and tags the request with a fixed state string.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        wechatApi.sendReq(req);
    }

    @Override
    public void clear() {
        // After clear every other method dereferences a null wechatApi, so the instance cannot be
        // used again.
        if (wechatApi != null) {
            wechatApi = null;
        }
    }

}
