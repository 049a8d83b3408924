/*
 * Fetches the channel permission switch and caches it per channel in SpUtil, under
 * "key_permission_" plus the QTX channel. A separate per-channel "key_need_" flag records whether
 * the permission dialog is still needed. The network call only writes the cache; callers read it
 * later through the static getters.
 */
package com.pelrorex.renralia.xmsport.httpapi;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.utils.SpUtil;

import rxhttp.RxHttp;

public class SplashHttpApi extends BaseHttpApi {

    //权限接口
    private static final String CHANNEL_AUTHORITY_URL = "/qiutx-support/v1/app/getAppChannelAuthority";

    //获取权限开关的状态
    //1-开;其他-关
    public void getPermissionSwitch() {
        getApi(RxHttp.get(getBaseUrl() + CHANNEL_AUTHORITY_URL)).asResponse(String.class)
                .subscribe(s -> {
                    String qtxChannel = AppUtils.getQtxChannel();
                    // Only the exact string "1" turns the switch on. null, "0" or any other body
                    // stores false, and a request error also stores false.
                    if (s == null || !"1".equals(s)) {
                        SpUtil.put("key_permission_" + qtxChannel, false);
                    } else {
                        SpUtil.put("key_permission_" + qtxChannel, true);
                    }
                }, (OnError) errorInfo -> {
                    SpUtil.put("key_permission_" + AppUtils.getQtxChannel(), false);
                });
    }

    //获取缓存的开关状态
    public static boolean getPermissionSwitchCache() {
        // Defaults to false until getPermissionSwitch has stored a result for the current channel.
        return SpUtil.getBoolean("key_permission_" + AppUtils.getQtxChannel(), false);
    }

    //判断是否需要显示权限弹框
    public static boolean checkNeedPermissionDialog() {
        // Defaults to true, so the dialog counts as needed until setNeedPermissionDialog stores
        // false for this channel.
        return SpUtil.getBoolean("key_need_" + AppUtils.getQtxChannel(), true);
    }

    //设置是否需要显示权限弹框
    public static void setNeedPermissionDialog(boolean need) {
        SpUtil.put("key_need_" + AppUtils.getQtxChannel(), need);
    }
}
