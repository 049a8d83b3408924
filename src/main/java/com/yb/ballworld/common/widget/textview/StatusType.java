package com.yb.ballworld.common.widget.textview;

/**
 * ExpandableTextView 的展开状态
 */
public enum StatusType {
    //展开
    STATUS_EXPAND,
    //收起
    STATUS_CONTRACT
}
