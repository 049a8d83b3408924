/*
 * Tracks followed matches in two layers. One is the FollowedEntity table, filtered by user id when
 * that is non-empty and by device id otherwise. The other is a pair of in-memory maps of match ids
 * per sport type, one for users and one for devices. findFollowed answers sport type 1 from memory
 * only and other sport types from the table. The save and delete methods update both layers, while
 * findFollowedAll and clearOldFollowed rebuild the memory maps from a list. Most methods
 * synchronize on the class, guarding the shared HashMaps.
 */
package com.yb.ballworld.baselib.repository;

import android.text.TextUtils;

import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.FollowedEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowedRepository {
    /**
     * Sport type to a set of followed match ids for logged-in users, stored as id to the same id.
     * Only presence matters.
     */
    private static Map<Integer,Map<String,String>> allMapUser = new HashMap<>();
    /**
     * Same shape as allMapUser, used when no user id is given and the device id identifies the
     * owner.
     */
    private static Map<Integer,Map<String,String>> allMapDevice = new HashMap<>();

    /**
     * Get-or-create: the returned inner map is the live one kept in allMapUser, so callers' puts,
     * removes and clears persist. Putting it back on every call is harmless for an existing entry.
     */
    private static synchronized Map<String,String> getFollowedMapUser(int sporttype){
        Map<String, String> followedMap = allMapUser.get(sporttype);
        if(null==followedMap){
            followedMap = new HashMap<>();
        }
        allMapUser.put(sporttype,followedMap);

        return followedMap;
    }

    /**
     * Device-side twin of getFollowedMapUser with the same get-or-create behaviour.
     */
    private static synchronized Map<String,String> getFollowedMapDevice(int sporttype){
        Map<String, String> followedMap = allMapDevice.get(sporttype);
        if(null==followedMap){
            followedMap = new HashMap<>();
        }
        allMapDevice.put(sporttype,followedMap);
        return followedMap;
    }

    /**
     * The map is chosen only by whether userId is empty. An id never put gives null, which is
     * empty, so the answer is false.
     */
    public static synchronized boolean checkMatchId(String userId, String deviceId, String matchId, int sporttype){
        String matchIdResult = "";
        if(!TextUtils.isEmpty(userId)){
            matchIdResult = getFollowedMapUser(sporttype).get(matchId);
        }else{
            matchIdResult = getFollowedMapDevice(sporttype).get(matchId);
        }
        if(TextUtils.isEmpty(matchIdResult)){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Key and value are the same id, which is what checkMatchId tests for non-emptiness.
     */
    public static synchronized void putMatchId( String userId, String deviceId, String matchId, int sporttype){
        if(!TextUtils.isEmpty(userId)){
            getFollowedMapUser(sporttype).put(String.valueOf(matchId),matchId);
        }else{
            getFollowedMapDevice(sporttype).put(String.valueOf(matchId),matchId);
        }
    }

    /**
     * For sport type 1 the answer comes only from the memory maps. It is true only after something
     * filled them, such as findFollowedAll, putMatchIds or a save method. For other sport types
     * the table is queried by match id plus user id, or device id when userId is empty, with no
     * sport type condition.
     */
    public static boolean findFollowed(int matchId, int sportType, String userId, String deviceId){
        if(sportType == 1){
            return checkMatchId(userId,deviceId,String.valueOf(matchId),sportType);
        } else {
            if (!TextUtils.isEmpty(userId)) {
                List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.UserId.eq(userId)).list();
                if (null != followedMatchIdList && followedMatchIdList.size() > 0) {
                    return true;
                }
            } else {
                List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
                if (null != followedMatchIdList && followedMatchIdList.size() > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the first row matching the match id and user id, or null when none is stored.
     */
    public synchronized static FollowedEntity findFollowed4User(int matchId, int sportType, String userId){
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)),FollowedEntityDao.Properties.UserId.eq(userId)).list();
        if(null != followedMatchIdList && followedMatchIdList.size() > 0){
            return followedMatchIdList.get(0);
        }
        return null;
    }

    /**
     * Cuts list into consecutive slices of at most size items. For example, 1901 items with size
     * 900 give realLength 3 and slices [0,900), [900,1800) and [1800,1901). size must be positive
     * or the division throws. The slices are subList views backed by list, so list must not be
     * structurally changed while they are in use.
     */
    private static List<List<Integer>> splitList(List<Integer> list, int size){
        int realLength = 0;
        int len = list.size();
        if(len % size == 0){
            realLength = len /size;
        }else{
            realLength = len /size + 1;
        }
        //存放符合条件的list集合
        List<List<Integer>> rList = new ArrayList<>(realLength);
        for (int i = 0; i < realLength; i++) {
            //当剩余数量不能构成一个size时，取最大索引
            int endNum = (i + 1) * size > len ? len : (i + 1) * size;
            rList.add(list.subList(i * size, endNum));
        }
        return rList;
    }

    //userId匹配Id
    public synchronized static HashMap<Integer,FollowedEntity> findFollowed4User(List<Integer> listMatchId, String userId){
        // A null or empty id list returns an empty map without touching the database.
        HashMap<Integer,FollowedEntity> resultMap = new HashMap<>();
        if(listMatchId == null || listMatchId.size()==0){
            return resultMap;
        }
        // Chunks of 900 keep each IN clause plus the user id parameter below SQLite's
        // long-standing default cap of 999 bound parameters per statement.
        int maxSize = 900;
        List<List<Integer>> results = splitList(listMatchId,maxSize);
        for(List<Integer> temps : results) {
            List<String> matchIdList = new ArrayList<>();
            for (Integer value : temps) {
                matchIdList.add(String.valueOf(value));
            }
            // A failing chunk is printed and skipped while later chunks still run, so the result
            // can be partial rather than an error.
            try {
                List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.in(matchIdList), FollowedEntityDao.Properties.UserId.eq(userId)).list();
                if (null != followedMatchIdList && followedMatchIdList.size() > 0) {
                    for (FollowedEntity item : followedMatchIdList) {
                        try {
                            // Rows whose stored match id is not an integer are skipped. If several
                            // rows share a match id, the last one read wins the map entry.
                            resultMap.put(Integer.parseInt(item.getMatchId()), item);
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultMap;
    }

    /**
     * Device counterpart of the single-id findFollowed4User: the first row matching match id and
     * device id, or null.
     */
    public synchronized static FollowedEntity findFollowed4Device(int matchId, int sportType, String deviceId){
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)),FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
        if(null != followedMatchIdList && followedMatchIdList.size() > 0){
            return followedMatchIdList.get(0);
        }
        return null;
    }

    /**
     * Same chunked IN lookup as the user variant, filtered by device id instead of user id.
     */
    public synchronized static HashMap<Integer,FollowedEntity> findFollowed4Device(List<Integer> listMatchId, String deviceId){
        HashMap<Integer,FollowedEntity> resultMap = new HashMap<>();
        if(listMatchId == null || listMatchId.size()==0){
            return resultMap;
        }
        int maxSize = 900;
        List<List<Integer>> results = splitList(listMatchId,maxSize);
        for(List<Integer> temps : results) {
            List<String> matchIdList = new ArrayList<>();
            for (Integer value : temps) {
                matchIdList.add(String.valueOf(value));
            }
            try {
                List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.in(matchIdList), FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
                if (null != followedMatchIdList && followedMatchIdList.size() > 0) {
                    for (FollowedEntity item : followedMatchIdList) {
                        try {
                            resultMap.put(Integer.parseInt(item.getMatchId()), item);
                        } catch (NumberFormatException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultMap;
    }

    /**
     * The memory map is updated first, using the entity's own sport type. A non-numeric sport type
     * throws NumberFormatException before the table is touched. A row is saved only when none
     * exists for this match and user; an existing row is left unchanged. The filter uses the
     * userId argument, not a field of the entity.
     */
    public synchronized static void saveFollowed4User(FollowedEntity entity, String userId){
        putMatchId(userId,"",entity.getMatchId(),Integer.parseInt(entity.getSportType()));
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(entity.getMatchId()),FollowedEntityDao.Properties.UserId.eq(userId)).list();
        if(followedMatchIdList == null || followedMatchIdList.size() == 0){
            DaoRepository.getFollowedEntityDao().save(entity);
        }
    }

    /**
     * Writes the whole list in one transaction and leaves the memory maps untouched. Null or empty
     * input does nothing, and failures are printed, not thrown.
     */
    public synchronized static void saveFollowedAll(List<FollowedEntity> entitys){
        try {
            if (entitys == null || entitys.size() == 0) {
                return;
            }
            DaoRepository.getFollowedEntityDao().saveInTx(entitys);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Device twin of saveFollowed4User. Because an empty user id is passed, putMatchId files the
     * id in the device map.
     */
    public synchronized static void saveFollowed4Device(FollowedEntity entity, String deviceId){
        putMatchId("",deviceId,entity.getMatchId(), Integer.parseInt(entity.getSportType()));
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(entity.getMatchId())),FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
        if(followedMatchIdList == null || followedMatchIdList.size() == 0){
            DaoRepository.getFollowedEntityDao().save(entity);
        }
    }

    /**
     * Every row for this match and user is deleted in one transaction, and then the id is dropped
     * from the memory map of sportType. If userId is empty, removeMatchId acts on the device map
     * instead.
     */
    public synchronized static void deleteFollowed4User(int matchId, String userId, int sportType){
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)),FollowedEntityDao.Properties.UserId.eq(userId)).list();
        if(null != followedMatchIdList && followedMatchIdList.size() > 0){
            DaoRepository.getFollowedEntityDao().deleteInTx(followedMatchIdList);
        }
        removeMatchId(userId,"",String.valueOf(matchId),sportType);
    }

    /**
     * Replaces the stored set. For this sport type, the user map and the device map are both
     * cleared, whichever branch runs. The ids then go into the map chosen by userId, so afterwards
     * only one of the two holds entries. A null list leaves both empty.
     */
    public synchronized static void putMatchIds(String userId, String deviceId, List<String> matchIds, int sportType){
        if(!TextUtils.isEmpty(userId)){
            getFollowedMapUser(sportType).clear();
            getFollowedMapDevice(sportType).clear();
            if(matchIds != null){
                for(String item : matchIds){
                    getFollowedMapUser(sportType).put(item,item);
                }
            }
        }else{
            getFollowedMapUser(sportType).clear();
            getFollowedMapDevice(sportType).clear();
            if(matchIds != null){
                for(String item : matchIds){
                    getFollowedMapDevice(sportType).put(item,item);
                }
            }
        }
    }

    /**
     * Removes the id only from the map chosen by userId; the other map for the sport keeps it.
     */
    public synchronized static void removeMatchId(String userId, String deviceId, String matchId, int sportType){
        if(!TextUtils.isEmpty(userId)){
            getFollowedMapUser(sportType).remove(matchId);
        }else{
            getFollowedMapDevice(sportType).remove(matchId);
        }
    }

    /**
     * Unlike putMatchIds, this clears only the map chosen by userId.
     */
    public synchronized static void clearMatchIds(String userId, String deviceId, int sportType){
        if(!TextUtils.isEmpty(userId)){
            getFollowedMapUser(sportType).clear();
        }else{
            getFollowedMapDevice(sportType).clear();
        }
    }

    /**
     * Memory is replaced first. Then rows of this sport type and owner whose match id is not in
     * matchIds are deleted in one transaction. For example, list ["5","7"] with stored rows 5, 6
     * and 7 deletes row 6. An exception is printed and swallowed, and the memory maps keep the new
     * list even if the delete step fails.
     */
    public synchronized static void clearOldFollowed(String userId, String deviceId, int sportType, List<String> matchIds){
        try {
            putMatchIds(userId, deviceId, matchIds,sportType);
            List<FollowedEntity> followedMatchIdList = null;
            if (!TextUtils.isEmpty(userId)) {
                followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.notIn(matchIds), FollowedEntityDao.Properties.SportType.eq(sportType),FollowedEntityDao.Properties.UserId.eq(userId)).list();
            } else {
                followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.notIn(matchIds), FollowedEntityDao.Properties.SportType.eq(sportType),FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
            }
            if (null != followedMatchIdList && followedMatchIdList.size() > 0) {
                DaoRepository.getFollowedEntityDao().deleteInTx(followedMatchIdList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static synchronized List<String> findFollowedAll(String userId, String deviceId, int sportType){
        // leagueId -1 means no league filter.
        return findFollowedAll(userId,deviceId,sportType,-1);
    }

    public static synchronized List<String> findFollowedAll(String userId, String deviceId, int sportType, int leagueId){
        // Collects the match ids of the matching rows in query order. It then overwrites the
        // memory maps for sportType with exactly that list. A call with a league filter therefore
        // narrows the in-memory set to that league's matches until the next refill.
        List<String> matchIds = new ArrayList<>();
        List<FollowedEntity> followedMatchIdList = null;
        if(!TextUtils.isEmpty(userId)){
            if(leagueId == -1){
                followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.UserId.eq(userId),FollowedEntityDao.Properties.SportType.eq(sportType)).list();
            }else{
                followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.UserId.eq(userId),FollowedEntityDao.Properties.SportType.eq(sportType),FollowedEntityDao.Properties.LeagueId.eq(leagueId)).list();
            }
        }else{
            if(leagueId == -1){
                followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.DeviceId.eq(deviceId),FollowedEntityDao.Properties.SportType.eq(sportType)).list();
            }else {
                followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.DeviceId.eq(deviceId), FollowedEntityDao.Properties.SportType.eq(sportType), FollowedEntityDao.Properties.LeagueId.eq(leagueId)).list();
            }
        }
        if(null != followedMatchIdList){
            for(FollowedEntity item : followedMatchIdList){
                matchIds.add(item.getMatchId());
            }
        }
        putMatchIds(userId,deviceId,matchIds,sportType);
        return matchIds;
    }

    /**
     * Device twin of deleteFollowed4User: rows for this match and device are deleted in one
     * transaction, then the id leaves the device map.
     */
    public static synchronized void deleteFollowed4Device(int matchId, String deviceId, int sportType){
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
        if(null != followedMatchIdList && followedMatchIdList.size() > 0){
            DaoRepository.getFollowedEntityDao().deleteInTx(followedMatchIdList);
        }
        removeMatchId("",deviceId,String.valueOf(matchId),sportType);
    }

    /**
     * Deletes the user's rows for this sport type only, then clears the memory map chosen by
     * userId for that sport.
     */
    public  synchronized static void clearFollowed4User( String userId,int sportType){
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.UserId.eq(userId),FollowedEntityDao.Properties.SportType.eq(sportType)).list();
        if(null != followedMatchIdList && followedMatchIdList.size() > 0){
            DaoRepository.getFollowedEntityDao().deleteInTx(followedMatchIdList);
        }
        clearMatchIds(userId,"",sportType);

    }

    /**
     * Deletes the device's rows for this sport type, then clears that sport's device map.
     */
    public synchronized  static void clearFollowed4Device( String deviceId,int sportType){
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.DeviceId.eq(deviceId),FollowedEntityDao.Properties.SportType.eq(sportType)).list();
        if(null != followedMatchIdList && followedMatchIdList.size() > 0){
            DaoRepository.getFollowedEntityDao().deleteInTx(followedMatchIdList);
        }
        clearMatchIds("",deviceId,sportType);
    }

    /**
     * Deletes this user's rows of every sport type, but only the sport type 1 memory map is
     * cleared; maps for other sport types keep their entries.
     */
    public synchronized  static void clearFollowed4UserAll(String userId){
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.UserId.eq(userId)).list();
        if(null != followedMatchIdList && followedMatchIdList.size() > 0){
            DaoRepository.getFollowedEntityDao().deleteInTx(followedMatchIdList);
        }
        clearMatchIds(userId,"",1);
    }

    /**
     * Deletes this device's rows of every sport type, and then clears only the sport type 1 device
     * map.
     */
    public synchronized  static void clearFollowed4DeviceAll(String deviceId){
        List<FollowedEntity> followedMatchIdList = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
        if(null != followedMatchIdList && followedMatchIdList.size() > 0){
            DaoRepository.getFollowedEntityDao().deleteInTx(followedMatchIdList);
        }
        clearMatchIds("",deviceId,1);
    }
}
