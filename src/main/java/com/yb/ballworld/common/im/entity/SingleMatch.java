package com.yb.ballworld.common.im.entity;

/**
 * A match a detail page registered for pushes: its sport, id, the push (qtt) name it wants, the
 * key the push is handed on under, and the page's tag.
 */
public class SingleMatch {
    private int sportType;
    private long matchId;
    private String qttName;
    private String receptKey;
    private String idTag;

    public SingleMatch(int sportType, long matchId, String qttName, String receptKey, String idTag) {
        this.sportType = sportType;
        this.matchId = matchId;
        this.qttName = qttName;
        this.receptKey = receptKey;
        this.idTag = idTag;
    }

    public int getSportType() {
        return sportType;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getQttName() {
        return qttName;
    }

    public String getReceptKey() {
        return receptKey;
    }

    public String getIdTag() {
        return idTag;
    }
}
