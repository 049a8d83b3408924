package com.renralia.ballworld.user.entity;

/**
 * 一页 CollectionVideoList。
 */
public class CollectionVideoData extends CollectionListData<CollectionVideoList> {
}
