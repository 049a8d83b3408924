/*
 * One row of a substitutes list: a type code selects either a title row or a host/guest pair, and
 * the row also carries the two players and an isHurt flag.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * Bean of FootballSubstituteLineup (fields as its callers read them).
 */
public class FootballSubstituteLineup {
    public boolean isHurt;
    /**
     * Row type: 1 substitutes title, 2 injured title, 4 a host/guest pair.
     */
    public int type;
    public MatchLineupItemBean guestItem;
    public MatchLineupItemBean hostItem;

    /**
     * Leaves type at 0, which is none of the documented row types; there is no setter for type, so
     * only the field itself can change it.
     */
    public FootballSubstituteLineup() {
    }

    public FootballSubstituteLineup(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * isIsHurt and getIsHurt both return the same isHurt field.
     */
    public boolean isIsHurt() {
        return isHurt;
    }

    public void setIsHurt(boolean isHurt) {
        this.isHurt = isHurt;
    }

    public MatchLineupItemBean getGuestItem() {
        return guestItem;
    }

    public void setGuestItem(MatchLineupItemBean guestItem) {
        this.guestItem = guestItem;
    }

    public MatchLineupItemBean getHostItem() {
        return hostItem;
    }

    public void setHostItem(MatchLineupItemBean hostItem) {
        this.hostItem = hostItem;
    }

    public boolean getIsHurt() {
        return isHurt;
    }
}
