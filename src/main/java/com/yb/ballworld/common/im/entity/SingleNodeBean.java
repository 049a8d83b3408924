package com.yb.ballworld.common.im.entity;

/**
 * A pushed end of a period (set, quarter, inning) with the score at that point.
 */
public class SingleNodeBean extends PushBean {
    public SingleNodeBean.SingleNodeStatusCode statusCode;

    public SingleNodeBean.SingleNodeStatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(SingleNodeBean.SingleNodeStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    /** The period that ended and the score then. */
    public static class SingleNodeStatusCode {
        public int code;
        public String hostTeamName;
        public String guestTeamName;
        public int hostTeamScore;
        public int guestTeamScore;
    }
}
