/*
 * Plain data holder for a coach, with public fields plus matching getters and setters.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * Bean of Coach (fields as its callers read them).
 */
public class Coach {
    /**
     * A boxed Integer, so it can be null; unboxing a null age to int throws NullPointerException.
     */
    public Integer age;
    public String cnName;
    public String nationality;
    public String picUrl;
    public String start;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    public int winRate;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getWinRate() {
        return winRate;
    }

    public void setWinRate(int winRate) {
        this.winRate = winRate;
    }
}
