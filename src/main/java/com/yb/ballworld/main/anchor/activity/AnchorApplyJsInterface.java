/*
 * Bridges JavaScript in the anchor-application web page to its hosting AnchorApplyWebActivity,
 * which init captures by casting the supplied Context. Most bridge methods first check that the
 * activity is set and not finishing, then forward the call. Camera and album requests, loading
 * indicators, toasts, title changes and back-callback changes go to the activity. forward opens a
 * new WebActivity and login routes to the login screen. WebView invokes these methods off the main
 * thread, so the ones that touch views hop onto it with runOnUiThread. back finishes the activity
 * and broadcasts a state-change event that AnchorApplyResultActivity listens for, and
 * getAnchorApplySaveParams hands the page the current user id and token as JSON.
 */
package com.yb.ballworld.main.anchor.activity;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.web.provider.AnchorApplyJsProvider;
import com.yb.ballworld.common.manager.LoginManager;

import org.json.JSONObject;

/**
 * Registered as an ARouter route so the provider can be obtained through ARouter by path instead
 * of by class.
 */
@Route(path = "/LIVE/AnchorApplyJsInterface")
public class AnchorApplyJsInterface implements AnchorApplyJsProvider {

    private WebView webView;
    /**
     * Set only by init(Context); it stays null if the Context was not an AnchorApplyWebActivity,
     * which turns every activity-forwarding call below into a no-op.
     */
    private AnchorApplyWebActivity webActivity;

    @JavascriptInterface
    @Override
    public void back() {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.finish();
            }
            // Posted even when the activity was already gone, so AnchorApplyResultActivity still
            // reloads the review state after the page reports it is done.
            LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class).post(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void forward(String path, String title) {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                WebActivity.start(webActivity, path, title, true, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void forward(String path) {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                // Same as the two-argument form but always uses a fixed title string.
                WebActivity.start(webActivity, path, "示例平台协议", true, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void runCamera(String type) {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.startOpenCamera(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void runAlbum(String type) {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.startOpenAlbum(type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public String getAnchorApplySaveParams() {
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The token falls back to the UserInfo copy only when LoginManager's own token is
            // empty. For example, a logged-in user with an empty LoginManager token but a stored
            // user token yields both userId and that stored token.
            String token = LoginManager.getToken();
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                jsonObject.put("userId", userInfo.getUid());
                if (TextUtils.isEmpty(token)) {
                    token = userInfo.getToken();
                }
            }
            // Android's JSONObject removes a key whose value is null, so with no user and no token
            // the page receives {}. Any exception leaves the result as the empty string instead of
            // JSON.
            jsonObject.put("token", token);
            data = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @JavascriptInterface
    @Override
    public void showDialogLoading() {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.runOnUiThread(() -> webActivity.showDialogLoading());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void hideDialogLoading() {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.runOnUiThread(() -> webActivity.hideDialogLoading());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void showPageLoading() {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.runOnUiThread(() -> webActivity.showPageLoading());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void hidePageLoading() {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.runOnUiThread(() -> webActivity.hidePageLoading());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void showToastMsgShort(String msg) {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.runOnUiThread(() -> webActivity.showToastMsgShort(msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void showToastMsgLong(String msg) {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.runOnUiThread(() -> webActivity.showToastMsgLong(msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void login() {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                // Request code 3000 delivers the login result to the web activity's
                // onActivityResult, which acts only on its own camera and album codes.
                webActivity.runOnUiThread(() -> ARouter.getInstance().build("/USER/LoginRegisterActivity")
                        .navigation(webActivity, 3000));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void setOnBackPressed(String callView) {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                // Stores the name of a page JS function that onBackPressed will call instead of
                // navigating back; an empty name restores normal back handling.
                webActivity.runOnUiThread(() -> webActivity.setOnBackPressed(callView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void setPageTitle(String title) {
        try {
            if (webActivity != null && !webActivity.isFinishing()) {
                webActivity.runOnUiThread(() -> webActivity.setPageTitle(title));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context, WebView webView) {
        init(context);
        this.webView = webView;
    }

    @Override
    public void init(Context context, WebView webView, LifecycleOwner lifecycleOwner) {
        init(context, webView);
    }

    @Override
    public void init(Context context) {
        // A Context that is not an AnchorApplyWebActivity throws ClassCastException here, which is
        // swallowed and leaves webActivity as it was.
        if (context != null) {
            try {
                webActivity = (AnchorApplyWebActivity) context;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getName() {
        return "anchorApplyJs";
    }
}
