/*
 * A plain data holder for one player's match figures. The id and the six event counts are ints;
 * the name, logo, shirt number, position and rating are strings. Each field is stored and returned
 * unchanged by its accessors.
 */
package com.yb.ballworld.common.data.bean;

/**
 * A player's figures in this match.
 */
public class FootballPlayerInfoDetail {
    private int playerId;
    private String name;
    private String logo;
    private String shirtNumber;
    private String position;
    /**
     * The rating is a string, so it keeps the source's formatting and must be parsed before it can
     * be compared or averaged.
     */
    private String rating;
    /**
     * The event counts are ints that default to 0. A player with no goals and a player whose
     * counts were never set both read 0 here.
     */
    private int goals;
    private int assists;
    private int shots;
    private int passes;
    private int yellowCards;
    private int redCards;

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public int getAssists() {
        return assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getShots() {
        return shots;
    }

    public void setShots(int shots) {
        this.shots = shots;
    }

    public int getPasses() {
        return passes;
    }

    public void setPasses(int passes) {
        this.passes = passes;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    public int getRedCards() {
        return redCards;
    }

    public void setRedCards(int redCards) {
        this.redCards = redCards;
    }
}
