/*
 * Static helpers over the DAO session held by DaoManager. Each DAO getter asks DaoManager for the
 * session on every call and caches nothing. The other methods work through those getters. They
 * keep search history with a per-keyword count, chat block entries tied to the logged-in user's
 * uid, and CMS tabs whose display flag survives re-adding.
 */
package com.yb.ballworld.baselib.repository;

import android.text.TextUtils;

import com.yb.ballworld.baselib.data.CmsTab;
import com.yb.ballworld.baselib.data.SearchHistoryInfo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.ChatBlackBean;
import com.yb.ballworld.baselib.entity.ChatBlackBeanDao;
import com.yb.ballworld.baselib.entity.ChatMsgBodyDao;
import com.yb.ballworld.baselib.entity.CmsTabDao;
import com.yb.ballworld.baselib.entity.FollowedEntityDao;
import com.yb.ballworld.baselib.entity.MatchExtendsEntityDao;
import com.yb.ballworld.baselib.entity.MatchListItemEntityDao;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntityDao;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntityDao;
import com.yb.ballworld.baselib.entity.SearchHistoryInfoDao;
import com.yb.ballworld.baselib.entity.UserInfoDao;
import com.yb.ballworld.baselib.manager.DaoManager;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.List;

public class DaoRepository {


    public static UserInfoDao getUserDao(){
        return DaoManager.getInstance().getSession().getUserInfoDao();
    }

    public static ChatBlackBeanDao getChatBlackDao(){
        return DaoManager.getInstance().getSession().getChatBlackBeanDao();
    }

    public static ChatMsgBodyDao getMessageDao(){
        return DaoManager.getInstance().getSession().getChatMsgBodyDao();
    }

    public static CmsTabDao getInforTab(){
        return DaoManager.getInstance().getSession().getCmsTabDao();
    }

    public static FollowedEntityDao getFollowedEntityDao(){
        return DaoManager.getInstance().getSession().getFollowedEntityDao();
    }

    public static MatchStaticInfoEntityDao getMatchStaticInfoEntityDao(){
        return DaoManager.getInstance().getSession().getMatchStaticInfoEntityDao();
    }

    public static MatchExtendsEntityDao getMatchExtendsEntityDao(){
        return DaoManager.getInstance().getSession().getMatchExtendsEntityDao();
    }

    public static MatchPeriodAndStatsEntityDao getMatchPeriodAndStatsEntityDao(){
        return DaoManager.getInstance().getSession().getMatchPeriodAndStatsEntityDao();
    }

    public static MatchListItemEntityDao getMatchListItemEntityDao(){
        return DaoManager.getInstance().getSession().getMatchListItemEntityDao();
    }

    /**
     * insertOrReplace overwrites any stored row with the same primary key instead of failing on a
     * duplicate.
     */
    public static void addUser(UserInfo userInfo){
        getUserDao().insertOrReplace(userInfo);
    }

    public static SearchHistoryInfoDao getSearchHistoryInfoDao() {
        return DaoManager.getInstance().getSession().getSearchHistoryInfoDao();
    }

    /**
     * Null, empty or whitespace-only keywords are ignored; a null data argument throws. The count
     * is derived from the stored row for the same keyword. For example, a stored count of 3 is
     * saved as 4, and a new keyword starts at 1. The incoming object then replaces the stored row.
     */
    public static void addSearchHistoryInfo(SearchHistoryInfo data) {
        if (TextUtils.isEmpty(data.keyword) || data.keyword.trim().isEmpty()) return;
        SearchHistoryInfo searchHistoryInfo  = querySearchHistory(data.keyword);
        if (searchHistoryInfo != null) {
            data.count = searchHistoryInfo.getCount() + 1;
        } else {
            data.count = 1;
        }
        DaoRepository.getSearchHistoryInfoDao().insertOrReplace(data);
    }

    /**
     * Returns null for an empty keyword and when no row matches; otherwise the single row whose
     * Keyword equals the argument exactly.
     */
    public static SearchHistoryInfo querySearchHistory(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            return null;
        }
        return DaoRepository.getSearchHistoryInfoDao().queryBuilder()
                .where(SearchHistoryInfoDao.Properties.Keyword.eq(keyWord))
                .unique();
    }

    public static void deleteSearchHistory(String keyWord) {
        // deleteByKey is given the keyword itself, so the keyword is the primary key that
        // insertOrReplace in addSearchHistoryInfo also replaces on.
        DaoRepository.getSearchHistoryInfoDao().deleteByKey(keyWord);
    }

    public static List<SearchHistoryInfo> getAllSearchHistoryByDate() {
        // Default: newest searches first, at most 10 rows.
        return getAllSearchHistoryByDate(0, 10);
    }

    public static List<SearchHistoryInfo> getAllSearchHistoryByDate( int sort, int limit) {
        // Only sort == 1 gives oldest first. Every other value, such as 0 or 5, gives newest first
        // by LatestSearchDate. At most limit rows are returned.
        if (sort == 0) {
            return DaoRepository.getSearchHistoryInfoDao().queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.LatestSearchDate).limit(limit).list();
        } else if (sort == 1) {
            return DaoRepository.getSearchHistoryInfoDao().queryBuilder().orderAsc(SearchHistoryInfoDao.Properties.LatestSearchDate).limit(limit).list();
        } else {
            return DaoRepository.getSearchHistoryInfoDao().queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.LatestSearchDate).limit(limit).list();
        }
    }

    public static List<SearchHistoryInfo> getAllSearchHistoryByFrequency( ) {
        return getAllSearchHistoryByFrequency(0);
    }

    public static List<SearchHistoryInfo> getAllSearchHistoryByFrequency(int sort) {
        // Only sort == 1 orders by Count ascending; any other value is descending. Unlike the date
        // query, no limit is applied, so every stored row comes back.
        if (sort == 0) {
            return DaoRepository.getSearchHistoryInfoDao().queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.Count).list();
        } else if (sort == 1) {
            return DaoRepository.getSearchHistoryInfoDao().queryBuilder().orderAsc(SearchHistoryInfoDao.Properties.Count).list();
        } else {
            return DaoRepository.getSearchHistoryInfoDao().queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.Count).list();
        }
    }

    public static void clearSearchHistoryInfos() {
        // Removes every search history row at once, regardless of keyword or date.
        DaoRepository.getSearchHistoryInfoDao().deleteAll();
    }

    //拉黑
    public static void addBlack(String otherId,String roomId){
        // With no logged-in user nothing is stored and the call returns silently.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            ChatBlackBean bean = new ChatBlackBean();
            bean.setOtherId(otherId);
            bean.setRoomId(roomId);
            // The uid is turned into a decimal string here. The UserId filters in deleteBlack and
            // isBlack build it the same way, and they must stay in step or lookups stop matching.
            bean.setUserId(""+userInfo.getUid());
            getChatBlackDao().insertOrReplace(bean);
        }
    }
    //取消拉黑
    public static void deleteBlack(String otherId,String roomId){
        // Only rows stored by the logged-in user are removed, all in one transaction.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            getChatBlackDao().deleteInTx(getChatBlackDao().queryBuilder()
                    .where(
                            ChatBlackBeanDao.Properties.OtherId.eq(otherId),
                            ChatBlackBeanDao.Properties.RoomId.eq(roomId),
                            ChatBlackBeanDao.Properties.UserId.eq(""+userInfo.getUid())
                    ).list());
        }
    }
    //是否是黑名单
    public static boolean isBlack(String otherId,String roomId){
        // With no logged-in user this always answers false. Otherwise only rows stored by the
        // logged-in user are considered.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) {
            return false;
        }else{
            long count = getChatBlackDao().queryBuilder()
                    .where(
                            ChatBlackBeanDao.Properties.OtherId.eq(otherId),
                            ChatBlackBeanDao.Properties.RoomId.eq(roomId),
                            ChatBlackBeanDao.Properties.UserId.eq(""+userInfo.getUid())
                    ).count();
            // More than one matching row still counts as blocked.
            return count > 0;
        }
    }
    public static List<CmsTab> getCmsTab(){
        // Returns every stored tab with no ordering set on the query.
        return getInforTab().queryBuilder().list();
    }
    /**
     * Only an existing tab is changed; an id with no stored row is ignored. The row found is
     * written back with only its display flag altered.
     */
    public static void updataCmsTab(Long id,boolean isDisplay){
        CmsTab tab =
                getInforTab().queryBuilder().where(CmsTabDao.Properties.Id.eq(id)).unique();
        if(null!=tab){
            tab.setDisplay(isDisplay);
            getInforTab().insertOrReplace(tab);
        }
    }
    public static void addTab(CmsTab cmsTab){

        // If a tab with this id is already stored, its display flag is copied onto the incoming
        // tab before the replace. Other fields come from the incoming tab, while the stored
        // display choice stays. A new id keeps whatever flag cmsTab carries.
        CmsTab tab =
                getInforTab().queryBuilder().where(CmsTabDao.Properties.Id.eq(cmsTab.getId())).unique();
        if(null!=tab){
            cmsTab.setDisplay(tab.getDisplay());
        }
        getInforTab().insertOrReplace(cmsTab);

    }
}
