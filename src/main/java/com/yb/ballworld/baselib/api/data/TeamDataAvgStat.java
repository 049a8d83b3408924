package com.yb.ballworld.baselib.api.data;

/**
 * A team's per-game averages: goals for and against, shots, shots on target, corners and
 * possession (percent).
 */
public class TeamDataAvgStat {
    public String goal;
    public String loseGoal;
    public String shoot;
    public String shootOnTarget;
    public String corner;
    public String ballPossession;

    public String getGoal() {
        return goal;
    }

    public String getLoseGoal() {
        return loseGoal;
    }

    public String getShoot() {
        return shoot;
    }

    public String getShootOnTarget() {
        return shootOnTarget;
    }

    public String getCorner() {
        return corner;
    }

    public String getBallPossession() {
        return ballPossession;
    }
}
