package com.renralia.ballworld.user.entity;

/**
 * 一页 CollectionNewsList。
 */
public class CollectionNewsData extends CollectionListData<CollectionNewsList> {
}
