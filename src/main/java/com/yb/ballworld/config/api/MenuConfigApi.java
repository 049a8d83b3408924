package com.yb.ballworld.config.api;

import com.yb.ballworld.baselib.constant.CommonHttpConstant;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.OnUICallback;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

/**
 * 菜单开关及大版本提示接口
 */
public class MenuConfigApi extends BaseHttpApi {
    /**
     * 菜单开关 (MenuConfig), per channel and version.
     */
    private static final String MENU_SWITCH = "/qiutx-support/app/menu/switch";

    /**
     * Menu switches of this channel and version. The data is handed over as JSON text, which
     * MenuConfigHelper parses into a MenuConfig.
     */
    public Disposable getMenuSwitch(ApiCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + MENU_SWITCH))
                .add("channel", AppUtils.getQtxChannel())
                .add("version", AppUtils.getVersionName())
                .asResponse(String.class)
                .subscribe(callback::onSuccess, new MenuConfigApiSwitchErrorAdapter(callback));
    }

    static void onGetMenuSwitchError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * 大版本提示: the newest version of this channel, as JSON text, delivered on the main thread.
     */
    public Disposable getVersionTip(OnUICallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + CommonHttpConstant.COMMON_VERSION_CONFIG))
                .add("channelCode", AppUtils.getChannelCode())
                .asResponse(String.class)
                .subscribe(callback::onSuccess, new MenuConfigApiVersionTipErrorAdapter(callback));
    }

    static void onGetVersionTipError(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
