/*
 * Static access check: asks the shared MenuConfigHelper instance whether a code should show.
 */
package com.yb.ballworld.config;

import com.yb.ballworld.config.api.MenuConfigHelper;

/**
 * <p>模块config，以提供给外部访问权限控制
 */

public class BaseConfig {

    public static boolean isShowById(String code) {
        return MenuConfigHelper.getInstance().isShow(code);
    }

}
