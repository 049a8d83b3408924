/*
 * Caches static match info in the local database, looked up by match id, by season id or by a
 * batch of match ids. Batch lookups query in groups of 750 ids and merge the rows into a map keyed
 * by match id. Saving first fetches any row for the same match and reuses its key, so a match
 * keeps one row; deletes remove one match's rows or the whole table. The database methods are
 * static synchronized on this class, and per-type last-update timestamps are kept separately in a
 * concurrent map in memory.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StaticInfoRepository {

    /**
     * Held only in memory and empty at class load, so every type starts at 0.
     */
    private static Map<Integer, Long> lastUpdateMap = new ConcurrentHashMap<>();

    public static long getLastUpdateTime(int type) {
        try {
            // No entry for the type makes the unboxing throw; the catch prints it and 0 is
            // returned.
            return lastUpdateMap.get(type).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setLastUpdateTime(int type, long ts) {
        try {
            lastUpdateMap.put(type, ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row found for the season, or null when none exists or the query fails.
     */
    public synchronized static MatchStaticInfoEntity findStaticInfoBySeasonId(int seasonId) {
        try {
            List<MatchStaticInfoEntity> list = DaoRepository.getMatchStaticInfoEntityDao().queryBuilder().where(MatchStaticInfoEntityDao.Properties.SeasonId.eq(seasonId)).list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized static MatchStaticInfoEntity findStaticInfo(long matchId) {
        try {
            List<MatchStaticInfoEntity> list = DaoRepository.getMatchStaticInfoEntityDao().queryBuilder().where(MatchStaticInfoEntityDao.Properties.MatchId.eq(matchId)).list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Splits into consecutive subList views of groupSize: with 750 and 1600 ids the count is
     * (1600+749)/750 = 3, giving ranges 0–750, 750–1500 and 1500–1600.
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

    public synchronized static HashMap<Integer, MatchStaticInfoEntity> findStaticInfo(List<Integer> ids) {
        try {
            HashMap<Integer, MatchStaticInfoEntity> map = new HashMap<>();
            // Null or empty ids give an empty map, a failing query gives null, and a repeated
            // match id keeps the last row read.
            if (ids != null && ids.size() != 0) {
                List<List<Integer>> newList = splitList(ids, 750);//分批查询
                for (List<Integer> tmpIds : newList) {
                    List<MatchStaticInfoEntity> list = DaoRepository.getMatchStaticInfoEntityDao().queryBuilder().where(MatchStaticInfoEntityDao.Properties.MatchId.in(tmpIds)).list();
                    if (list != null && list.size() > 0) {
                        for (MatchStaticInfoEntity entity : list) {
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

    public synchronized static void saveStaticInfo(MatchStaticInfoEntity entity) {
        try {
            // 已有记录时复用其 id，覆盖保存
            List<MatchStaticInfoEntity> list = DaoRepository.getMatchStaticInfoEntityDao().queryBuilder().where(MatchStaticInfoEntityDao.Properties.MatchId.eq(entity.getMatchId())).list();
            if (entity != null && entity.matchId > 0) {
                if (list != null && list.size() > 0) {
                    // The copied key makes save() overwrite the stored row instead of inserting a
                    // second one.
                    entity.id = list.get(0).id;
                }
                DaoRepository.getMatchStaticInfoEntityDao().save(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void deleteStaticInfo(long matchId) {
        try {
            List<MatchStaticInfoEntity> list = DaoRepository.getMatchStaticInfoEntityDao().queryBuilder().where(MatchStaticInfoEntityDao.Properties.MatchId.eq(matchId)).list();
            if (list != null && list.size() > 0) {
                DaoRepository.getMatchStaticInfoEntityDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every static info row regardless of match or season.
     */
    public synchronized static void deleteStaticInfo() {
        try {
            DaoRepository.getMatchStaticInfoEntityDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
