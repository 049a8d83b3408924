/*
 * Response of getCommunityRecommend, cached as JSON whenever it is non-null; postRecommends may be
 * null or empty.
 */
package com.renralia.ballworld.information.ui.community.data;

import com.renralia.ballworld.information.ui.community.CommunityBestPost;

import java.util.List;

/**
 * 社区推荐: 最佳帖子
 */
public class CommunityRecommendBean {

    public List<CommunityBestPost> postRecommends;
}
