/*
 * Starts a WeChat payment and routes its result back to the listener that asked for it. pay builds
 * a key from the current time and the listener's hash and stores a weak reference to the listener
 * under that key in a static map. It then passes the key as extData with the PayReq built in
 * toWXPay. handResult, given that extData and a BaseResp, looks up the listener and reports
 * success for errCode 0 or failure otherwise.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yb.ballworld.common.sharesdk.ShareManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WechatPay implements IPay {

    private IWXAPI iwxapi;
    private PayListener listener;
    /**
     * Static, so handResult can find listeners without an instance; weak references let a listener
     * be garbage-collected, after which its result is dropped.
     */
    private static HashMap<String, WeakReference<PayListener>> hashMap = new HashMap<>();

    private void toWXPay(Context context, String extData, PayBean bean) {
        iwxapi = WXAPIFactory.createWXAPI(context, ShareManager.CONFIG.getWxId());
        iwxapi.registerApp(ShareManager.CONFIG.getWxId());

        // -110 marks a missing WeChat app, distinct from -100 for a bean of the wrong type.
        if (!iwxapi.isWXAppInstalled()) {
            if (listener != null) {
                listener.onFailure(1, -110, "未安装微信");
                return;
            }
        }

        PayReq request = new PayReq();
        // This cast is safe only because pay has already checked that the bean is a WechatPayBean.
        WechatPayBean wechatPayBean = (WechatPayBean) bean;
        request.appId = wechatPayBean.getAppId();
        request.partnerId = wechatPayBean.getPartnerId();
        request.prepayId = wechatPayBean.getPrepayId();
        // A fixed value is sent here, so the bean's own packageValue is never used.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatPayBean.getNonceStr();
        request.timeStamp = wechatPayBean.getTimeStamp();
        request.sign = wechatPayBean.getSign();
        // WeChat returns extData with the payment response, which lets handResult match the result
        // to this call's key.
        request.extData = extData;

        iwxapi.sendReq(request);
    }

    @Override
    public void pay(Activity activity, PayBean bean, PayListener listener) {
        // Any exception, including one from toWXPay, is printed and swallowed, and the listener
        // gets no callback.
        try {
            if (!(bean instanceof WechatPayBean)) {
                if (listener != null)
                    listener.onFailure(1, -100, "支付失败");
                return;
            }

            // The key is the current millis followed by the listener's hash, e.g. 1700000000000
            // and 12345 give "170000000000012345". A null listener uses 0 as its hash, so the
            // request is still sent and no callback is made.
            String extData = "" + System.currentTimeMillis() + (listener != null ? listener.hashCode() : 0);
            hashMap.put(extData, new WeakReference<>(listener));
            this.listener = listener;
            toWXPay(activity, extData, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void handResult(String result, BaseResp resp) {
        try {
            // Empty or unknown keys are ignored, and so are keys whose listener has been
            // collected.
            if (TextUtils.isEmpty(result) || !hashMap.containsKey(result)) {
                return;
            }
            WeakReference<PayListener> reference = hashMap.get(result);
            if (reference != null && reference.get() != null) {
                PayListener payListener = reference.get();
                // A null response still counts as failure -100 for a listener that was found.
                if (resp == null) {
                    payListener.onFailure(1, -100, "支付失败");
                    return;
                }
                if (resp.errCode == 0) {
                    payListener.onSuccess(1);
                } else {
                    // resp.errCode is passed through unchanged; the generic message is used only
                    // when WeChat gives no errStr.
                    String message = "支付失败";
                    if (!TextUtils.isEmpty(resp.errStr)) {
                        message = resp.errStr;
                    }
                    payListener.onFailure(1, resp.errCode, message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
