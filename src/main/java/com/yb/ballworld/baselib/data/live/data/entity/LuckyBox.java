/*
 * One box of a lucky-box row, with a getter and setter for each field. LuckyBoxGroup keeps these
 * in a list and also points at a current and a next box.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 幸运宝箱 (直播间): openStatus "1" 已开, "2" 可开, "3" 未到时间; index 是列表中的位置, next 是下一个待开的, last 是最后一个。
 */
public class LuckyBox {
    private String id;
    private String openStatus;
    /**
     * index is a stored int position, and next and last are stored flags, not computed from it;
     * this class does not check that only one box is marked next.
     */
    private int index;
    private boolean next;
    private boolean last;
    /**
     * needTime is kept as a string and is not parsed here.
     */
    private String needTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getNeedTime() {
        return needTime;
    }

    public void setNeedTime(String needTime) {
        this.needTime = needTime;
    }
}
