/*
 * Stores match list items in the local database and answers queries on them by match id, by a
 * batch of ids, or by sport for today's status-3 matches. Batch lookups split the ids into groups
 * of 900 and merge every group's rows into one map keyed by match id. Saves reuse the key of an
 * existing row for the same match, so each match keeps one row. Database access is static
 * synchronized on this class. A separate concurrent map holds a per-type completion flag in memory
 * only.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntityDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MatchListItemRepository {

    /**
     * Flags per type, kept only in memory; a type never set reads as false.
     */
    private static Map<Integer, Boolean> completeTagMap = new ConcurrentHashMap<>();

    public static boolean getCompleteTag(int type) {
        try {
            if (completeTagMap.get(type) == null) {
                return false;
            } else {
                return completeTagMap.get(type).booleanValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setCompleteTag(int type, boolean isComplete) {
        try {
            completeTagMap.put(type, isComplete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the match ids as strings, and an empty list when nothing matches or the query fails.
     */
    public synchronized static ArrayList<String> findMatchListItems(int sportId) {
        ArrayList<String> list = new ArrayList<>();

        try {
            // 查询今天零点之后、status 为 3 的比赛
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Date date = sf.parse(sf.format(new Date()));
            long end = 0;
            // If the date were null the bound would stay 0, which admits every match time that
            // isn't negative.
            if (date != null) end = date.getTime();

            List<MatchListItemEntity> temp = DaoRepository.getMatchListItemEntityDao().queryBuilder().where(
                    MatchListItemEntityDao.Properties.SportType.eq(sportId),
                    MatchListItemEntityDao.Properties.MatchTime.ge(end),
                    MatchListItemEntityDao.Properties.Status.eq(3)
            ).list();
            if (temp != null && temp.size() > 0) {
                for (MatchListItemEntity entity : temp) {
                    list.add(String.valueOf(entity.matchId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public synchronized static MatchListItemEntity findMatchListItem(long matchId) {
        try {
            List<MatchListItemEntity> list = DaoRepository.getMatchListItemEntityDao().queryBuilder().where(MatchListItemEntityDao.Properties.MatchId.eq(matchId)).list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Consecutive subList views of at most groupSize ids, the last one shorter: 1000 ids with 900
     * give (1000+899)/900 = 2 groups of 900 and 100, and an empty list gives none.
     */
    private static List<List<Integer>> splitList(List<Integer> list, int groupSize) {
        int length = list.size();
        // 计算可以分成多少组
        int num = (length + groupSize - 1) / groupSize;
        List<List<Integer>> newList = new ArrayList<List<Integer>>(num);
        for (int i = 0; i < num; i++) {
            // 开始位置
            int fromIndex = i * groupSize;
            // 结束位置
            int toIndex = (i + 1) * groupSize < length ? (i + 1) * groupSize : length;
            newList.add(list.subList(fromIndex, toIndex));
        }
        return newList;
    }

    public synchronized static HashMap<Integer, MatchListItemEntity> findMatchListItem(List<Integer> ids) {
        try {
            HashMap<Integer, MatchListItemEntity> map = new HashMap<>();
            // Null or empty ids give an empty map, any query failure gives null, and a match id
            // seen twice keeps the last row read.
            if (ids != null && ids.size() != 0) {
                List<List<Integer>> newList = splitList(ids, 900);
                for (List<Integer> tmpIds : newList) {
                    List<MatchListItemEntity> list = DaoRepository.getMatchListItemEntityDao().queryBuilder().where(MatchListItemEntityDao.Properties.MatchId.in(tmpIds)).list();
                    if (list != null && list.size() > 0) {
                        for (MatchListItemEntity entity : list) {
                            try {
                                map.put(entity.getMatchId(), entity);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized static void saveMatchListItem(MatchListItemEntity entity) {
        try {
            // 已有记录时复用其 id，覆盖保存
            List<MatchListItemEntity> list = DaoRepository.getMatchListItemEntityDao().queryBuilder().where(MatchListItemEntityDao.Properties.MatchId.eq(entity.getMatchId())).list();
            if (entity != null && entity.matchId > 0) {
                if (list != null && list.size() > 0) {
                    // Taking the stored row's key makes save() overwrite that row rather than add
                    // a duplicate for the match.
                    entity.id = list.get(0).id;
                }
                DaoRepository.getMatchListItemEntityDao().save(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void deleteMatchListItem(long matchId) {
        try {
            List<MatchListItemEntity> list = DaoRepository.getMatchListItemEntityDao().queryBuilder().where(MatchListItemEntityDao.Properties.MatchId.eq(matchId)).list();
            if (list != null && list.size() > 0) {
                // Removes every row with this match id in one transaction.
                DaoRepository.getMatchListItemEntityDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
