/*
 * Decides which football screen elements are visible: fifteen methods pass one ConfigId value each
 * to the inherited isShowById and return that answer, and twelve others return false with no
 * lookup. No state is held, so call order is free. isShow reads the same id as
 * MatchConfig.isShowFootball, so the home-page entry and the match tab follow one switch.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * 足球 配置
 */
public class  MatchFootballConfig extends BaseConfig{

    /**
     * 首页是否显示
     */
    public static boolean isShow(){
        return isShowById(ConfigId.getMatchFootBall());
    }

    public static boolean isShowVideoBt(String videoSource){
        // A blocked video source hides the button before the football video switch is consulted;
        // the switch decides only for unblocked sources.
        if(UserResourceRepository.isBlock(videoSource)){
            return false;
        }
        return isShowById(ConfigId.getFootballVideo());
    }

    public static boolean isShowAnimationBt(){
        return isShowById(ConfigId.getFootballAnim());
    }

    public static boolean isShowIndex(){
        return false;
    }
    /**
     * 主播 暂未用到
     */
    public static boolean isShowAnchor() {
        return false;
    }
    /**
     *  比分
     */
    public static boolean isShowMatchOuts(){

        return isShowById(ConfigId.getFootballOuts());
    }
    public static boolean isShowChat(){

        return isShowById(ConfigId.getFootballChat());
    }
    /**
     * 比斗
     */
    public static boolean isShowBattle(){

        return isShowById(ConfigId.getFootballBattle());
    }
    /**
     * 注单
     */
    public static boolean isShowMatchTip() {
        // Of the sport classes here, only football has this isShowMatchTip switch.
        return isShowById(ConfigId.getFootballTip());
    }

    /**
     * 赛事列表筛选
     */
    public static boolean isShowMatchFilter(){

        return isShowById(ConfigId.getMatchFootballFilter());
    }
    public static boolean isShowMatchFilterMatch(){

        return isShowById(ConfigId.getMatchFootballFilterMatch());
    }
    /**
     * The four filter variants below are fixed false; only isShowMatchFilter and
     * isShowMatchFilterMatch above read ids, so configuration can enable just those two.
     */
    public static boolean isShowMatchFilterZc(){
        return false;
    }
    public static boolean isShowMatchFilterJc(){
        return false;
    }
    public static boolean isShowMatchFilterBd(){
        return false;
    }
    public static boolean isShowMatchFilterOdd(){
        return false;
    }
    /**
     * 所有赛事
     */
    public static boolean isShowListAll(){

        // The list ids come from getters spelled getMatchFootabll, unlike getMatchFootballFilter
        // above; use that spelling when adding or tracing a list id.
        return isShowById(ConfigId.getMatchFootabllAll());
    }
    /**
     * 进行中赛事
     */
    public static boolean isShowListGoing(){
        return isShowById(ConfigId.getMatchFootabllGoing());
    }
    /**
     * 未开赛赛事
     */
    public static boolean isShowListSchedule(){

        return isShowById(ConfigId.getMatchFootabllSchedule());
    }
    /**
     * 已结束赛事
     */
    public static boolean isShowListFinish(){

        return isShowById(ConfigId.getMatchFootabllFinish());
    }
    /**
     * 收藏赛事
     */
    public static boolean isShowListCollect(){

        return isShowById(ConfigId.getMatchFootabllCollect());
    }

    /**
     * 比分设置
     */
    public static boolean isShowScoreSet(){

        return isShowById(ConfigId.getMatchFootabllSet());
    }
    /**
     * The score-setting sub-options and the mode flag below are constant false, so only
     * isShowScoreSet above depends on configuration.
     */
    public static boolean isShowScoreSetIndex(){
        return false;
    }
    public static boolean isBiFenMoShi(){
       return false;
    }
    public static boolean isShowScoreSetOdd(){
        return false;
    }
    /**
     * 显示分析
     */
    public static boolean isShowAnalyse() {
        // Analyse, material and the index flag below all return false regardless of configuration.
        return  false;
    }

    /**
     * 素材
     */
    public static boolean isShowMaterial(){
        return false;
    }

    /**
     * 是否显示指数
     */
    public static boolean isZhiShuFootball() {
        return false;
    }
}
