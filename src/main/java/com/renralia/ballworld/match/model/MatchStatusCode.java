package com.renralia.ballworld.match.model;

/**
 * Which game of a live e-sports match is being played, by MatchInfo.getStatusCode().
 */
public enum MatchStatusCode {
    UNKNOWN(0),
    FIRST_ROUND(1),
    SECOND_ROUND(2),
    THIRD_ROUND(3),
    FORTH_ROUND(4),
    FIFTH_ROUND(5);

    public final int code;

    MatchStatusCode(int code) {
        this.code = code;
    }

    /**
     * The game of the code; UNKNOWN for any other code, so a switch over it never meets null.
     */
    public static MatchStatusCode typeOfValue(int code) {
        for (MatchStatusCode statusCode : values()) {
            if (statusCode.code == code) {
                return statusCode;
            }
        }
        return UNKNOWN;
    }
}
