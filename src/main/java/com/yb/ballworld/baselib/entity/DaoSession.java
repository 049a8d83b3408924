/*
 * Builds one greenDAO session over a Database for ten entity DAOs. For each DAO class it clones
 * the config held in the supplied map and gives the clone an identity scope of the requested type.
 * It then builds the DAO with that clone and this session, and registers the DAO under its entity
 * class. clear() later empties those same scoped configs. The getters hand out the DAO instances
 * created once in the constructor.
 */
package com.yb.ballworld.baselib.entity;

import com.yb.ballworld.baselib.data.CmsTab;
import com.yb.ballworld.baselib.data.SearchHistoryInfo;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;

import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    /**
     * Each config is this session's own clone, so it carries this session's identity scope;
     * clear() relies on these fields to reach every scope.
     */
    private final DaoConfig cmsTabDaoConfig;
    private final DaoConfig chatMsgBodyDaoConfig;
    private final DaoConfig searchHistoryInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig chatBlackBeanDaoConfig;
    private final DaoConfig followedEntityDaoConfig;
    private final DaoConfig matchExtendsEntityDaoConfig;
    private final DaoConfig matchListItemEntityDaoConfig;
    private final DaoConfig matchPeriodAndStatsEntityDaoConfig;
    private final DaoConfig matchStaticInfoEntityDaoConfig;

    /**
     * Built once in the constructor and never reassigned, so every call to a getter returns the
     * same DAO for the life of the session.
     */
    private final CmsTabDao cmsTabDao;
    private final ChatMsgBodyDao chatMsgBodyDao;
    private final SearchHistoryInfoDao searchHistoryInfoDao;
    private final UserInfoDao userInfoDao;
    private final ChatBlackBeanDao chatBlackBeanDao;
    private final FollowedEntityDao followedEntityDao;
    private final MatchExtendsEntityDao matchExtendsEntityDao;
    private final MatchListItemEntityDao matchListItemEntityDao;
    private final MatchPeriodAndStatsEntityDao matchPeriodAndStatsEntityDao;
    private final MatchStaticInfoEntityDao matchStaticInfoEntityDao;

    /**
     * daoConfigMap needs an entry for each of the ten DAO classes below; a missing key makes get
     * return null and the chained clone() throw a NullPointerException. type picks the identity
     * scope that every DAO in this session shares.
     */
    public DaoSession(
        Database db,
        org.greenrobot.greendao.identityscope.IdentityScopeType type,
        Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
        org.greenrobot.greendao.internal.DaoConfig> daoConfigMap
    ) {
        super(db);

        // Cloning first means initIdentityScope attaches the scope to this session's copy, not to
        // the map's entry.
        cmsTabDaoConfig = daoConfigMap.get(CmsTabDao.class).clone();
        cmsTabDaoConfig.initIdentityScope(type);

        chatMsgBodyDaoConfig = daoConfigMap.get(ChatMsgBodyDao.class).clone();
        chatMsgBodyDaoConfig.initIdentityScope(type);

        searchHistoryInfoDaoConfig = daoConfigMap.get(SearchHistoryInfoDao.class).clone();
        searchHistoryInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        chatBlackBeanDaoConfig = daoConfigMap.get(ChatBlackBeanDao.class).clone();
        chatBlackBeanDaoConfig.initIdentityScope(type);

        followedEntityDaoConfig = daoConfigMap.get(FollowedEntityDao.class).clone();
        followedEntityDaoConfig.initIdentityScope(type);

        matchExtendsEntityDaoConfig = daoConfigMap.get(MatchExtendsEntityDao.class).clone();
        matchExtendsEntityDaoConfig.initIdentityScope(type);

        matchListItemEntityDaoConfig = daoConfigMap.get(MatchListItemEntityDao.class).clone();
        matchListItemEntityDaoConfig.initIdentityScope(type);

        matchPeriodAndStatsEntityDaoConfig = daoConfigMap.get(MatchPeriodAndStatsEntityDao.class).clone();
        matchPeriodAndStatsEntityDaoConfig.initIdentityScope(type);

        matchStaticInfoEntityDaoConfig = daoConfigMap.get(MatchStaticInfoEntityDao.class).clone();
        matchStaticInfoEntityDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope. Each also receives this
        // session as its owner.
        cmsTabDao = new CmsTabDao(cmsTabDaoConfig, this);
        chatMsgBodyDao = new ChatMsgBodyDao(chatMsgBodyDaoConfig, this);
        searchHistoryInfoDao = new SearchHistoryInfoDao(searchHistoryInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        chatBlackBeanDao = new ChatBlackBeanDao(chatBlackBeanDaoConfig, this);
        followedEntityDao = new FollowedEntityDao(followedEntityDaoConfig, this);
        matchExtendsEntityDao = new MatchExtendsEntityDao(matchExtendsEntityDaoConfig, this);
        matchListItemEntityDao = new MatchListItemEntityDao(matchListItemEntityDaoConfig, this);
        matchPeriodAndStatsEntityDao = new MatchPeriodAndStatsEntityDao(matchPeriodAndStatsEntityDaoConfig, this);
        matchStaticInfoEntityDao = new MatchStaticInfoEntityDao(matchStaticInfoEntityDaoConfig, this);

        // registerDao links an entity class to its DAO, which the base session uses to route its
        // generic entity-based operations. An entity class that is not registered here cannot go
        // through those methods.
        registerDao(CmsTab.class, cmsTabDao);
        registerDao(ChatMsgBody.class, chatMsgBodyDao);
        registerDao(SearchHistoryInfo.class, searchHistoryInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ChatBlackBean.class, chatBlackBeanDao);
        registerDao(FollowedEntity.class, followedEntityDao);
        registerDao(MatchExtendsEntity.class, matchExtendsEntityDao);
        registerDao(MatchListItemEntity.class, matchListItemEntityDao);
        registerDao(MatchPeriodAndStatsEntity.class, matchPeriodAndStatsEntityDao);
        registerDao(MatchStaticInfoEntity.class, matchStaticInfoEntityDao);
    }
    
    /**
     * Empties the cached entities in every DAO's identity scope. Later loads build fresh objects
     * from the database, and stored rows are not touched.
     */
    public void clear() {
        cmsTabDaoConfig.clearIdentityScope();
        chatMsgBodyDaoConfig.clearIdentityScope();
        searchHistoryInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        chatBlackBeanDaoConfig.clearIdentityScope();
        followedEntityDaoConfig.clearIdentityScope();
        matchExtendsEntityDaoConfig.clearIdentityScope();
        matchListItemEntityDaoConfig.clearIdentityScope();
        matchPeriodAndStatsEntityDaoConfig.clearIdentityScope();
        matchStaticInfoEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Every getter returns the instance created in the constructor, never a new DAO.
     */
    public CmsTabDao getCmsTabDao() {
        return cmsTabDao;
    }

    public ChatMsgBodyDao getChatMsgBodyDao() {
        return chatMsgBodyDao;
    }

    public SearchHistoryInfoDao getSearchHistoryInfoDao() {
        return searchHistoryInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ChatBlackBeanDao getChatBlackBeanDao() {
        return chatBlackBeanDao;
    }

    public FollowedEntityDao getFollowedEntityDao() {
        return followedEntityDao;
    }

    public MatchExtendsEntityDao getMatchExtendsEntityDao() {
        return matchExtendsEntityDao;
    }

    public MatchListItemEntityDao getMatchListItemEntityDao() {
        return matchListItemEntityDao;
    }

    public MatchPeriodAndStatsEntityDao getMatchPeriodAndStatsEntityDao() {
        return matchPeriodAndStatsEntityDao;
    }

    public MatchStaticInfoEntityDao getMatchStaticInfoEntityDao() {
        return matchStaticInfoEntityDao;
    }

}
