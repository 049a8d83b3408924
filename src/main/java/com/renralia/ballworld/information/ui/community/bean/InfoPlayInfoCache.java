package com.renralia.ballworld.information.ui.community.bean;

/**
 * 首页资讯列表 (可能来自缓存) 的播放信息, 列表项同为 InfoNews
 */
public class InfoPlayInfoCache extends InfoPlayInfo {
}
