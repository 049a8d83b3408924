/*
 * Groups both sides of one match's lineup into parallel per-side lists: main, backup and hurt
 * players as MatchLineupItemBean, and events as MatchLineupEventItem, plus each side's name.
 * Fields are public and mirrored by plain getters and setters with no copying, so a list read out
 * is the same object that was stored. Any list that is never set stays null rather than empty, so
 * callers that iterate must check first.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * Bean of FootballEventLineupSet (fields as its callers read them).
 */
public class FootballEventLineupSet {
    /**
     * Nothing here keeps a player out of more than one of the guest lists; each list is filled
     * independently.
     */
    public List<MatchLineupItemBean> guestBackupList;
    /**
     * Event entries use MatchLineupEventItem, not MatchLineupItemBean, so they reach player
     * details through that wrapper.
     */
    public List<MatchLineupEventItem> guestEventList;
    public List<MatchLineupItemBean> guestHurtList;
    public List<MatchLineupItemBean> guestMainList;
    public String guestName;
    /**
     * The host lists mirror the guest ones field for field, so any change to one side's set of
     * lists needs the same change on the other.
     */
    public List<MatchLineupItemBean> hostBackupList;
    public List<MatchLineupEventItem> hostEventList;
    public List<MatchLineupItemBean> hostHurtList;
    public List<MatchLineupItemBean> hostMainList;
    public String hostName;

    public List<MatchLineupItemBean> getGuestBackupList() {
        return guestBackupList;
    }

    public void setGuestBackupList(List<MatchLineupItemBean> guestBackupList) {
        this.guestBackupList = guestBackupList;
    }

    public List<MatchLineupEventItem> getGuestEventList() {
        return guestEventList;
    }

    public void setGuestEventList(List<MatchLineupEventItem> guestEventList) {
        this.guestEventList = guestEventList;
    }

    public List<MatchLineupItemBean> getGuestHurtList() {
        return guestHurtList;
    }

    public void setGuestHurtList(List<MatchLineupItemBean> guestHurtList) {
        this.guestHurtList = guestHurtList;
    }

    public List<MatchLineupItemBean> getGuestMainList() {
        return guestMainList;
    }

    public void setGuestMainList(List<MatchLineupItemBean> guestMainList) {
        this.guestMainList = guestMainList;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public List<MatchLineupItemBean> getHostBackupList() {
        return hostBackupList;
    }

    public void setHostBackupList(List<MatchLineupItemBean> hostBackupList) {
        this.hostBackupList = hostBackupList;
    }

    public List<MatchLineupEventItem> getHostEventList() {
        return hostEventList;
    }

    public void setHostEventList(List<MatchLineupEventItem> hostEventList) {
        this.hostEventList = hostEventList;
    }

    public List<MatchLineupItemBean> getHostHurtList() {
        return hostHurtList;
    }

    public void setHostHurtList(List<MatchLineupItemBean> hostHurtList) {
        this.hostHurtList = hostHurtList;
    }

    public List<MatchLineupItemBean> getHostMainList() {
        return hostMainList;
    }

    public void setHostMainList(List<MatchLineupItemBean> hostMainList) {
        this.hostMainList = hostMainList;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
