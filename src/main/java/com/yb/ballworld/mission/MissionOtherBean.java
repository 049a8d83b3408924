/*
 * Holds the short invite link returned for the invite-friend mission.
 */
package com.yb.ballworld.mission;

/**
 * 邀请好友任务的短链。
 */
public class MissionOtherBean {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
