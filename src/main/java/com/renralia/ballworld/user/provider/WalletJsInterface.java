package com.renralia.ballworld.user.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renralia.ballworld.user.data.Amount;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.web.provider.WalletJsProvider;
import com.yb.ballworld.common.callback.ApiCallback;

import org.json.JSONObject;

/**
 * 钱包页的 JS 交互 (KEY_WEB_JS_TYPE 206): 页面取当前余额, 打开充值页。
 */
@Route(path = "/USER/WalletJsInterface")
public class WalletJsInterface implements WalletJsProvider {
    private final UserHttpApi httpApi = new UserHttpApi();
    private Context context;
    private WebView webView;

    /**
     * 当前余额, 以 {code, msg, data} 交给页面的 callback 函数
     */
    @JavascriptInterface
    public void getBalance(String callback) {
        httpApi.getCurAmount(new ApiCallback<Amount>() {
            @Override
            public void onSuccess(Amount data) {
                requestCallback(callback, 200, "", data == null ? "0" : String.valueOf(data.getBalance()));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                requestCallback(callback, errCode, errMsg, "");
            }
        });
    }

    /**
     * 充值: 钱包页 (未登录时先登录)
     */
    @JavascriptInterface
    public void toRecharge() {
        if (context instanceof Activity) {
            RouterIntent.startNotMoneyPage((Activity) context);
        }
    }

    private void requestCallback(String method, int code, String msg, String data) {
        try {
            if (webView != null && !TextUtils.isEmpty(method)) {
                JSONObject response = new JSONObject();
                response.put("code", code);
                response.put("msg", msg == null ? "" : msg);
                response.put("data", data);
                webView.loadUrl("javascript:" + method + "(" + JSONObject.quote(response.toString()) + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public void init(Context context, WebView webView, LifecycleOwner lifecycleOwner) {
        init(context, webView);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "walletJs";
    }
}
