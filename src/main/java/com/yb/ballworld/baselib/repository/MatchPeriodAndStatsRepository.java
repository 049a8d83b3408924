/*
 * Keeps one period-and-stats record per match in the local database. Find returns the first row
 * for a match id; save reuses an existing row's key so it overwrites; delete removes all rows for
 * the match in one transaction. All three methods are static synchronized on this class, and each
 * prints and swallows any exception, giving null or doing nothing.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchExtendsEntityDao;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntity;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntityDao;

import java.util.List;

public class MatchPeriodAndStatsRepository {

    public synchronized static MatchPeriodAndStatsEntity findMatchPeriodAndStats(long matchId) {
        try {
            // Only the first of any matching rows is returned.
            List<MatchPeriodAndStatsEntity> list = DaoRepository.getMatchPeriodAndStatsEntityDao().queryBuilder().where(MatchPeriodAndStatsEntityDao.Properties.MatchId.eq(matchId)).list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized static void saveMatchPeriodAndStats(MatchPeriodAndStatsEntity entity) {
        try {
            // 已有记录时复用其 id，覆盖保存
            List<MatchPeriodAndStatsEntity> list = DaoRepository.getMatchPeriodAndStatsEntityDao().queryBuilder().where(MatchPeriodAndStatsEntityDao.Properties.MatchId.eq(entity.getMatchId())).list();
            if (entity != null && entity.matchId > 0) {
                if (list != null && list.size() > 0) {
                    // With the stored row's key set, save() updates that row instead of inserting
                    // a second one.
                    entity.id = list.get(0).id;
                }
                DaoRepository.getMatchPeriodAndStatsEntityDao().save(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void deleteMatchPeriodAndStats(long matchId) {
        try {
            List<MatchPeriodAndStatsEntity> list = DaoRepository.getMatchPeriodAndStatsEntityDao().queryBuilder().where(MatchPeriodAndStatsEntityDao.Properties.MatchId.eq(matchId)).list();
            if (list != null && list.size() > 0) {
                DaoRepository.getMatchPeriodAndStatsEntityDao().deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
