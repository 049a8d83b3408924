/*
 * Holds a win, draw and lose tally for one team type, with its total and a win rate as text. Every
 * value is stored as given.
 */
package com.yb.ballworld.baselib.api.entity;

public class Trend {
    public int teamType;
    public int total;
    public int win;
    public int draw;
    public int lose;
    /**
     * Nothing here derives winRate from win and total, or checks win + draw + lose against total;
     * for example win 3, draw 1, lose 1 with total 6 is stored unchanged.
     */
    public String winRate;

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }
}
