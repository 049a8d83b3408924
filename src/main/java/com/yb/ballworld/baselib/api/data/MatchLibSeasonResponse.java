package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * A league's seasons (MatchHttpApi.getSeasonList), newest first.
 */
public class MatchLibSeasonResponse {
    public List<MatchLibSeason> list;

    public List<MatchLibSeason> getList() {
        return list;
    }
}
