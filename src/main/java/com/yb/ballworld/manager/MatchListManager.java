/*
 * Keeps an in-memory cache of e-sport match lists per game type and refreshes the user's
 * followed-match lists from the server. init builds the maps and picks the game types enabled in
 * MatchESportConfig. It then subscribes to two LiveEventBus channels, a timer and a
 * collection-change signal, and each of them reloads every enabled game type. Each reload result
 * replaces that game's followed list in place and is then announced on a channel for that game.
 * clear removes the observers and disposes pending requests, and init must run again before
 * reloads resume.
 */
package com.yb.ballworld.manager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import capture.utils.SchedulersUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.constant.CommonHttpConstant;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.data.MatchRes;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.config.match.MatchESportConfig;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 电竞数据管理
 */
public class MatchListManager {

    /**
     * Created lazily in getInstance, which checks it both outside and inside a lock on the class.
     */
    private static MatchListManager instance;

    /**
     * Keyed by game type, then by list kind: 0 all, 1 upcoming, 2 going, 3 finished, matching the
     * getters below.
     */
    private Map<Integer,Map<Integer,List<MatchItem>>> listMap;
    /**
     * Each list object is kept and refilled in place, so references handed out by
     * getCollectionList keep showing current data.
     */
    private Map<Integer, List<MatchItem>> collectionListMap;
    private Observer<Boolean> timerObserver;
    private Observer<Boolean> collectionChangeObserver;
    private CompositeDisposable compositeDisposable;
    /**
     * Filled only while null, and clear leaves it untouched, so the enabled game types are read
     * from config once.
     */
    private Set<Integer> matchTypeSet;

    private MatchListManager() {
    }

    public static MatchListManager getInstance() {
        if (instance == null) {
            synchronized (MatchListManager.class) {
                if (instance == null) {
                    instance = new MatchListManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each field is created only if missing, so a repeat call reuses the maps, set and observers.
     * compositeDisposable is created again here because clear sets it to null.
     */
    public void init() {
        if (listMap == null) {
            listMap = new HashMap<>();
        }

        if (collectionListMap == null) {
            collectionListMap = new HashMap<>();
        }

        if (matchTypeSet == null) {
            matchTypeSet = new HashSet<>();
            if (MatchESportConfig.isShowDOTA2()) {
                matchTypeSet.add(MatchEnum.DOTA.code);
            }
            if (MatchESportConfig.isShowCSGO()) {
                matchTypeSet.add(MatchEnum.CS.code);
            }
            if (MatchESportConfig.isShowLOL()) {
                matchTypeSet.add(MatchEnum.LOL.code);
            }
            if (MatchESportConfig.isShowKOG()) {
                matchTypeSet.add(MatchEnum.KOG.code);
            }
        }

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }


        if (timerObserver == null) {
            timerObserver = o -> {
                loadAllCollectionList();
            };
        }

        if (collectionChangeObserver == null) {
            collectionChangeObserver = o -> {
                loadAllCollectionList();
            };
        }

        // observeForever binds the observers to no lifecycle, so they stay registered until clear
        // removes them.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observeForever(timerObserver);
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).observeForever(collectionChangeObserver);

        // Loads the followed lists once right away instead of waiting for the first event.
        loadAllCollectionList();
    }

    public void clear(){
        if (timerObserver != null) {
            LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).removeObserver(timerObserver);
        }
        if (collectionChangeObserver != null) {
            LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).removeObserver(collectionChangeObserver);
        }
        if (compositeDisposable != null) {
            // With the field null, any reload that still runs returns early in loadCollectionList.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }


    @NonNull
    public List<MatchItem> getItemList(int gameType, int type){
        if(listMap == null){
            listMap = new HashMap<>();
        }
        Map<Integer,List<MatchItem>> map = listMap.get(gameType);
        if(map == null){
            map = new HashMap<>();
            listMap.put(gameType,map);
        }

        List<MatchItem> list = map.get(type);
        if(list == null){
            list = new ArrayList<>();
        }

        return list;
    }

    @NonNull
    public List<MatchItem> getAllList(int gameType){
        return getItemList(gameType, 0);
    }

    @NonNull
    public List<MatchItem> getMatchingList(int gameType){
        return getItemList(gameType, 2);
    }

    @NonNull
    public List<MatchItem> getUnStartList(int gameType){
        return getItemList(gameType, 1);
    }

    @NonNull
    public List<MatchItem> getFinishList(int gameType){
        return getItemList(gameType, 3);
    }

    @NonNull
    public synchronized List<MatchItem> getCollectionList(int gameType){
        if(collectionListMap == null){
            collectionListMap = new HashMap<>();
        }

        List<MatchItem> list = collectionListMap.get(gameType);
        if(list == null){
            list = new ArrayList<>();
            collectionListMap.put(gameType,list);
        }
        return list;
    }

    /**
     * Relies on init having filled matchTypeSet; it makes one request per enabled game type.
     */
    private void loadAllCollectionList(){
        for(Integer type:matchTypeSet){
            loadCollectionList(type);
        }
    }

    /**
     * Requests the follows endpoint with game=gameType on the shared scheduler. The subscription
     * is added to compositeDisposable so that clear can cancel it.
     */
    private void loadCollectionList(int gameType){
        if(compositeDisposable == null){
            return;
        }

        RxHttp<?, ?> rxHttp = new BaseHttpApi().getApi(RxHttp.get(CommonHttpConstant.getUrl("/data/api/v1/match/follows")));

        // The empty anonymous subclass keeps MatchRes as ResponseParser's type argument at
        // runtime, so the body can be parsed into it.
        compositeDisposable.add(rxHttp.add("game", gameType)
                .asParser(new ResponseParser<MatchRes>() {
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .subscribe(matchRes -> {
                    Logan.i2("getCollectionList",matchRes);
                    if(matchRes == null){
                        return;
                    }

                    parseCollectionMatchRes(gameType, matchRes);

                    // The channel name ends with the game type, so gameType 5, for example, posts
                    // to MATCH_COLLECTION_NUM_CHANGE5 and reaches only that game's listeners.
                    LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE"+gameType,Boolean.class).post(true);
                }, LoadCollectionListErrorHandler.INSTANCE));
    }

    /**
     * Logs a failed followed-list request under the same tag as the success log.
     */
    static void onLoadCollectionListError(ErrorInfo errorInfo) {
        Logan.i2("getCollectionList",errorInfo);
    }

    /**
     * 解析赛程数据
     * @param gameType
     * @param matchRes
     */
    private synchronized void parseMatchRes(int gameType, MatchRes matchRes){
        if(matchRes == null){
            return;
        }

        List<MatchItem> goingList = matchRes.getGoing();
        List<MatchItem> starList = matchRes.getUncoming();
        List<MatchItem> finishList = matchRes.getFinish();

        if(listMap == null){
            listMap = new HashMap<>();
        }

        Map<Integer,List<MatchItem>> map = listMap.get(gameType);
        if(map == null){
            map = new HashMap<>();
            listMap.put(gameType,map);
        }

        List<MatchItem> allList = map.get(0);
        if(allList == null){
            allList = new ArrayList<>();
            map.put(0,allList);
        }
        List<MatchItem> goingListTmp = map.get(2);
        if(goingListTmp == null){
            goingListTmp = new ArrayList<>();
            map.put(2,goingListTmp);
        }
        List<MatchItem> starListTmp = map.get(1);
        if(starListTmp == null){
            starListTmp = new ArrayList<>();
            map.put(1,starListTmp);
        }
        List<MatchItem> finishListTmp = map.get(3);
        if(finishListTmp == null){
            finishListTmp = new ArrayList<>();
            map.put(3,finishListTmp);
        }

        // All four lists are emptied before the refill, so a section missing from the response
        // leaves its list empty rather than stale. The all list takes going, then upcoming, then
        // finished matches. With 2 going, 3 upcoming and 1 finished, lists 2, 1 and 3 get 2, 3 and
        // 1 items, and list 0 gets all 6 in that order.
        allList.clear();
        goingListTmp.clear();
        starListTmp.clear();
        finishListTmp.clear();

        if(goingList != null){
            allList.addAll(goingList);
            goingListTmp.addAll(goingList);
        }

        if(starList != null){
            allList.addAll(starList);
            starListTmp.addAll(starList);
        }

        if(finishList != null){
            allList.addAll(finishList);
            finishListTmp.addAll(finishList);
        }
    }

    /**
     * 解析收藏赛程数据
     * @param gameType
     * @param matchRes
     */
    private synchronized void parseCollectionMatchRes(int gameType, MatchRes matchRes){
        if(matchRes == null){
            return;
        }

        List<MatchItem> goingList = matchRes.getGoing();
        List<MatchItem> starList = matchRes.getUncoming();
        List<MatchItem> finishList = matchRes.getFinish();

        if(collectionListMap == null){
            collectionListMap = new HashMap<>();
        }
        List<MatchItem> collectionList = collectionListMap.get(gameType);
        if(collectionList == null){
            collectionList = new ArrayList<>();
            collectionListMap.put(gameType, collectionList);
        }
        // Sections are joined in the order going, upcoming, finished after clearing, so the list
        // object handed out by getCollectionList stays the same.
        collectionList.clear();
        if(goingList != null){
            collectionList.addAll(goingList);
        }

        if(starList != null){
            collectionList.addAll(starList);
        }

        if(finishList != null){
            collectionList.addAll(finishList);
        }
    }
}
