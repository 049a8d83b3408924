/*
 * Decides which basketball screen elements are shown, mostly by handing one ConfigId value per
 * element to the inherited isShowById and returning its answer. The remaining methods return false
 * without reading any id. No state is kept, so call order does not matter. isShow shares its id
 * with MatchConfig.isShowBasketball, so one switch governs both the home-page entry and the match
 * tab.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * 篮球配置
 */
public class MatchBasketballConfig extends BaseConfig {
    /**
     * 首页是否显示
     */
    public static boolean isShow(){
        return isShowById(ConfigId.getMatchBasketball());
    }

    public static boolean isShowVideoBt(String videoSource){
        // Checked first: a blocked video source hides the button regardless of the basketball
        // video switch, which is read only for sources that are not blocked.
        if(UserResourceRepository.isBlock(videoSource)){
            return false;
        }
        return isShowById(ConfigId.getBasketballVideo());
    }

    public static boolean isShowAnimationBt(){
        return isShowById(ConfigId.getBasketballAnim());
    }
    public static boolean isShowIndex(){
        // isShowIndex and isShowAnchor both return false before any id lookup, so these elements
        // stay hidden whatever the configuration holds.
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

        return isShowById(ConfigId.getBasketballOuts());
    }
    public static boolean isShowChat(){

        return isShowById(ConfigId.getBasketballChat());
    }
    /**
     * 比斗
     */
    public static boolean isShowBattle(){

        return isShowById(ConfigId.getBasketballBallte());
    }
    /**
     * 赛事列表筛选
     */
    public static boolean isShowMatchFilter(){

        return isShowById(ConfigId.getMatchBasketballFilter());
    }
    public static boolean isShowMatchFilterMatch(){

        return isShowById(ConfigId.getMatchBasketballFilterMatch());
    }
    public static boolean isShowMatchFilterJc(){
        // Fixed false with no id behind it, unlike isShowMatchFilterMatch above, so configuration
        // cannot enable this filter.
        return false;
    }
    /**
     * 所有赛事
     */
    public static boolean isShowListAll(){

        return isShowById(ConfigId.getMatchBasketballAll());
    }
    /**
     * 进行中赛事
     */
    public static boolean isShowListGoing(){
        return isShowById(ConfigId.getMatchBasketballGoing());
    }
    /**
     * 未开赛赛事
     */
    public static boolean isShowListSchedule(){

        return isShowById(ConfigId.getMatchBasketballSchedule());
    }
    /**
     * 已结束赛事
     */
    public static boolean isShowListFinish(){

        return isShowById(ConfigId.getMatchBasketballFinish());
    }
    /**
     * 收藏赛事
     */
    public static boolean isShowListCollect(){

        return isShowById(ConfigId.getMatchBasketballCollect());
    }

    /**
     * 比分设置
     */
    public static boolean isShowScoreSet() {
        return isShowById(ConfigId.getMatchBasketballSet());
    }

    //未使用配置
    public static boolean isShowAnalyse() {
        return false;
    }
}
