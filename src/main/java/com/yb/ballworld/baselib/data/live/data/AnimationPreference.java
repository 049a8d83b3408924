package com.yb.ballworld.baselib.data.live.data;

/**
 * One live effect the user can switch on or off (live animation settings).
 */
public class AnimationPreference {
    private String id;
    private String name;
    private boolean show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
