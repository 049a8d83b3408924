package com.renralia.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

/**
 * One point of a Dota game's economy/experience curve: the minute and the two teams' economic
 * and experience difference at that minute. x, economicY and xpY are where CurveView last drew the
 * point; they are not sent by the server.
 */
public class EconomicXp {
    @SerializedName("timing")
    private int timing;
    @SerializedName("economic")
    private int economic;
    @SerializedName("xp")
    private int xp;

    private transient float x;
    private transient float economicY;
    private transient float xpY;

    public int getTiming() {
        return timing;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }

    public int getEconomic() {
        return economic;
    }

    public void setEconomic(int economic) {
        this.economic = economic;
    }

    public int getXp() {
        return xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getEconomicY() {
        return economicY;
    }

    public void setEconomicY(float economicY) {
        this.economicY = economicY;
    }

    public float getXpY() {
        return xpY;
    }

    public void setXpY(float xpY) {
        this.xpY = xpY;
    }
}
