package com.yb.ballworld.baselib.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;
import com.yb.ballworld.baselib.web.interact.CommonJsInterface;
import com.yb.ballworld.baselib.web.interact.MainInteract;

/**
 * WebActivity 的内容页: 一个 WebView, 按 KEY_WEB_JS_TYPE 挂上 JS 交互对象
 * (201 通用, 204 主播申请, 205 首页, 206 钱包, 207 注册活动)。
 */
public class WebNavFragment extends BaseWebFragment {

    @Override
    protected int getContentResID() {
        return R.layout.fragment_web_nav;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return findViewById(R.id.web_nav_refresh_layout);
    }

    @Override
    public WebView getWebView() {
        return findViewById(R.id.web_nav_web_view);
    }

    @Override
    public ProgressBar getProgressBar() {
        return findViewById(R.id.web_nav_progress_bar);
    }

    @Override
    protected void addWebJsInteract(Intent intent, WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            if (getTypeJsList() != null && getTypeJsList().length > 0) {
                for (int type : getTypeJsList()) {
                    addJavascriptType(type, webView);
                }
            } else if (getTypeJs() != -1) {
                addJavascriptType(getTypeJs(), webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void addJavascriptType(int type, WebView webView) {
        BaseJsInterfaceProvider provider = null;
        if (type == 201) {
            // 通用交互, 带上本页的生命周期 (关注/取消关注的回调跟随页面)
            CommonJsInterface commonJsInterface = new CommonJsInterface();
            commonJsInterface.init(getContext(), webView, this);
            webView.addJavascriptInterface(commonJsInterface, commonJsInterface.getName());
            return;
        } else if (type == 204) {
            provider = (BaseJsInterfaceProvider) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
        } else if (type == 205) {
            provider = new MainInteract();
        } else if (type == 206) {
            provider = (BaseJsInterfaceProvider) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
        } else if (type == 207) {
            provider = (BaseJsInterfaceProvider) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
        }
        if (provider != null) {
            provider.init(getContext(), webView);
            webView.addJavascriptInterface(provider, provider.getName());
        }
    }
}
