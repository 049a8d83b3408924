/*
 * Each entry of the events array is parsed on its own and given a time label, a split score and a
 * period number. An event that fails to parse is logged and skipped, and an event with a null
 * status name is dropped. If the top-level object or the array itself cannot be read, the rows
 * collected so far are returned unsorted. The constructor's input string is what doInThread later
 * receives.
 */
package com.yb.ballworld.baselib.api;

import android.util.Log;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.api.data.MatchPhraseEventBean;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Parses a match events JSON string off the UI thread into MatchPhraseBean rows, then passes the
 * sorted list to callback.
 */
class MatchPhraseParseTask extends RxAsyncTask<String, List<MatchPhraseBean>> {
    final MatchHttpApi matchHttpApi;
    final ScopeCallback callback;
    /**
     * Chooses the time format and the sort rule: 2 gives an mm:ss label, 1 keeps parse order, and
     * other values sort by period.
     */
    final int sportId;

    MatchPhraseParseTask(MatchHttpApi matchHttpApi, String input, ScopeCallback scopeCallback, int sportId) {
        super(input);
        this.matchHttpApi = matchHttpApi;
        this.callback = scopeCallback;
        this.sportId = sportId;
    }

    /**
     * Runs on the UI thread with the rows from doInThread; callback is a raw ScopeCallback, so the
     * list is passed without a type check.
     */
    @Override
    public void doInUIThread(List<MatchPhraseBean> sortPhraseBeans) {
        this.callback.onSuccess(sortPhraseBeans);
    }

    @Override
    public List<MatchPhraseBean> doInThread(String s) {
        List<MatchPhraseBean> mList = new ArrayList<>();
        int i = 0;
        try {
            JSONObject obj = new JSONObject(s);
            // Every branch below, including the catch, advances i exactly once, so each event is
            // visited once; the events array is looked up again on each pass.
            while (i < obj.getJSONArray("events").length()) {
                try {
                    MatchPhraseEventBean bean = new Gson().fromJson(obj.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                    MatchPhraseBean beans = new MatchPhraseBean();
                    beans.setId(bean.eventId);
                    // occurTime is in seconds: 125 gives minute 2 and second 5, so the label is
                    // "02:05" for sportId 2 and "2" for any other sport.
                    int minute = bean.occurTime / 60;
                    int second = bean.occurTime - (minute * 60);
                    if (this.sportId == 2) {
                        StringBuilder time = new StringBuilder();
                        time.append(minute < 10 ? "0" + minute : "" + minute).append(":");
                        time.append(second < 10 ? "0" + second : "" + second);
                        beans.setTime(time.toString());
                    } else {
                        beans.setTime(String.valueOf(minute));
                    }
                    beans.setOccurTime(bean.occurTime);
                    beans.setCnText(bean.content);
                    beans.setSection(bean.statusName);
                    beans.setTeam(bean.team);
                    // Scores are split on '-': "3-1" sets host 3 and guest 1, a value without a
                    // dash sets both to 0, and a null scores field leaves both unset.
                    if (bean.scores != null) {
                        String[] score = bean.scores.split("-");
                        if (score.length > 1) {
                            beans.setHostScore(score[0]);
                            beans.setGuestScore(score[1]);
                        } else {
                            beans.setHostScore("0");
                            beans.setGuestScore("0");
                        }
                    }
                    beans.setOverTime(bean.overTime);
                    beans.setGoalType(String.valueOf(bean.goalType));
                    beans.setTypeId(String.valueOf(bean.typeId));
                    // The tests run in order and the first substring found picks the period: 1 to
                    // 4, then 5 to 8, then 99, 100 and 101, with 0 for anything else. A status
                    // that matches an earlier test never reaches a later one.
                    if (bean.statusName == null) {
                        // events without a status are skipped
                        i++;
                    } else if (bean.statusName.contains("一")) {
                        beans.setPeriod(1);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("二")) {
                        beans.setPeriod(2);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("三")) {
                        beans.setPeriod(3);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("四")) {
                        beans.setPeriod(4);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("加时1")) {
                        beans.setPeriod(5);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("加时2")) {
                        beans.setPeriod(6);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("加时3")) {
                        beans.setPeriod(7);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("加时4")) {
                        beans.setPeriod(8);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("上半场")) {
                        beans.setPeriod(99);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("下半场")) {
                        beans.setPeriod(100);
                        mList.add(beans);
                        i++;
                    } else if (bean.statusName.contains("完场")) {
                        beans.setPeriod(101);
                        mList.add(beans);
                        i++;
                    } else {
                        beans.setPeriod(0);
                        mList.add(beans);
                        i++;
                    }
                } catch (Exception e) {
                    // A malformed event is dropped without stopping the loop.
                    Log.d("MatchEventParse", e.getMessage());
                    i++;
                }
            }
            // later periods first, within a period ascending by occur time
            Collections.sort(mList, (first, second) -> {
                // For sportId 1 every pair compares equal, and Collections.sort is stable, so
                // parse order is kept. Otherwise the order is 101, 100, 99, then 8 down to 0.
                if (this.sportId == 1) {
                    return 0;
                }
                if (first.getPeriod() > second.getPeriod()) {
                    return -1;
                }
                if (first.getPeriod() < second.getPeriod()) {
                    return 1;
                }
                if (first.getOccurTime() > second.getOccurTime()) {
                    return 1;
                }
                if (first.getOccurTime() < second.getOccurTime()) {
                    return -1;
                }
                return 0;
            });
            return mList;
        } catch (Exception e2) {
            // Invalid JSON or a missing events array lands here and returns the rows gathered so
            // far, which is an empty list when the object itself could not be parsed.
            e2.printStackTrace();
            return mList;
        }
    }
}
