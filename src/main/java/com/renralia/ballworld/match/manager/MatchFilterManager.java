package com.renralia.ballworld.match.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The leagues the user chose to show in the e-sports match list, per game and day, kept while the
 * app runs. No choice (null) means every league.
 */
public class MatchFilterManager {

    private static final MatchFilterManager INSTANCE = new MatchFilterManager();

    private final Map<String, String[]> leagueIds = new HashMap<>();

    public static MatchFilterManager getInstance() {
        return INSTANCE;
    }

    private static String key(int game, String date) {
        return game + "_" + date;
    }

    /**
     * The chosen league ids of the game on the day, or null when none were chosen.
     */
    public synchronized String[] getLeagueIdArr(int game, String date) {
        return leagueIds.get(key(game, date));
    }

    /**
     * Keeps the chosen league ids of the game on the day; null or empty clears the choice.
     */
    public synchronized void setLeagueIdArr(int game, String date, String[] ids) {
        if (ids == null || ids.length == 0) {
            leagueIds.remove(key(game, date));
        } else {
            leagueIds.put(key(game, date), ids);
        }
    }
}
