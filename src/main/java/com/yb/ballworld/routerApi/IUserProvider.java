/*
 * Router service contract for user actions; follow and unFollow take string ids and report a
 * string result, unlike the int ids of IInfoHttpAPIProvider.
 */
package com.yb.ballworld.routerApi;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yb.ballworld.common.callback.LifecycleCallback;

/**
 * 用户模块对外的服务 (路由 /USER/info_http_api_provider): 关注, 取消关注, 退出登录。
 */
public interface IUserProvider extends IProvider {

    void setLifecycleOwner(LifecycleOwner lifecycleOwner);

    void follow(String userId, LifecycleCallback<String> callback);

    void unFollow(String userId, LifecycleCallback<String> callback);

    void loginOut();
}
