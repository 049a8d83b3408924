package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * 直播接口 LiveHttpApi.attentionAuthor, attentionAuthorCancel 返回的数据。
 */
public class AttentionResult {
}
