/*
 * Holds one search hit: id, names in two languages, logo, int type and sport codes, and a display
 * name. All are public fields with plain getters and setters and no logic.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * A league, team or match found by the data-bank search; tintName is the name with the key highlighted.
 */
public class MatchSearch {
    public String id;
    public String cnName;
    public String enName;
    public String logo;
    public int type;
    public int sportType;
    /**
     * Typed CharSequence, not String, so a styled text such as a span-marked string can be stored
     * unchanged; plain strings fit as well.
     */
    public CharSequence tintName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public CharSequence getTintName() {
        return tintName;
    }

    public void setTintName(CharSequence tintName) {
        this.tintName = tintName;
    }
}
