package com.yb.ballworld.baselib.constant;

import com.yb.ballworld.common.api.ResourceConfigApi;

/**
 * The second video line's address and key, as the domain config delivers them.
 */
public class BaseAppConfig {

    public static String getNo2VideoAPI() {
        return ResourceConfigApi.getNewResourceConfig().getNo2VideoRequestAddress();
    }

    public static String getNo2VideoKEY() {
        return ResourceConfigApi.getNewResourceConfig().getNo2VideoAppkey();
    }
}
