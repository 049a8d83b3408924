/*
 * Groups a team's season tables. Each table is a list of TeamDataBase rows, the corner table uses
 * the TeamDataCorner subclass, and the averages are one TeamDataAvgStat object. The accessors only
 * store and return the references they get, so a list may be null or shared with the caller.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * A football team's data tables for a season: handicap and over/under records, goals, goal and
 * concede times, corners and half/full-time results (each three rows: total, home, away), and
 * its per-game averages.
 */
public class TeamData {
    public List<TeamDataBase> asiaOdd;
    /**
     * A single object rather than a list, so it has no per-row split like the tables around it.
     */
    public TeamDataAvgStat avgStat;
    /**
     * Declared as List<TeamDataCorner>, not the base type, so its rows expose the corner counts
     * TeamDataBase lacks. Since TeamDataCorner extends TeamDataBase, code that reads rows
     * generically can still treat them as base rows.
     */
    public List<TeamDataCorner> corner;
    public List<TeamDataBase> dxOdd;
    public List<TeamDataBase> goal;
    public List<TeamDataBase> goalTime;
    public List<TeamDataBase> halfFull;
    public List<TeamDataBase> loseTime;

    public List<TeamDataBase> getAsiaOdd() {
        return asiaOdd;
    }

    public void setAsiaOdd(List<TeamDataBase> asiaOdd) {
        this.asiaOdd = asiaOdd;
    }

    public TeamDataAvgStat getAvgStat() {
        return avgStat;
    }

    public void setAvgStat(TeamDataAvgStat avgStat) {
        this.avgStat = avgStat;
    }

    public List<TeamDataCorner> getCorner() {
        return corner;
    }

    public void setCorner(List<TeamDataCorner> corner) {
        this.corner = corner;
    }

    public List<TeamDataBase> getDxOdd() {
        return dxOdd;
    }

    public void setDxOdd(List<TeamDataBase> dxOdd) {
        this.dxOdd = dxOdd;
    }

    public List<TeamDataBase> getGoal() {
        return goal;
    }

    public void setGoal(List<TeamDataBase> goal) {
        this.goal = goal;
    }

    public List<TeamDataBase> getGoalTime() {
        return goalTime;
    }

    public void setGoalTime(List<TeamDataBase> goalTime) {
        this.goalTime = goalTime;
    }

    public List<TeamDataBase> getHalfFull() {
        return halfFull;
    }

    public void setHalfFull(List<TeamDataBase> halfFull) {
        this.halfFull = halfFull;
    }

    public List<TeamDataBase> getLoseTime() {
        return loseTime;
    }

    public void setLoseTime(List<TeamDataBase> loseTime) {
        this.loseTime = loseTime;
    }
}
