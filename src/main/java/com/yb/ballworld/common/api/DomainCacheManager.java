/*
 * Holds one process-wide instance that builds the startup domain from BaseHttpApi.getBaseUrl() and
 * stores a domain set later through setNewDomain. The live URL and the video Referer are delegated
 * to BaseHttpApi and HttpApiConstant.
 */
package com.yb.ballworld.common.api;

import com.bfw.tydomain.provider.bean.DomainBean;

/**
 * 域名缓存: 启动时的域名 (getBaseUrl) 与切换后的当前域名。
 */
public class DomainCacheManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile DomainCacheManager instance;

    private DomainBean currentDomain;

    public static DomainCacheManager getInstance() {
        if (instance == null) {
            synchronized (DomainCacheManager.class) {
                if (instance == null) {
                    instance = new DomainCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动时的域名, 即 BaseHttpApi.getBaseUrl()。
     */
    public DomainBean getHostFromInit() {
        // A new DomainBean is built on each call, so a changed app.api.host property shows up at
        // once.
        return new DomainBean(BaseHttpApi.getBaseUrl(), "");
    }

    public void setNewDomain(DomainBean domainBean) {
        this.currentDomain = domainBean;
    }

    public String getLiveBaseUrl() {
        return BaseHttpApi.getLiveBaseUrl();
    }

    /**
     * 视频播放的 Referer
     */
    public String getVideoPlayUrl() {
        return HttpApiConstant.getVideoLiveReferer();
    }
}
