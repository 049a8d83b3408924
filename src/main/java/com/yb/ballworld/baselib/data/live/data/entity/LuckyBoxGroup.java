/*
 * Groups a user's boxes with two box references and two counts, all plain fields with getters and
 * setters. Nothing here derives current, next or the counts from the list, so whoever fills the
 * object sets each one.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

/**
 * 用户的一组幸运宝箱及其统计: 可开数, 已开数, 下一个和当前的宝箱。
 */
public class LuckyBoxGroup {
    private List<LuckyBox> boxes;
    /**
     * The setters store the reference they are given, so current and next can be the same objects
     * held in boxes.
     */
    private LuckyBox current;
    private LuckyBox next;
    private int enableCount;
    /**
     * Plain ints, not checked against the size of boxes or against each other.
     */
    private int opentCount;

    public List<LuckyBox> getBoxes() {
        return boxes;
    }

    public void setBoxes(List<LuckyBox> boxes) {
        this.boxes = boxes;
    }

    public LuckyBox getCurrent() {
        return current;
    }

    public void setCurrent(LuckyBox current) {
        this.current = current;
    }

    public LuckyBox getNext() {
        return next;
    }

    public void setNext(LuckyBox next) {
        this.next = next;
    }

    public int getEnableCount() {
        return enableCount;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public int getOpentCount() {
        return opentCount;
    }

    public void setOpentCount(int opentCount) {
        this.opentCount = opentCount;
    }
}
