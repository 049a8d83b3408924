/*
 * Baseball message entity that adds only two constructors to TennisballScore; the nine-argument
 * one forwards every argument unchanged, in order.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 棒球消息处理
 *
 */
public class BaseballScore extends TennisballScore {

    public BaseballScore(){

    }

    public BaseballScore(int matchId, int current, int period1, int period2,
                     String period3, String period4, int period5, int period6, int period7){
        super(matchId,current,period1,period2,period3,period4,period5,period6,period7);
    }

}
