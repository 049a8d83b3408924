/*
 * Plain data for one recommended post, read through its public fields; CommunityHotAdapter shows
 * only nickname and content.
 */
package com.renralia.ballworld.information.ui.community;

/**
 * 最佳帖子 (推荐位)
 */
public class CommunityBestPost {

    public String id;
    public String content;
    public String imgUrl;
    public String nickname;
    public String headImgUrl;
    public long circleId;
    public String circleName;
    public int likeCount;
}
