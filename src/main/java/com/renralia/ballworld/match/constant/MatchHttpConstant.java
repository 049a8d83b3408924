package com.renralia.ballworld.match.constant;

import com.yb.ballworld.common.api.BaseHttpApi;

/**
 * Addresses of the e-sports score service (paths under /dqiu-esport-score), served from the
 * app's base host.
 */
public class MatchHttpConstant {

    /**
     * The full address of an e-sports path.
     */
    public static String getUrl(String path) {
        return BaseHttpApi.getBaseUrl() + path;
    }
}
