package com.renralia.ballworld.user.provider;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.routerApi.IUserProvider;

/**
 * 用户模块对外的服务: H5 页面的关注 / 取消关注, 账号被锁定时的退出登录
 */
@Route(path = "/USER/info_http_api_provider")
public class UserHttpApiProvider implements IUserProvider {
    private UserHttpApi userHttpApi = new UserHttpApi();
    private LifecycleOwner lifecycleOwner;

    @Override
    public void init(Context context) {
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void follow(String userId, LifecycleCallback<String> callback) {
        userHttpApi.follow4H5(userId, callback);
    }

    @Override
    public void unFollow(String userId, LifecycleCallback<String> callback) {
        userHttpApi.unFollow4H5(userId, callback);
    }

    @Override
    public void loginOut() {
        if (lifecycleOwner != null) {
            userHttpApi.appLoginOut1(new LifecycleCallback<String>(lifecycleOwner) {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                }
            });
        }
        // 本地的登录状态无论接口结果如何都结束
        LoginManager.logout();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).post(new LogoutEvent());
    }
}
