/*
 * A plain data holder for one referee. The id, age and match count are ints; the name, logo,
 * nationality and card averages are strings. Each field is stored and returned unchanged by its
 * accessors.
 */
package com.yb.ballworld.common.data.bean;

/**
 * The referee of a match and his record.
 */
public class FootballJudgeInfo {
    private int refereeId;
    private String name;
    private String logo;
    private int age;
    private String nationality;
    /**
     * The match count is an int and reads as 0 when never set.
     */
    private int matchCount;
    /**
     * Card averages are strings, so their precision and format are whatever the source supplied;
     * parse them before doing any arithmetic.
     */
    private String yellowCardAvg;
    private String redCardAvg;

    public int getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(int refereeId) {
        this.refereeId = refereeId;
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

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public String getYellowCardAvg() {
        return yellowCardAvg;
    }

    public void setYellowCardAvg(String yellowCardAvg) {
        this.yellowCardAvg = yellowCardAvg;
    }

    public String getRedCardAvg() {
        return redCardAvg;
    }

    public void setRedCardAvg(String redCardAvg) {
        this.redCardAvg = redCardAvg;
    }
}
