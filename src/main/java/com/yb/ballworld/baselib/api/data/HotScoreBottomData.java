/*
 * Holds one named comparison row, a name with a host value and a guest value, all kept as strings
 * and passed through plain getters and setters with no parsing or checks.
 */
package com.yb.ballworld.baselib.api.data;

public class HotScoreBottomData {
    public String name;
    public String hostValue;
    public String guestValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostValue() {
        return hostValue;
    }

    public void setHostValue(String hostValue) {
        this.hostValue = hostValue;
    }

    public String getGuestValue() {
        return guestValue;
    }

    public void setGuestValue(String guestValue) {
        this.guestValue = guestValue;
    }
}
