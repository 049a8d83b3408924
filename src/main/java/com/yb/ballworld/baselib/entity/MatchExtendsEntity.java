/*
 * Holds extra data for one match: integer flags for anchor, news, tips, hot, live and video, plus
 * anchor id and image, round text, a hot value and a lastTime timestamp. The no-arg and
 * matchId-based constructors stamp lastTime with the current time. The constructor that takes id
 * and lastTime restores both exactly as given. DaoSession registers this class with
 * MatchExtendsEntityDao.
 */
package com.yb.ballworld.baselib.entity;

public class MatchExtendsEntity {
    /**
     * Boxed, so it stays null until set, either by a constructor or through setId.
     */
    public Long id;

    public int matchId;

    /**
     * The flags start at 0. hasVid has no initializer, but as an int field it also defaults to 0.
     */
    public int hasAnchor = 0;

    public String anchorId;

    public String anchorImg;

    public int hasNews = 0;

    public int hasTips = 0;

    public int hasHot = 0;

    public int hasLive = 0;

    public int hasVid;

    public String jcRound;

    /**
     * Milliseconds since the epoch, as returned by System.currentTimeMillis().
     */
    public long lastTime;

    public int hotValue;

    /**
     * Every field except lastTime keeps its default.
     */
    public MatchExtendsEntity() {
        lastTime = System.currentTimeMillis();
    }

    /**
     * id stays null here. The parameter hot is stored in hotValue.
     */
    public MatchExtendsEntity(int matchId, int hasAnchor, String anchorId, String anchorImg,
                              int hasNews, int hasTips, int hasHot, int hasLive, int hasVid,
                              String jcRound,int hot) {
        this.matchId = matchId;
        this.hasAnchor = hasAnchor;
        this.anchorId = anchorId;
        this.anchorImg = anchorImg;
        this.hasNews = hasNews;
        this.hasTips = hasTips;
        this.hasHot = hasHot;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.jcRound = jcRound;
        this.lastTime = System.currentTimeMillis();
        this.hotValue = hot;
    }

    /**
     * Copies every field as given, including id and lastTime; nothing is stamped with the current
     * time.
     */
    public MatchExtendsEntity(Long id, int matchId, int hasAnchor, String anchorId,
            String anchorImg, int hasNews, int hasTips, int hasHot, int hasLive,
            int hasVid, String jcRound, long lastTime, int hot) {
        this.id = id;
        this.matchId = matchId;
        this.hasAnchor = hasAnchor;
        this.anchorId = anchorId;
        this.anchorImg = anchorImg;
        this.hasNews = hasNews;
        this.hasTips = hasTips;
        this.hasHot = hasHot;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.jcRound = jcRound;
        this.lastTime = lastTime;
        this.hotValue = hot;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public void setHasAnchor(int hasAnchor) {
        this.hasAnchor = hasAnchor;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public int getHasNews() {
        return hasNews;
    }

    public void setHasNews(int hasNews) {
        this.hasNews = hasNews;
    }

    public int getHasTips() {
        return hasTips;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    public int getHasHot() {
        return hasHot;
    }

    public void setHasHot(int hasHot) {
        this.hasHot = hasHot;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public int getHasVid() {
        return hasVid;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public String getJcRound() {
        return jcRound;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * getHot/setHot and getHotValue/setHotValue both read and write the single field hotValue, so
     * a change through either pair shows through the other.
     */
    public int getHot() {
        return hotValue;
    }

    public void setHot(int hot) {
        this.hotValue = hot;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }
}
