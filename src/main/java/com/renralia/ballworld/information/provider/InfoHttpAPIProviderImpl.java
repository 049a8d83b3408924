/*
 * Router-registered provider that forwards follow and unfollow requests to one InfoHttpApi
 * instance, turning the int user id into text for the path. The Disposable each call returns is
 * discarded, so any cancellation depends on the ScopeCallback's owner.
 */
package com.renralia.ballworld.information.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renralia.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.routerApi.IInfoHttpAPIProvider;

/**
 * 资讯模块对外的关注服务 (LiveHttpApi.followUser / unfollowUser 经 ARouter 取得): 关注 / 取消关注作者。
 */
@Route(path = "/INFORMATION/info_http_api_provider")
@SuppressWarnings("unchecked")
public class InfoHttpAPIProviderImpl implements IInfoHttpAPIProvider {

    private final InfoHttpApi infoHttpApi = new InfoHttpApi();

    /**
     * Nothing to prepare, since the InfoHttpApi is created together with the provider.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void followUser(int userId, ScopeCallback callback) {
        infoHttpApi.getAddFriend(String.valueOf(userId), callback);
    }

    @Override
    public void unfollowUser(int userId, ScopeCallback callback) {
        infoHttpApi.getCancelFriend(String.valueOf(userId), callback);
    }
}
