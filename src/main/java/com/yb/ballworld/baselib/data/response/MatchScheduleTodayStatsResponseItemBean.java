/*
 * Holds per-match card and corner counts, split into host and guest sides, alongside an
 * activeIndex value; every field is public and also reachable through a getter and setter pair, so
 * both routes read and write the same storage.
 */
package com.yb.ballworld.baselib.data.response;

/**
 * Cards and corners of a match.
 */
public class MatchScheduleTodayStatsResponseItemBean {
    public int activeIndex;
    public int hostYellow;
    public int guestYellow;
    public int hostRed;
    public int guestRed;
    public int hostCorner;
    public int guestCorner;

    /**
     * Leaves every field at zero, so an instance filled later through setters or direct field
     * writes reads 0 for anything not set.
     */
    public MatchScheduleTodayStatsResponseItemBean() {
    }

    /**
     * Parameters follow field declaration order; all seven are int, so swapping two arguments
     * still compiles and silently stores, for example, a host yellow count as a guest one.
     */
    public MatchScheduleTodayStatsResponseItemBean(int activeIndex, int hostYellow, int guestYellow, int hostRed, int guestRed, int hostCorner, int guestCorner) {
        this.activeIndex = activeIndex;
        this.hostYellow = hostYellow;
        this.guestYellow = guestYellow;
        this.hostRed = hostRed;
        this.guestRed = guestRed;
        this.hostCorner = hostCorner;
        this.guestCorner = guestCorner;
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public void setActiveIndex(int activeIndex) {
        this.activeIndex = activeIndex;
    }

    public int getHostYellow() {
        return hostYellow;
    }

    public void setHostYellow(int hostYellow) {
        this.hostYellow = hostYellow;
    }

    public int getGuestYellow() {
        return guestYellow;
    }

    public void setGuestYellow(int guestYellow) {
        this.guestYellow = guestYellow;
    }

    public int getHostRed() {
        return hostRed;
    }

    public void setHostRed(int hostRed) {
        this.hostRed = hostRed;
    }

    public int getGuestRed() {
        return guestRed;
    }

    public void setGuestRed(int guestRed) {
        this.guestRed = guestRed;
    }

    public int getHostCorner() {
        return hostCorner;
    }

    public void setHostCorner(int hostCorner) {
        this.hostCorner = hostCorner;
    }

    public int getGuestCorner() {
        return guestCorner;
    }

    public void setGuestCorner(int guestCorner) {
        this.guestCorner = guestCorner;
    }
}
