package com.renralia.ballworld.user.entity;

/**
 * 一页 CollectionPostList。
 */
public class CollectionPostData extends CollectionListData<CollectionPostList> {
}
