/*
 * Plain mutable holder with four fields and no logic; TipOffAdapter displays only reason.
 */
package com.renralia.ballworld.information.ui.personal.bean.community;

/**
 * 举报/屏蔽原因; 也用作评论长按菜单的一项 (reason 为菜单文字, entity 为所点的评论, content 为其内容)
 */
public class ReportAuthorReason {

    private String id;
    private String reason;
    private String content;
    /**
     * entity is untyped, so readers must cast it back to the type that was stored.
     */
    private Object entity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }
}
