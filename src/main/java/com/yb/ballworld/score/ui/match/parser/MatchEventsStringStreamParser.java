/*
 * Folds a list of JSON records into one event per match. Each record is parsed alone, and the
 * per-match map in MatchEventListResponse keeps whichever event has the latest occurTime. One call
 * consumes the records, so the parser is single-use.
 */
package com.yb.ballworld.score.ui.match.parser;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.match.MatchEventBean;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;

import java.util.List;

/**
 * Reads the followed-events list: one JSON object an event. The latest event of a match (largest
 * occurTime) wins; records that do not parse are skipped.
 */
public class MatchEventsStringStreamParser {
    private static final Gson GSON = new Gson();
    private List<String> records;

    public MatchEventsStringStreamParser(List<String> records) {
        this.records = records;
    }

    public MatchEventListResponse startParse() {
        if (records == null) {
            return null;
        }
        MatchEventListResponse response = new MatchEventListResponse();
        for (String record : records) {
            try {
                MatchEventBean bean = GSON.fromJson(record, MatchEventBean.class);
                // A record that is null or has no matchId (the int default 0) is dropped.
                if (bean == null || bean.matchId == 0) {
                    continue;
                }
                MatchEventBean old = response.dataList.get(bean.matchId);
                // With "<=", two events with the same occurTime resolve to the later record in the
                // list.
                if (old == null || old.occurTime <= bean.occurTime) {
                    response.dataList.put(bean.matchId, bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        response.setEmpty(response.dataList.isEmpty());
        // Releasing the records means a second startParse call returns null.
        records = null;
        return response;
    }
}
