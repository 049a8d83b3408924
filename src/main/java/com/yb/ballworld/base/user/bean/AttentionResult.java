/*
 * A data holder for a follow or unfollow response: the resulting follow state and the fan count,
 * which default to false and 0.
 */
package com.yb.ballworld.base.user.bean;

/**
 * 关注/取消关注的返回。
 */
public class AttentionResult {
    private boolean attention;
    private int fansCount;

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
}
