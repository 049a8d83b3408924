/*
 * A plain data holder for one player's identity and profile. The id and age are ints; all other
 * fields are strings. Each field is stored and returned unchanged by its getter and setter.
 */
package com.yb.ballworld.common.data.bean;

/**
 * A player of a match lineup: who he is and his season figures.
 */
public class FootballPlayerInfo {
    private int playerId;
    private String name;
    private String logo;
    /**
     * The shirt number is a string, so sorting by it needs parsing first; as text "10" sorts
     * before "9".
     */
    private String shirtNumber;
    private String position;
    /**
     * Age is an int and reads as 0 when never set.
     */
    private int age;
    private String nationality;
    private String teamName;
    /**
     * The market value is free text; no unit or currency is applied here.
     */
    private String marketValue;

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }
}
