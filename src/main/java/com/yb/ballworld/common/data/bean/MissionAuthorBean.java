/*
 * Holds one creator task for display: its name, progress count and target, whether the user is
 * already an author, and the lines of its description.
 */
package com.yb.ballworld.common.data.bean;

import java.util.List;

/**
 * 创作者任务：名称、完成数/目标数、是否已是作者，以及任务说明。
 */
public class MissionAuthorBean {
    private String name;
    /**
     * With value 3 and a target of 5, the task is 3 of 5 done. Nothing here clamps value to the
     * target.
     */
    private int value;
    private int totalNumberOfGoals;
    private boolean author;
    /**
     * The description as a list of lines; null when unset.
     */
    private List<String> content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getTotalNumberOfGoals() {
        return totalNumberOfGoals;
    }

    public void setTotalNumberOfGoals(int totalNumberOfGoals) {
        this.totalNumberOfGoals = totalNumberOfGoals;
    }

    public boolean getAuthor() {
        return author;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
