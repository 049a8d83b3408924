/*
 * Merges the results of the three room requests into one flat object for the room screen. build is
 * the only place fields are set, since the class has no setters. The basic part supplies the
 * titles, ids, flags and anchor. The stream part supplies status, address and video fields. The
 * recommend list is copied item by item into RecommendAnchorBean objects. After build,
 * anchorDetail and noPlayRecommendList are never null. canPlay reads only the two stream fields.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room as the room screen shows it, built from the three room requests: basic info, the
 * stream (pull) info and the rooms recommended while this one is not live.
 */
public class LiveDetailEntityV4 {
    /**
     * liveStatus of a room that is live now.
     */
    public static final String LIVE_STATUS_LIVING = "1";

    /**
     * liveType through animUrl, plus anchorDetail, come from the basic part; when basic is null
     * they keep their defaults (0, null, false).
     */
    private int liveType;
    private String liveTitle;
    private String roomId;
    private String chatId;
    private String roomRecordId;
    private String roomDesc;
    private String matchId;
    private String showImType;
    private boolean test;
    private String stb;
    private String hotCount;
    private String isHide;
    private String animUrl;
    /**
     * liveStatus through hasHighVideo come from the stream part and stay null when room is null,
     * which makes canPlay return false.
     */
    private String liveStatus;
    private String playAddr;
    private String vid;
    private String hasHighVideo;
    /**
     * build replaces a null value with an empty AnchorDetailBean, so callers can read its getters
     * without a null check.
     */
    private AnchorDetailBean anchorDetail;
    /**
     * Created with the object, so the list is empty rather than null when no recommendations
     * arrive; build only appends to it.
     */
    private List<RecommendAnchorBean> noPlayRecommendList = new ArrayList<>();

    /**
     * Any part may be null (its request failed); what is missing stays empty.
     */
    public static LiveDetailEntityV4 build(LiveDetailBasicEntity basic, LiveDetailRoomEntity room,
                                           List<LiveDetailRecommendEntity> recommendList) {
        // A new entity on each call; build never changes or keeps the parts passed in.
        LiveDetailEntityV4 entity = new LiveDetailEntityV4();
        if (basic != null) {
            entity.liveType = basic.getLiveType();
            entity.liveTitle = basic.getLiveTitle();
            entity.roomId = basic.getRoomId();
            entity.chatId = basic.getChatId();
            entity.roomRecordId = basic.getRoomRecordId();
            entity.roomDesc = basic.getRoomDesc();
            entity.matchId = basic.getMatchId();
            entity.showImType = basic.getShowImType();
            entity.test = basic.isTest();
            entity.stb = basic.getStb();
            entity.hotCount = basic.getHotCount();
            entity.isHide = basic.getIsHide();
            entity.animUrl = basic.getAnimUrl();
            entity.anchorDetail = basic.getAnchorDetail();
        }
        // Placed after the basic block so that both cases, basic null and basic with no anchor,
        // end with an empty bean.
        if (entity.anchorDetail == null) {
            entity.anchorDetail = new AnchorDetailBean();
        }
        if (room != null) {
            entity.liveStatus = room.getLiveStatus();
            entity.playAddr = room.getPlayAddr();
            entity.vid = room.getVid();
            entity.hasHighVideo = room.getHasHighVideo();
        }
        // Null items are skipped and the order is kept, so a list [a, null, b] gives two entries,
        // a then b.
        if (recommendList != null) {
            for (LiveDetailRecommendEntity item : recommendList) {
                if (item == null) {
                    continue;
                }
                // A field-by-field copy into a new bean, so later changes to the bean do not reach
                // the source list, and the reverse holds too.
                RecommendAnchorBean bean = new RecommendAnchorBean();
                bean.setAnchorId(item.getAnchorId());
                bean.setUserId(item.getUserId());
                bean.setNickname(item.getNickname());
                bean.setHeadImageUrl(item.getHeadImageUrl());
                bean.setLiveTitle(item.getLiveTitle());
                bean.setLiveCover(item.getLiveCover());
                bean.setHotCount(item.getHotCount());
                entity.noPlayRecommendList.add(bean);
            }
        }
        return entity;
    }

    /**
     * The room is live and has a stream to play.
     */
    public boolean canPlay() {
        // The constant is compared first, so a null liveStatus gives false instead of throwing.
        // For example, status "1" with playAddr "" gives false, "1" with a non-empty address gives
        // true, and "0" gives false whatever the address.
        return LIVE_STATUS_LIVING.equals(liveStatus) && playAddr != null && !playAddr.isEmpty();
    }

    public int getLiveType() {
        return liveType;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getShowImType() {
        return showImType;
    }

    public boolean isTest() {
        return test;
    }

    public String getStb() {
        return stb;
    }

    public String getHotCount() {
        return hotCount;
    }

    public String getIsHide() {
        return isHide;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getPlayAddr() {
        return playAddr;
    }

    public String getVid() {
        return vid;
    }

    public String getHasHighVideo() {
        return hasHighVideo;
    }

    public AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }

    /**
     * Returns the internal list itself, so anything a caller adds or removes changes this entity.
     */
    public List<RecommendAnchorBean> getNoPlayRecommendList() {
        return noPlayRecommendList;
    }

    /**
     * The anchor of the room. fansType 1 means the current user follows the anchor; isRobot 1 is a
     * robot room, whose stream comes as flv/m3u8/rtmp addresses.
     */
    public static class AnchorDetailBean {
        private String userId;
        private String nickname;
        private String headImageUrl;
        private String levelImg;
        private String roomId;
        private String fansType;
        private String fans;
        private String isRobot;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getFansType() {
            return fansType;
        }

        public void setFansType(String fansType) {
            this.fansType = fansType;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getIsRobot() {
            return isRobot;
        }

        public void setIsRobot(String isRobot) {
            this.isRobot = isRobot;
        }
    }

    /**
     * A room recommended while this one is not live.
     */
    public static class RecommendAnchorBean extends LiveDetailRecommendEntity {
    }
}
