package com.yb.ballworld.common.manager.levitation.suspension;

/**
 * One page kept in the suspension bubble: its id, picture (team logo or avatar), title, type (1 to
 * 3 match detail by sport, 4 and 5 news pages, above 5 other pages) and the time it was added.
 * Saved as JSON by SuspensionManager.
 */
public class SuspensionData {
    public String id;
    public String img;
    public String title;
    public int type;
    public long time;

    public SuspensionData() {
    }

    public SuspensionData(String id, String img, String title, int type, long time) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.type = type;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }
}
