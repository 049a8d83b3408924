/*
 * Holds one past match: ids, full and four-letter team names, and a RateDetail of up to three
 * WanfaBean odds lines. The outer class and both nested classes are Serializable, so the whole
 * graph serializes together. None of them declares a serialVersionUID, so field changes alter the
 * computed ids.
 */
package com.yb.ballworld.baselib.api.entity;

/**
 * A past match of a team in the analysis lists, with its odds lines (rateDetail).
 */
public class MatchTeamInfo implements java.io.Serializable {
    /**
     * matchId is an int while leagueId and seasonId are strings, so joining them with other beans
     * may need conversions.
     */
    public int matchId;
    public String leagueId;
    public String seasonId;
    public String hostTeamName;
    public String guestTeamName;
    /**
     * The Len4 names are separate fields; nothing here shortens hostTeamName or guestTeamName to
     * derive them.
     */
    public String hostTeamNameLen4;
    public String guestTeamNameLen4;
    /**
     * Null until set; a caller reading the nested lines must check it first.
     */
    public MatchTeamInfo.RateDetail rateDetail;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamNameLen4() {
        return hostTeamNameLen4;
    }

    public void setHostTeamNameLen4(String hostTeamNameLen4) {
        this.hostTeamNameLen4 = hostTeamNameLen4;
    }

    public String getGuestTeamNameLen4() {
        return guestTeamNameLen4;
    }

    public void setGuestTeamNameLen4(String guestTeamNameLen4) {
        this.guestTeamNameLen4 = guestTeamNameLen4;
    }

    public MatchTeamInfo.RateDetail getRateDetail() {
        return rateDetail;
    }

    public void setRateDetail(MatchTeamInfo.RateDetail rateDetail) {
        this.rateDetail = rateDetail;
    }

    /** The odds lines of the match by market. */
    public static class RateDetail implements java.io.Serializable {
        /**
         * Gson maps the JSON keys "1", "2" and "3" to these fields through SerializedName, since
         * Java names cannot start with a digit. A key that is absent leaves its field null.
         */
        @com.google.gson.annotations.SerializedName("1")
        public WanfaBean _$1;
        @com.google.gson.annotations.SerializedName("2")
        public WanfaBean _$2;
        @com.google.gson.annotations.SerializedName("3")
        public WanfaBean _$3;

        /**
         * RateDetail has only getters, so its lines can be set only by writing the fields directly
         * or through Gson.
         */
        public WanfaBean get_$1() {
            return _$1;
        }

        public WanfaBean get_$2() {
            return _$2;
        }

        public WanfaBean get_$3() {
            return _$3;
        }
    }

    /** One odds line: market typeId, current value and opening value. */
    public static class WanfaBean implements java.io.Serializable {
        /**
         * typeId, ovalue and ovalue0 have getters only, while the three fields after them also
         * have setters, so those three can be filled after the object is built.
         */
        public int typeId;
        public String ovalue;
        public String ovalue0;
        /**
         * A string like the other values; no parsing or numeric check happens here.
         */
        public String ovalueNum;
        public String ovalueSlash;
        public String ovalue0Slash;

        public int getTypeId() {
            return typeId;
        }

        public String getOvalue() {
            return ovalue;
        }

        public String getOvalue0() {
            return ovalue0;
        }

        public String getOvalueNum() {
            return ovalueNum;
        }

        public void setOvalueNum(String ovalueNum) {
            this.ovalueNum = ovalueNum;
        }

        public String getOvalueSlash() {
            return ovalueSlash;
        }

        public void setOvalueSlash(String ovalueSlash) {
            this.ovalueSlash = ovalueSlash;
        }

        public String getOvalue0Slash() {
            return ovalue0Slash;
        }

        public void setOvalue0Slash(String ovalue0Slash) {
            this.ovalue0Slash = ovalue0Slash;
        }
    }
}
