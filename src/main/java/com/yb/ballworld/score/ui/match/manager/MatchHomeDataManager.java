package com.yb.ballworld.score.ui.match.manager;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;

/**
 * State the score tab shares between its pages: the sport shown, the date picked, the preload of
 * the first football list (started by the splash), and the filter that all "all" pages of football
 * and of basketball follow (with the time it was set).
 */
public class MatchHomeDataManager {
    private static volatile MatchHomeDataManager instance;

    private int sportType = 1;
    private String matchDate;
    private int preloadId;
    private MatchFilterConfig footAllFilterConfig;
    private long footAllFilterTime;
    private MatchFilterConfig basketAllFilterConfig;
    private long basketAllFilterTime;

    public static MatchHomeDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchHomeDataManager.class) {
                if (instance == null) {
                    instance = new MatchHomeDataManager();
                }
            }
        }
        return instance;
    }

    private MatchHomeDataManager() {
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    /** Id of the pending preload of the football list (0: none). */
    public int getPreloadId() {
        return preloadId;
    }

    public void setPreloadId(int preloadId) {
        this.preloadId = preloadId;
    }

    public MatchFilterConfig getFootAllFilterConfig() {
        return footAllFilterConfig;
    }

    public long getFootAllFilterTime() {
        return footAllFilterTime;
    }

    public void setFootAllFilterConfig(MatchFilterConfig config, long time) {
        this.footAllFilterConfig = config;
        this.footAllFilterTime = time;
    }

    public MatchFilterConfig getBasketAllFilterConfig() {
        return basketAllFilterConfig;
    }

    public long getBasketAllFilterTime() {
        return basketAllFilterTime;
    }

    public void setBasketAllFilterConfig(MatchFilterConfig config, long time) {
        this.basketAllFilterConfig = config;
        this.basketAllFilterTime = time;
    }
}
