package com.renralia.ballworld.user.provider;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.routerApi.IUserProvider;

/**
 * 用户模块对外的服务: 网页的关注 / 取消关注 (CommonJsInterface), 直播间里被锁定账号的退出登录。
 */
@Route(path = "/USER/info_http_api_provider")
public class UserHttpApiProvider implements IUserProvider {
    private final UserHttpApi httpApi = new UserHttpApi();

    @Override
    public void init(Context context) {
    }

    /**
     * The follow calls go with the owner of the callback they are given; the log-out is bound to
     * no page, as the caller closes its page right after asking for it.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void follow(String userId, LifecycleCallback<String> callback) {
        httpApi.follow4H5(userId, callback);
    }

    @Override
    public void unFollow(String userId, LifecycleCallback<String> callback) {
        httpApi.unFollow4H5(userId, callback);
    }

    /**
     * 退出登录: the server's session ends (the request carries the token), then the app's, as the
     * settings screen's log-out does.
     */
    @Override
    public void loginOut() {
        httpApi.appLoginOut(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
        LoginManager.logout();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).post(new LogoutEvent());
    }
}
