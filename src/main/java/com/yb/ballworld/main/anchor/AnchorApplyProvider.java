/*
 * Registered with ARouter under its path. Only the Fragment form of init does anything: it passes
 * the fragment to the shared AnchorApplyInfoHelper instance.
 */
package com.yb.ballworld.main.anchor;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.information.helper.AnchorApplyInfoHelper;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;

/**
 * 主播申请服务: 我的页面交给它后, 主播申请信息随页面加载, 并随登录 / 退出刷新
 */
@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider implements IAnchorApplyProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void init(Fragment fragment) {
        AnchorApplyInfoHelper.getInstance().init(fragment);
    }
}
