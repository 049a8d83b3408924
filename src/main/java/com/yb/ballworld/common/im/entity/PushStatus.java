/*
 * Holds a status change as public fields with plain accessors, on top of the PushBean head;
 * nothing here ties status, statusCode and statusDesc together.
 */
package com.yb.ballworld.common.im.entity;

/**
 * A pushed status change of a match: status, status code and label, and minutes played.
 */
public class PushStatus extends PushBean {
    public int status;
    public int statusCode;
    public String statusDesc;
    /**
     * This is a long, unlike the int status fields, and it is stored as given with no unit
     * conversion.
     */
    public long timePlayed;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }
}
