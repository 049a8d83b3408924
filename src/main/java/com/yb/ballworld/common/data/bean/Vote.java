/*
 * Holds one post's poll: its title, totals, creator, end time, the server's current time and its
 * options. Most text getters hand back empty strings instead of null. Expiry is worked out on each
 * call from the server time and the end date.
 */
package com.yb.ballworld.common.data.bean;

import com.yb.ballworld.baselib.utils.StringParser;

import java.util.ArrayList;
import java.util.List;

public class Vote {
    private boolean ifVote;//是否已投票
    private boolean enableVote;//是否可以投票
    private String voteSum;
    private String endDate;
    private boolean isExpire;//投票是否过期
    private String voteTitle;
    private String id;
    private String postId;
    private String createdBy;
    private List<VoteItem> optionList;
    private String currentTime;//服务器当前时间的时间戳
    private String userId;

    /**
     * A null list yields a new empty list on each call; that list is not stored, so items added to
     * it are lost.
     */
    public List<VoteItem> getOptionList() {
        return optionList != null ? optionList : new ArrayList<>();
    }

    public void setOptionList(List<VoteItem> optionList) {
        this.optionList = optionList;
    }

    public boolean isVote() {
        return ifVote;
    }

    public void setVote(boolean vote) {
        ifVote = vote;
    }

    public String getEndDate() {
        return defaultValue(endDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getVoteTitle() {
        return defaultValue(voteTitle);
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public String getVoteSum() {
        return defaultValue(voteSum);
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    public String getId() {
        return defaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostId() {
        return defaultValue(postId);
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getCreatedBy() {
        return defaultValue(createdBy);
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public boolean isEnableVote() {
        return enableVote;
    }

    public void setEnableVote(boolean enableVote) {
        this.enableVote = enableVote;
    }

    /**
     * Parses both values with StringParser.toLong and treats the poll as expired only when the
     * current time is strictly greater. For currentTime "200" and endDate "150" it returns true,
     * while equal values return false.
     */
    public boolean isExpire() {
        return StringParser.toLong(getCurrentTime()) > StringParser.toLong(getEndDate());
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    /**
     * Unlike the other text getters, this returns the raw field, which may be null.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Maps null to "" so callers can use the text getters without null checks.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
