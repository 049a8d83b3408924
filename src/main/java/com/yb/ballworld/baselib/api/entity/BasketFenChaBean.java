package com.yb.ballworld.baselib.api.entity;

/**
 * One margin range of the basketball analysis: the same row as SingleScoreBean (name, host and guest value).
 */
public class BasketFenChaBean extends SingleScoreBean {
}
