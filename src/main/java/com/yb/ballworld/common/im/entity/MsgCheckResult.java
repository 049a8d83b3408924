package com.yb.ballworld.common.im.entity;

/**
 * Result of the chat message check: the content as it may be shown (flagged words masked) and
 * whether the message may be sent.
 */
public class MsgCheckResult {
    private String content;
    private boolean pass;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
