package com.yb.ballworld.material.entity;

/**
 * CommonBannerView 的一项: 图片地址和加载失败时的占位图 (0 用默认)。
 */
public interface BannerInfo {

    String getImgUrl();

    int getDefaultResId();
}
