/*
 * A plain data holder for one coach. The id and age are ints; the name, logo, nationality, team
 * name, preferred formation and team logo are strings. Each field has a getter and setter that
 * store and return the value unchanged.
 */
package com.yb.ballworld.common.data.bean;

/**
 * A head coach of a match lineup.
 */
public class FootballCoachInfo {
    /**
     * The id is an int, so a missing value reads as 0 rather than null.
     */
    private int coachId;
    private String name;
    private String logo;
    private int age;
    private String nationality;
    private String teamName;
    /**
     * The formation is kept as text as supplied; nothing here parses it.
     */
    private String preferredFormation;
    private String teamLogo;

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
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

    public String getPreferredFormation() {
        return preferredFormation;
    }

    public void setPreferredFormation(String preferredFormation) {
        this.preferredFormation = preferredFormation;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
}
