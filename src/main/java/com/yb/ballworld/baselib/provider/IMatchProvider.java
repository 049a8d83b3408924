package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bfw.lib.preloader.entity.PreloaderResult;

/**
 * 赛事服务（路由 /MATCH/match_service），由赛事模块提供: preloads of the match list and of a
 * match's detail, and the list's static info, extends and odds.
 */
public interface IMatchProvider extends IProvider {

    PreloaderResult loadMatchDataList();

    PreloaderResult getMatchDetail(int matchId);

    PreloaderResult checkMatchTip(long matchId);

    void loadMatchListStaticInfo();

    void loadMatchListExtends();

    void loadMatchListOdds();
}
