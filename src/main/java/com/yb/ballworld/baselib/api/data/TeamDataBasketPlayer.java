/*
 * Holds one lineup entry, either a title row or a player, told apart by itemType. Only itemType
 * has a setter, so the other fields change only by direct field writes.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * Bean of TeamDataBasketPlayer (fields as its callers read them).
 */
public class TeamDataBasketPlayer {
    /**
     * 1 for the title row the lineup page puts first, 0 for a player.
     */
    public int itemType;
    public String playerName;
    public String playerLogo;
    public String shirtNumber;
    public String position;
    /**
     * An int count, while points, rebounds and assists are strings, so those stats are shown as
     * given without number formatting.
     */
    public int matches;
    public String points;
    public String rebounds;
    public String assists;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getPosition() {
        return position;
    }

    public int getMatches() {
        return matches;
    }

    public String getPoints() {
        return points;
    }

    public String getRebounds() {
        return rebounds;
    }

    public String getAssists() {
        return assists;
    }
}
