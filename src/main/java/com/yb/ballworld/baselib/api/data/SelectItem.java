package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * A choice of the club ranking's filter (MatchHttpApi.getRankAllDataSelect): a continent and the
 * countries under it.
 */
public class SelectItem {
    public String name;
    public List<String> list;

    public String getName() {
        return name;
    }

    public List<String> getList() {
        return list;
    }
}
