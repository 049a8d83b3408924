package com.yb.ballworld.baselib.data.match;

/**
 * Match status codes that the client sets itself.
 */
public class ConstantStatusCode {
    /** Football first half. */
    public static final int FOOTBALL_FIRST_HALF = 6;
    /** Basketball first quarter. */
    public static final int BASKETBALL_FIRST_QUARTER = 13;
    /** Tennis first set. */
    public static final int TENNIS_FIRST_SET = 8;
    /** Baseball first inning. */
    public static final int BASEBALL_FIRST_INNING = 401;

    /** The status code of a sport's first period, the state a match enters when it starts. */
    public static int getFirstPeriodStatus(int sportType) {
        switch (sportType) {
            case 2:
                return BASKETBALL_FIRST_QUARTER;
            case 3:
                return BASEBALL_FIRST_INNING;
            case 5:
                return TENNIS_FIRST_SET;
            default:
                return FOOTBALL_FIRST_HALF;
        }
    }
}
