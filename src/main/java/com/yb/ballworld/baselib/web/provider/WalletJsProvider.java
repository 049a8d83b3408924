package com.yb.ballworld.baselib.web.provider;

import com.yb.ballworld.baselib.web.interact.BaseJsInterfaceProvider;

/**
 * 钱包页的 JS 交互 (路由 /USER/WalletJsInterface)。
 */
public interface WalletJsProvider extends BaseJsInterfaceProvider {
}
