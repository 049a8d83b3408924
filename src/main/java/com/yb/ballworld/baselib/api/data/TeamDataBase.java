/*
 * Stores the counts of one table row as public fields with read-only getters. There are no
 * setters, so values arrive only by writing the fields directly. One class serves every table, so
 * in any given row the fields of the other tables simply stay at 0 or null.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * One row of a team data table: hostGuestType 1 total, 2 home, 3 away, the games played, and the
 * figures of the table it belongs to (handicap, over/under, goals, goal times, half/full time).
 * recentList holds the last results (1 win, 2 loss, 3 over, 4 under, other a push). The table
 * reads each figure through its getter, so every getter is declared here.
 */
public class TeamDataBase {
    /**
     * TeamDataCorner overrides this getter and getMatchSize with the same bodies, so a change to
     * either getter here does not reach corner rows.
     */
    public int hostGuestType;
    public int matchSize;
    public int overAsia;
    public int underAsia;
    /**
     * The two Num fields are strings while overAsia and underAsia are ints; nothing here ties the
     * text to the counts.
     */
    public String overAsiaNum;
    public String underAsiaNum;
    /**
     * getRecentList returns this array itself, so a caller that changes it changes the row; it
     * stays null until set.
     */
    public int[] recentList;
    /**
     * underDx2 and overDx3 are separate ints with no link to overDxNum or underDxNum; nothing
     * keeps them consistent.
     */
    public int underDx2;
    public int overDx3;
    public String overDxNum;
    public String underDxNum;
    /**
     * goal0 to goal6 plus goalMoreOrEqual7 form eight buckets; nothing here checks that they sum
     * to matchSize.
     */
    public int goal0;
    public int goal1;
    public int goal2;
    public int goal3;
    public int goal4;
    public int goal5;
    public int goal6;
    public int goalMoreOrEqual7;
    /**
     * A single total held apart from the buckets above; the class never computes it from them.
     */
    public int goal;
    /**
     * Six ints named in steps of 15, from range15 to range90; there is no field past range90.
     */
    public int range15;
    public int range30;
    public int range45;
    public int range60;
    public int range75;
    public int range90;
    /**
     * Nine fields cover every pairing of win, draw and lose, three by three; their total is not
     * checked against matchSize.
     */
    public int winAndWin;
    public int winAndDraw;
    public int winAndLose;
    public int drawAndWin;
    public int drawAndDraw;
    public int drawAndLose;
    public int loseAndWin;
    public int loseAndDraw;
    public int loseAndLose;

    public int getHostGuestType() {
        return hostGuestType;
    }

    public int getMatchSize() {
        return matchSize;
    }

    public int getOverAsia() {
        return overAsia;
    }

    public int getUnderAsia() {
        return underAsia;
    }

    public String getOverAsiaNum() {
        return overAsiaNum;
    }

    public String getUnderAsiaNum() {
        return underAsiaNum;
    }

    public int[] getRecentList() {
        return recentList;
    }

    public int getUnderDx2() {
        return underDx2;
    }

    public int getOverDx3() {
        return overDx3;
    }

    public String getOverDxNum() {
        return overDxNum;
    }

    public String getUnderDxNum() {
        return underDxNum;
    }

    public int getGoal0() {
        return goal0;
    }

    public int getGoal1() {
        return goal1;
    }

    public int getGoal2() {
        return goal2;
    }

    public int getGoal3() {
        return goal3;
    }

    public int getGoal4() {
        return goal4;
    }

    public int getGoal5() {
        return goal5;
    }

    public int getGoal6() {
        return goal6;
    }

    public int getGoalMoreOrEqual7() {
        return goalMoreOrEqual7;
    }

    public int getGoal() {
        return goal;
    }

    public int getRange15() {
        return range15;
    }

    public int getRange30() {
        return range30;
    }

    public int getRange45() {
        return range45;
    }

    public int getRange60() {
        return range60;
    }

    public int getRange75() {
        return range75;
    }

    public int getRange90() {
        return range90;
    }

    public int getWinAndWin() {
        return winAndWin;
    }

    public int getWinAndDraw() {
        return winAndDraw;
    }

    public int getWinAndLose() {
        return winAndLose;
    }

    public int getDrawAndWin() {
        return drawAndWin;
    }

    public int getDrawAndDraw() {
        return drawAndDraw;
    }

    public int getDrawAndLose() {
        return drawAndLose;
    }

    public int getLoseAndWin() {
        return loseAndWin;
    }

    public int getLoseAndDraw() {
        return loseAndDraw;
    }

    public int getLoseAndLose() {
        return loseAndLose;
    }
}
