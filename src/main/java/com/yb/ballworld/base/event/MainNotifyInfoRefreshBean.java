package com.yb.ballworld.base.event;

/**
 * Posted on KEY_MAIN_NOTIFY_INFO_REFRESH when the news pages are told to refresh.
 */
public class MainNotifyInfoRefreshBean {
}
