/*
 * Answers visibility questions for the baseball screens: each method either returns a fixed false
 * or passes one ConfigId value to isShowById, inherited from BaseConfig, and returns its answer
 * unchanged. The class keeps no state, so its methods can be called in any order. isShow reads the
 * same id as MatchConfig.isShowBaseball, so one switch drives both.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * 棒球
 */
public class MatchBaseballConfig extends BaseConfig {

    /**
     * 首页页显示
     */
    public static boolean isShow(){
        return isShowById(ConfigId.getMatchBaseBall());
    }

    public static boolean isShowVideoBt(String videoSource){
        // A blocked video source hides the button before the configured switch is read, so the
        // baseball video id below is consulted only for unblocked sources.
        if(UserResourceRepository.isBlock(videoSource)){
            return false;
        }
        return isShowById(ConfigId.getBaseballVideo());
    }

    public static boolean isShowAnimationBt(){
        return isShowById(ConfigId.getBaseballAnim());
    }
    public static boolean isShowIndex(){
        // Fixed false with no id behind it, so no configuration value can turn the index on; the
        // same holds for isShowAnchor below.
        return false;
    }
    /**
     * 主播未用到
     */
    public static boolean isShowAnchor() {
        return false;
    }

    /**
     * 比分
     */
    public static boolean isShowMatchOuts(){
        return isShowById(ConfigId.getBaseballOuts());
    }
    /**
     * 互动
     */
    public static boolean isShowChat(){
        return isShowById(ConfigId.getBaseballChat());
    }
    /**
     * 所有赛事
     */
    public static boolean isShowListAll(){

        return isShowById(ConfigId.getMatchBaseballAll());
    }
    /**
     * 进行中赛事
     */
    public static boolean isShowListGoing(){
        return isShowById(ConfigId.getMatchBaseballGoing());
    }
    /**
     * 未开赛赛事
     */
    public static boolean isShowListSchedule(){

        return isShowById(ConfigId.getMatchBaseballSchedule());
    }
    /**
     * 已结束赛事
     */
    public static boolean isShowListFinish(){
        return isShowById(ConfigId.getMatchBaseballFinish());
    }
    /**
     * 收藏赛事
     */
    public static boolean isShowListCollect(){

        return isShowById(ConfigId.getMatchBaseballCollect());
    }

    /**
     * 比分设置
     */
    public static boolean isShowScoreSet(){

        return isShowById(ConfigId.getMatchBaseballSet());
    }
}
