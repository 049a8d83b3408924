/*
 * Holds a community post or reply as filled by Gson, and also serves as a multi-type list item and
 * an expandable-text holder. getItemType returns the local itemViewType, which starts at 2 and is
 * changed with setItemViewType. status holds the fold state of the text. clone makes a deep copy
 * through a Gson round trip, run via RxScheduler, and delivers the copy to a listener.
 */
package com.yb.ballworld.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.widget.textview.ExpandableStatusFix;
import com.yb.ballworld.common.widget.textview.StatusType;

import java.util.List;

/**
 * 社区帖子 (及其回复)
 */
public class CommunityPost implements MultiItemEntity, ExpandableStatusFix {

    public String id;
    public String userId;
    public String nickname;
    public String headImgUrl;
    public String postDate;
    public String content;
    public String imgUrl;
    public String videoUrl;
    public List<String> postImgLists;
    public String webShareUrl;
    public long circleId;
    public String circleName;
    public String circleIcon;
    public int likeCount;
    public boolean isLike;
    //回复数
    public int sonNum;
    //被回复的帖子 id
    public String replyId;
    public Vote vote;
    //最新回复
    public CommunityPost latestPost;
    //列表类型 (本地): 0 圈子 1 最佳帖子 2 帖子
    private int itemViewType = 2;
    //正文展开状态 (本地)
    private transient StatusType status;

    /**
     * 在子线程中复制 post (Gson), 副本在主线程交给 listener
     */
    public static void clone(CommunityPost post, OnRxMainListener<CommunityPost> listener) {
        RxScheduler.execute(() -> {
            Gson gson = new Gson();
            // Serialising and re-parsing yields a copy that shares no lists or objects with post,
            // including postImgLists, vote and latestPost. Because status is transient, Gson skips
            // it and the copy's status starts as null. itemViewType is not transient, so it is
            // carried over.
            return gson.fromJson(gson.toJson(post), CommunityPost.class);
        }, listener);
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getPostImgLists() {
        return postImgLists;
    }

    public long getCircleId() {
        return circleId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    /**
     * Set this before handing the item to the adapter. The value only changes what getItemType
     * reports.
     */
    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public void setStatus(StatusType status) {
        this.status = status;
    }

    @Override
    public StatusType getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
