package com.yb.ballworld.common.im.entity;

/**
 * A period score to announce on the detail screen: the score and the period name.
 */
public class PushScoreTennis {
    public PushScore pushScore;
    public String nodeName;

    public PushScoreTennis() {
    }

    public PushScoreTennis(PushScore pushScore, String nodeName) {
        this.pushScore = pushScore;
        this.nodeName = nodeName;
    }

    public PushScore getPushScore() {
        return pushScore;
    }

    public void setPushScore(PushScore pushScore) {
        this.pushScore = pushScore;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
