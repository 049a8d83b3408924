/*
 * Runs WeChat login through the WeChat open SDK. The constructor creates and registers an API
 * handle with the app id from ShareManager's config, and auth sends an authorization request to
 * the WeChat app. parseAuth later feeds the intent that comes back into the SDK, whose handler
 * turns the response into a success, cancel or failure callback. Every failure reaches the
 * listener as onFail with code 100.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.sharesdk.ShareManager;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthInfo;
import com.yb.ballworld.common.thirdparty.thirdAuth.AuthListener;

public class WechatAuth implements IAuth {
    private AuthListener listener;
    private IWXAPI wechatApi;

    public WechatAuth(Activity activity, AuthListener listener) {
        this.listener = listener;
        // The third argument turns off the SDK's signature check; the same app id is then
        // registered.
        wechatApi = WXAPIFactory.createWXAPI(activity, ShareManager.CONFIG.getWxId(), false);
        wechatApi.registerApp(ShareManager.CONFIG.getWxId());
    }

    @Override
    public void auth() {
        if (wechatApi != null) {
            // When WeChat is not installed, the listener gets the not-installed message and no
            // request is sent.
            if (!wechatApi.isWXAppInstalled()) {
                if (null != listener) {
                    listener.onFail(getPlatform(),100,"微信未安装");
                }
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // This state value comes back in the response, where it is only logged.
            req.state = "wx_login";
            wechatApi.sendReq(req);
        } else {
            if (null != listener) {
                listener.onFail(getPlatform(),100,"授权失败");
            }
        }
    }

    @Override
    public void parseAuth(Intent data) {
        // Without a listener there is nobody to report to, so the intent is not handled at all.
        if (null == listener) return;
        if (data == null) {
            listener.onFail(getPlatform(),100, "授权失败");
            return;
        }
        wechatApi.handleIntent(data, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                if (baseReq != null && baseReq instanceof SendAuth.Req) {
                    int type = baseReq.getType();
                    Logan.i("0xAuth/wechat", "type=" + type);
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
                if (baseResp == null || !(baseResp instanceof SendAuth.Resp)) {
                    listener.onFail(getPlatform(),100, "授权失败");
                    return;
                }
                int type = baseResp.getType();
                int errCode = baseResp.errCode;
                String errMsg = DefaultV.stringV(baseResp.errStr);
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String state = DefaultV.stringV(resp.state);
                // 授权码不写入日志
                String code = TextUtils.isEmpty(resp.code) ? "" : "***";
                Logan.i("0xAuth/wechat", "type=" + type + "errcode=" + errCode + "/msg=" + errMsg + "/state=" + state + "/code=" + code);
                // Success needs a send-auth response with ERR_OK and a non-empty code; that code
                // is placed in both the access-token and open-id fields of AuthInfo.
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String authCode = resp.code;
                    if (TextUtils.isEmpty(authCode)) {
                        listener.onFail(getPlatform(),100, "授权失败");
                    } else {
                        AuthInfo info = new AuthInfo();
                        info.setPlatform(getPlatform());
                        info.setAccessToken(authCode);
                        info.setOpenId(authCode);
                        listener.onSuccess(getPlatform(),info);
                    }
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel(getPlatform());
                } else {
                    listener.onFail(getPlatform(),100, "授权失败");
                }
            }
        });
    }

    @Override
    public int getPlatform() {
        // Matches case 7 in AuthFactory, which builds this class.
        return 7;
    }
}
