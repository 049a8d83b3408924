package com.yb.ballworld.base.event;

/**
 * Posted on KEY_MAIN_TO_INFO_REFRESH when the main screen asks the news pages to refresh.
 */
public class MainToInfoBean {
}
