package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The score push settings service (SettingProviderImpl): reads a sport's push settings from the
 * server into the local settings.
 */
public interface ISettingProvider extends IProvider {

    void querySettingPushList(int sportId);
}
