/*
 * Gives the registration activity's web page a JavaScript bridge. Navigation, sharing, image
 * saving and closing are forwarded to RegisterInfoWebActivity, and toGetAppToken returns the login
 * token. init must run first with that activity as the context, because every forwarding method
 * does nothing while the activity is null or finishing.
 */
package com.yb.ballworld.main.manager;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.web.provider.RegisterActivitiesJsProvider;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.ui.activity.RegisterInfoWebActivity;

/**
 * Description： <注册活动H5页面的JS交互接口/>
 */
@Route(path = "/LIVE/RegisterActivitiesJsInterface")
public class RegisterActivitiesJsInterface implements RegisterActivitiesJsProvider {
    /**
     * Set only by init(Context); a context of another type fails the cast, the exception is
     * caught, and the field keeps its previous value.
     */
    private RegisterInfoWebActivity activity;
    private WebView webView;


    @JavascriptInterface
    @Override
    public void toLiveDetailsActivityOnLive(String matchId) {
        if (activity != null && !activity.isFinishing())
            activity.toLiveDetailsActivityOnLive(matchId);
    }

    @JavascriptInterface
    @Override
    public void toLiveDetailsActivityOnChat(String anchorId) {
        if (activity != null && !activity.isFinishing())
            activity.toLiveDetailsActivityOnChat(anchorId);
    }

    @JavascriptInterface
    @Override
    public void toShareString(String share) {
        if (activity != null && !activity.isFinishing())
            activity.toShareString(share);
    }

    @JavascriptInterface
    @Override
    public String toGetAppToken(){
        // LoginManager's token comes first; if it is empty, the stored user info's token is used.
        // An exception leaves the empty string to be returned.
        String token = "";
        try{
            token = LoginManager.getToken();
            UserInfo userInfo = LoginManager.getUserInfo();
            if(userInfo!=null&&TextUtils.isEmpty(token)){
                token = userInfo.getToken();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return token;
    }

    @JavascriptInterface
    @Override
    public void toCanWebGoBack(int canGoBack) {
        // Only 0 closes the page: true is posted on KEY_H5_ACTIVITIES_RESULT before the activity
        // finishes; any other value is ignored.
        if (canGoBack == 0) {
            if (activity != null && !activity.isFinishing()){
                LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
                activity.finish();
            }
        }
    }

    @JavascriptInterface
    @Override
    public void saveImageBase64(String imageBase64) {
        if (!TextUtils.isEmpty(imageBase64)) {
            if (activity != null && !activity.isFinishing())
                activity.saveImageBase64(imageBase64);
        }
    }

    @Override
    public void init(Context context, WebView webView) {
        // The activity is bound before the web view is stored.
        init(context);
        this.webView = webView;
    }

    @Override
    public void init(Context context, WebView webView, LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is accepted but not used.
        init(context, webView);
    }

    @Override
    public void init(Context context) {
        try {
            activity = (RegisterInfoWebActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "android_Js";
    }
}
