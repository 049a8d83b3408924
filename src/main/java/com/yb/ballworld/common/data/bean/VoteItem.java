package com.yb.ballworld.common.data.bean;

/**
 * Holds one poll option's text, vote count and ratio as strings. Every getter except getId maps
 * null to an empty string, so getId is the only one that may return null.
 */
public class VoteItem {
    private String id;
    private String voteOption;
    private String voteSum;
    private String ratio;

    public String getVoteOption() {
        return defaultValue(voteOption);
    }

    public void setVoteOption(String voteOption) {
        this.voteOption = voteOption;
    }

    public String getVoteSum() {
        return defaultValue(voteSum);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    public String getRatio() {
        return defaultValue(ratio);
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    /**
     * Shared by the text getters to turn an absent value into an empty string.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
