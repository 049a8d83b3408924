/*
 * Data holder for a football match's statistics: twenty figures such as possession, passes, fouls
 * and cards, each a FootballStatisticData with one Integer per team. The fields are public and
 * also have getter and setter pairs, so they can be read either way. A figure stays null until
 * set, and within one, team1 or team2 can also be null, so readers must check both levels before
 * unboxing.
 */
package com.yb.ballworld.common.im.entity;

/**
 * Match statistics of a football match, each figure for both teams (team1 host, team2 guest).
 */
public class FootballStatisticsSoccer {
    /**
     * Assigning a public field directly does the same as calling its setter, since each setter
     * only assigns.
     */
    public FootballStatisticData accuratePasses;
    public FootballStatisticData aerialsWon;
    public FootballStatisticData attack;
    public FootballStatisticData bigChances;
    public FootballStatisticData clearances;
    /**
     * Here the card and corner figures are per-team Integer pairs, unlike the single strings in
     * FootballScore.
     */
    public FootballStatisticData cornerKicks;
    public FootballStatisticData crosses;
    public FootballStatisticData crossesSuccess;
    public FootballStatisticData dangerAttack;
    public FootballStatisticData fouls;
    public FootballStatisticData freeKicks;
    public FootballStatisticData goalKicks;
    public FootballStatisticData longBalls;
    public FootballStatisticData longBallsSuccess;
    public FootballStatisticData pass;
    public FootballStatisticData possession;
    public FootballStatisticData redCards;
    public FootballStatisticData shootOnGoal;
    public FootballStatisticData throwIns;
    public FootballStatisticData yellowCards;

    /**
     * Getters return the stored object itself, so changing its team values changes this statistics
     * object too.
     */
    public FootballStatisticData getAccuratePasses() {
        return accuratePasses;
    }

    public void setAccuratePasses(FootballStatisticData accuratePasses) {
        this.accuratePasses = accuratePasses;
    }

    public FootballStatisticData getAerialsWon() {
        return aerialsWon;
    }

    public void setAerialsWon(FootballStatisticData aerialsWon) {
        this.aerialsWon = aerialsWon;
    }

    public FootballStatisticData getAttack() {
        return attack;
    }

    public void setAttack(FootballStatisticData attack) {
        this.attack = attack;
    }

    public FootballStatisticData getBigChances() {
        return bigChances;
    }

    public void setBigChances(FootballStatisticData bigChances) {
        this.bigChances = bigChances;
    }

    public FootballStatisticData getClearances() {
        return clearances;
    }

    public void setClearances(FootballStatisticData clearances) {
        this.clearances = clearances;
    }

    public FootballStatisticData getCornerKicks() {
        return cornerKicks;
    }

    public void setCornerKicks(FootballStatisticData cornerKicks) {
        this.cornerKicks = cornerKicks;
    }

    public FootballStatisticData getCrosses() {
        return crosses;
    }

    public void setCrosses(FootballStatisticData crosses) {
        this.crosses = crosses;
    }

    public FootballStatisticData getCrossesSuccess() {
        return crossesSuccess;
    }

    public void setCrossesSuccess(FootballStatisticData crossesSuccess) {
        this.crossesSuccess = crossesSuccess;
    }

    public FootballStatisticData getDangerAttack() {
        return dangerAttack;
    }

    public void setDangerAttack(FootballStatisticData dangerAttack) {
        this.dangerAttack = dangerAttack;
    }

    public FootballStatisticData getFouls() {
        return fouls;
    }

    public void setFouls(FootballStatisticData fouls) {
        this.fouls = fouls;
    }

    public FootballStatisticData getFreeKicks() {
        return freeKicks;
    }

    public void setFreeKicks(FootballStatisticData freeKicks) {
        this.freeKicks = freeKicks;
    }

    public FootballStatisticData getGoalKicks() {
        return goalKicks;
    }

    public void setGoalKicks(FootballStatisticData goalKicks) {
        this.goalKicks = goalKicks;
    }

    public FootballStatisticData getLongBalls() {
        return longBalls;
    }

    public void setLongBalls(FootballStatisticData longBalls) {
        this.longBalls = longBalls;
    }

    public FootballStatisticData getLongBallsSuccess() {
        return longBallsSuccess;
    }

    public void setLongBallsSuccess(FootballStatisticData longBallsSuccess) {
        this.longBallsSuccess = longBallsSuccess;
    }

    public FootballStatisticData getPass() {
        return pass;
    }

    public void setPass(FootballStatisticData pass) {
        this.pass = pass;
    }

    public FootballStatisticData getPossession() {
        return possession;
    }

    public void setPossession(FootballStatisticData possession) {
        this.possession = possession;
    }

    public FootballStatisticData getRedCards() {
        return redCards;
    }

    public void setRedCards(FootballStatisticData redCards) {
        this.redCards = redCards;
    }

    public FootballStatisticData getShootOnGoal() {
        return shootOnGoal;
    }

    public void setShootOnGoal(FootballStatisticData shootOnGoal) {
        this.shootOnGoal = shootOnGoal;
    }

    public FootballStatisticData getThrowIns() {
        return throwIns;
    }

    public void setThrowIns(FootballStatisticData throwIns) {
        this.throwIns = throwIns;
    }

    public FootballStatisticData getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(FootballStatisticData yellowCards) {
        this.yellowCards = yellowCards;
    }

    /**
     * Static nested class, so it can be created without an enclosing FootballStatisticsSoccer.
     */
    public static class FootballStatisticData {
        /**
         * Boxed Integer rather than int, so a missing value stays null instead of reading as 0;
         * unboxing a null throws NullPointerException.
         */
        public Integer team1;
        public Integer team2;

        /**
         * Returns the boxed value as stored; callers that compare or add must handle null.
         */
        public Integer getTeam1() {
            return team1;
        }

        public void setTeam1(Integer team1) {
            this.team1 = team1;
        }

        public Integer getTeam2() {
            return team2;
        }

        public void setTeam2(Integer team2) {
            this.team2 = team2;
        }
    }
}
