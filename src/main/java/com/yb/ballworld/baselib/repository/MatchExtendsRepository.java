/*
 * Caches match extension records in the local database by match id, through the DAO that
 * DaoRepository hands out. Single lookups return the first row for a match id. Batch lookups query
 * in groups of at most 900 ids and merge the rows into one map. Saves first fetch any existing row
 * so they overwrite it rather than add a second one. The database methods are static synchronized
 * on this class; per-type last-update timestamps live apart from the database in a concurrent map,
 * and failures are printed and become null, 0 or a no-op.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.entity.MatchExtendsEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MatchExtendsRepository {

    /**
     * Per-type timestamps kept only in memory; they start empty at class load and are never
     * written to the database.
     */
    private static Map<Integer, Long> lastUpdateMap = new ConcurrentHashMap<>();

    public static long getLastUpdateTime(int type) {
        try {
            // A type that was never set has no entry, so unboxing the null throws; the catch
            // prints it and the method falls through to 0.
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

    public synchronized static MatchExtendsEntity findMatchExtends(long matchId) {
        try {
            List<MatchExtendsEntity> list = DaoRepository.getMatchExtendsEntityDao().queryBuilder().where(MatchExtendsEntityDao.Properties.MatchId.eq(matchId)).list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cuts the list into consecutive groups of groupSize: for 2000 ids and 900 the count is
     * (2000+899)/900 = 3, giving index ranges 0–900, 900–1800 and 1800–2000. The groups are
     * subList views over the caller's list, and an empty list yields no groups.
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

    public synchronized static HashMap<Integer, MatchExtendsEntity> findMatchExtends(List<Integer> ids) {
        try {
            HashMap<Integer, MatchExtendsEntity> map = new HashMap<>();
            // Null or empty ids give an empty map, a failure in any query gives null, and a match
            // id read twice keeps only the last row.
            if (ids != null && ids.size() != 0) {
                List<List<Integer>> newList = splitList(ids, 900);
                for (List<Integer> tmpIds : newList) {
                    List<MatchExtendsEntity> list = DaoRepository.getMatchExtendsEntityDao().queryBuilder().where(MatchExtendsEntityDao.Properties.MatchId.in(tmpIds)).list();
                    if (list != null && list.size() > 0) {
                        for (MatchExtendsEntity entity : list) {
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

    public synchronized static void saveMatchExtends(MatchExtendsEntity entity) {
        try {
            // 已有记录时复用其 id，覆盖保存
            List<MatchExtendsEntity> list = DaoRepository.getMatchExtendsEntityDao().queryBuilder().where(MatchExtendsEntityDao.Properties.MatchId.eq(entity.getMatchId())).list();
            if (entity != null && entity.matchId > 0) {
                if (list != null && list.size() > 0) {
                    // Copying the stored row's key makes save() update that row instead of
                    // inserting another one for the same match.
                    entity.id = list.get(0).id;
                }
                DaoRepository.getMatchExtendsEntityDao().save(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void deleteMatchExtends(long matchId) {
        try {
            List<MatchExtendsEntity> list = DaoRepository.getMatchExtendsEntityDao().queryBuilder().where(MatchExtendsEntityDao.Properties.MatchId.eq(matchId)).list();
            if (list != null && list.size() > 0) {
                DaoRepository.getMatchExtendsEntityDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
