/*
 * Wraps the recommended posts as one row of the hot feed. itemViewType is 0 until setItemViewType
 * is called, and 0 is CommunityHotAdapter.TYPE_HOT_CIRCLE, so whoever builds this row must set
 * TYPE_BEST_POST or the adapter's cast fails.
 */
package com.renralia.ballworld.information.ui.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renralia.ballworld.information.ui.community.CommunityBestPost;

import java.util.List;

/**
 * 社区热门列表中的 "最佳帖子" 一栏
 */
public class CommunityBestPostList implements MultiItemEntity {

    private List<CommunityBestPost> bestPosts;
    private int itemViewType;

    public List<CommunityBestPost> getBestPosts() {
        return bestPosts;
    }

    public void setBestPosts(List<CommunityBestPost> bestPosts) {
        this.bestPosts = bestPosts;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
