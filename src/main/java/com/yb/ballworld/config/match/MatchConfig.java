/*
 * Gives the top-level switch for the match section and one tab switch per sport, each by passing a
 * ConfigId value to the inherited isShowById; isShowListOdd alone returns a fixed false. The
 * football, basketball, tennis and baseball tabs read the same ids as the isShow methods of their
 * per-sport classes.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * 赛事 配置
 */
public class MatchConfig  extends BaseConfig {

    public static boolean isShow() {
        return isShowById(ConfigId.getMatch());
    }
    /**
     * 足球 tab
     */
    public static boolean isShowFootball(){
        return isShowById(ConfigId.getMatchFootBall());
    }
    /**
     * 篮球 tab
     */
    public static boolean isShowBasketball(){
        return isShowById(ConfigId.getMatchBasketball());
    }
    /**
     * 电竞 tab
     */
    public static boolean isShowEsport(){
        return isShowById(ConfigId.getMatchEsport());
    }
    /**
     * 网球 tab
     */
    public static boolean isShowTennisball(){
        return isShowById(ConfigId.getMatchTennisBall());
    }
    /**
     * 棒球 tab
     */
    public static boolean isShowBaseball(){
        return isShowById(ConfigId.getMatchBaseBall());
    }

    /**
     * 盘前 tab
     */
    public static boolean isShowListOdd(){
        return false;
    }

}
