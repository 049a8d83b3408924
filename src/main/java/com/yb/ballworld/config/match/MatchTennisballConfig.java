/*
 * Answers visibility questions for the tennis screens, each method either returning false outright
 * or returning what the inherited isShowById gives for one ConfigId value. It keeps no state, so
 * calls need no particular order. isShow reads the same id as MatchConfig.isShowTennisball, so the
 * home-page entry and the tab share one switch.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * 网球
 */
public class MatchTennisballConfig extends BaseConfig {

     /**
     * 首页页显示
     */
    public static boolean isShow(){
        return isShowById(ConfigId.getMatchTennisBall());
    }

    public static boolean isShowVideoBt(String videoSource){
        // A blocked source hides the video button before the tennis video switch is read; the id
        // below matters only for unblocked sources.
        if(UserResourceRepository.isBlock(videoSource)){
            return false;
        }
        return isShowById(ConfigId.getTennisballVideo());
    }

    public static boolean isShowAnimationBt(){
        return isShowById(ConfigId.getTennisballAnim());
    }
    /**
     * Index and anchor are fixed false and consult no id, so configuration cannot enable them.
     */
    public static boolean isShowIndex(){
        return false;
    }
    /**
     * 主播 未用到
     */
    public static boolean isShowAnchor() {
        return false;
    }
    /**
     * 比分
     */
    public static boolean isShowMatchOuts(){
        return isShowById(ConfigId.getTennisballOuts());
    }
    /**
     * 互动
     */
    public static boolean isShowChat(){
        return isShowById(ConfigId.getTennisballChat());
    }
    /**
     * 所有赛事
     */
    public static boolean isShowListAll(){

        return isShowById(ConfigId.getMatchTennisballAll());
    }
    /**
     * 进行中赛事
     */
    public static boolean isShowListGoing(){
        return isShowById(ConfigId.getMatchTennisballGoing());
    }
    /**
     * 未开赛赛事
     */
    public static boolean isShowListSchedule(){

        return isShowById(ConfigId.getMatchTennisballSchedule());
    }
    /**
     * 已结束赛事
     */
    public static boolean isShowListFinish(){
        return isShowById(ConfigId.getMatchTennisballFinish());
    }
    /**
     * 收藏赛事
     */
    public static boolean isShowListCollect(){

        return isShowById(ConfigId.getMatchTennisballCollect());
    }

    /**
     * 比分设置
     */
    public static boolean isShowScoreSet(){

        return isShowById(ConfigId.getMatchTennisballSet());
    }
}
