package com.yb.ballworld.baselib.api.data;

/**
 * The ranking tabs of a soccer season in the data bank: season extras, player values and FIFA
 * ranks.
 */
public class MatchLibRankData {

    /** Season extras: champion, top scorer and totals. */
    public static class Extend {
        public String championTeamName;
        public String championTeamLogo;
        public String topScorerName;
        public int totalGoals;
        public int totalMatches;
        /** When the season's data were last updated, in milliseconds. */
        public long dataUpdateTime;

        public long getDataUpdateTime() {
            return dataUpdateTime;
        }

        public String getChampionTeamName() {
            return championTeamName;
        }

        public String getChampionTeamLogo() {
            return championTeamLogo;
        }

        public String getTopScorerName() {
            return topScorerName;
        }

        public int getTotalGoals() {
            return totalGoals;
        }

        public int getTotalMatches() {
            return totalMatches;
        }
    }

    /** A player in the season's market value ranking. */
    public static class PlayerRank {
        public int rank;
        public String playerId;
        public String playerName;
        public String playerLogo;
        public String teamName;
        public String marketValue;

        public int getRank() {
            return rank;
        }

        public String getPlayerId() {
            return playerId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerLogo() {
            return playerLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getMarketValue() {
            return marketValue;
        }
    }

    /** A national team in the FIFA ranking. */
    public static class FifaRank {
        public int rank;
        public String teamId;
        public String teamName;
        public String teamLogo;
        public String points;
        public int change;

        public int getRank() {
            return rank;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getPoints() {
            return points;
        }

        public int getChange() {
            return change;
        }
    }
}
