package com.yb.ballworld.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.data.NotifyItemChangedEvent;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last loaded score list of one sport: its four groups (in play, upcoming, finished, unknown),
 * the rows by match id for the pushes to update (soft references, so memory pressure may drop
 * them), and the rows the list pages show. Pushed changes go out on "key_notifyItemChanged".
 */
public abstract class ScoreDataManager {
    /** Row types of the list: the group a match is in. */
    public static final int ITEM_GOING = 1;
    public static final int ITEM_UNCOMING = 2;
    public static final int ITEM_FINISHED = 3;
    public static final int ITEM_UNKNOWN = 4;

    protected MathScheduleTodayResponseItem going;
    protected MathScheduleTodayResponseItem uncoming;
    protected MathScheduleTodayResponseItem finished;
    protected MathScheduleTodayResponseItem unknown;

    private final Map<Integer, SoftReference<MatchScheduleListItemBean>> mapData = new ConcurrentHashMap<>();
    private final Map<Integer, SoftReference<MatchScheduleListItemBean>> mapGoingData = new ConcurrentHashMap<>();

    /** The match whose detail page is open (0: none); its pushes are left to the detail page. */
    protected long detailMatchId;

    public abstract int getSportType();

    /** The manager of a sport: 1 football, 2 basketball, 3 baseball, 5 tennis (others: football). */
    public static ScoreDataManager getScoreDataManager(int sportType) {
        switch (sportType) {
            case 2:
                return BasketballDataManager.getInstance();
            case 3:
                return BaseballDataManager.getInstance();
            case 5:
                return TennisDataManager.getInstance();
            default:
                return FootballDataManager.getInstance();
        }
    }

    public Map<Integer, SoftReference<MatchScheduleListItemBean>> getMapData() {
        return mapData;
    }

    public Map<Integer, SoftReference<MatchScheduleListItemBean>> getMapGoingData() {
        return mapGoingData;
    }

    public long getDetailMatchId() {
        return detailMatchId;
    }

    public void setDetailMatchId(long detailMatchId) {
        this.detailMatchId = detailMatchId;
    }

    /**
     * Keeps a freshly loaded list and indexes its rows by match id, merged with the rows of the
     * earlier loads: the sport's pages (all, hot) each load into the manager and share one row a
     * match, so a push reaches the row that any of them shows.
     */
    public synchronized void updateAllData(MatchScheduleTodayResponse response, RefreshType refreshType) {
        if (response == null) {
            return;
        }
        going = response.getGoing();
        uncoming = response.getUncoming();
        finished = response.getFinished();
        unknown = response.getUnknown();
        mapGoingData.clear();
        index(going, true);
        index(uncoming, false);
        index(finished, false);
        index(unknown, false);
    }

    private void index(MathScheduleTodayResponseItem group, boolean isGoing) {
        if (group == null || group.getMatches() == null) {
            return;
        }
        List<MatchScheduleListItemBean> matches = group.getMatches();
        for (int i = 0; i < matches.size(); i++) {
            MatchScheduleListItemBean match = matches.get(i);
            SoftReference<MatchScheduleListItemBean> kept = mapData.get(match.matchId);
            MatchScheduleListItemBean row = kept == null ? null : kept.get();
            if (row != null && row != match) {
                // one row a match: the earlier row takes the new values and stands in the new list
                copy(match, row);
                matches.set(i, row);
                match = row;
            }
            SoftReference<MatchScheduleListItemBean> ref = new SoftReference<>(match);
            mapData.put(match.matchId, ref);
            if (isGoing) {
                mapGoingData.put(match.matchId, ref);
            }
        }
    }

    private static void copy(MatchScheduleListItemBean from, MatchScheduleListItemBean to) {
        for (Field field : MatchScheduleListItemBean.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(to, field.get(from));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static List<MultiItemEntity> build(MathScheduleTodayResponseItem group, int itemType) {
        List<MultiItemEntity> list = new ArrayList<>();
        if (group != null && group.getMatches() != null) {
            for (MatchScheduleListItemBean match : group.getMatches()) {
                list.add(new MatchScheduleScoreBean(match, itemType, match.sportType));
            }
        }
        return list;
    }

    public static List<MultiItemEntity> buildGoingDataList(MathScheduleTodayResponseItem group) {
        return build(group, ITEM_GOING);
    }

    public static List<MultiItemEntity> buildUncomingDataList(MathScheduleTodayResponseItem group) {
        return build(group, ITEM_UNCOMING);
    }

    public static List<MultiItemEntity> buildFinishedDataList(MathScheduleTodayResponseItem group) {
        return build(group, ITEM_FINISHED);
    }

    public static List<MultiItemEntity> buildUnknownDataList(MathScheduleTodayResponseItem group) {
        return build(group, ITEM_UNKNOWN);
    }

    /** All rows: in play, upcoming, finished, unknown. */
    public synchronized List<MultiItemEntity> getAllDataList() {
        List<MultiItemEntity> list = new ArrayList<>();
        list.addAll(buildGoingDataList(going));
        list.addAll(buildUncomingDataList(uncoming));
        list.addAll(buildFinishedDataList(finished));
        list.addAll(buildUnknownDataList(unknown));
        return list;
    }

    public synchronized List<MultiItemEntity> getGoingDataList() {
        return buildGoingDataList(going);
    }

    public synchronized List<MultiItemEntity> getUncomingDataList() {
        return buildUncomingDataList(uncoming);
    }

    public synchronized List<MultiItemEntity> getFinishedAndUnknownDataList() {
        List<MultiItemEntity> list = buildFinishedDataList(finished);
        list.addAll(buildUnknownDataList(unknown));
        return list;
    }

    /** Marks a kept row followed (1) or not (0). */
    public void updateFollowed(int matchId, int focus) {
        SoftReference<MatchScheduleListItemBean> ref = mapData.get(matchId);
        MatchScheduleListItemBean match = ref == null ? null : ref.get();
        if (match != null) {
            match.focus = focus;
        }
    }

    /** Tells the list pages that a row changed: its status (true) or its score (false). */
    protected void sendEvent(MatchScheduleListItemBean item, boolean statusChanged) {
        if (item == null) {
            return;
        }
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .post(new NotifyItemChangedEvent(item.matchId, getSportType(), item, statusChanged));
    }
}
