package com.yb.ballworld.common.widget.textview;

/**
 * 列表项保存自己的展开状态, 复用的 ExpandableTextView 绑定后按它显示
 */
public interface ExpandableStatusFix {

    void setStatus(StatusType status);

    StatusType getStatus();
}
