/*
 * A single-field holder for text sent to the check, stored and returned unchanged.
 */
package com.yb.ballworld.common.data.bean;

/**
 * 待检查是否违规的文本。
 */
public class SensitiveInfo {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
