/*
 * Data holder for a football score push: both teams' goals as ints, and red cards, yellow cards
 * and corners as strings. The goal counts are 0 and the card and corner strings null until set.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 推送: a football match's score with its red and yellow cards and corners (soccerScoreStatic).
 */
public class FootballScore extends PushBean {
    private int hostTeamScore;
    private int guestTeamScore;
    private String redCards;
    private String yellowCards;
    private String cornerKicks;

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getRedCards() {
        return redCards;
    }

    public void setRedCards(String redCards) {
        this.redCards = redCards;
    }

    public String getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(String yellowCards) {
        this.yellowCards = yellowCards;
    }

    public String getCornerKicks() {
        return cornerKicks;
    }

    public void setCornerKicks(String cornerKicks) {
        this.cornerKicks = cornerKicks;
    }
}
