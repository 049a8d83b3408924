/*
 * Supplies the group name and header view for an adapter position.
 */
package com.yb.ballworld.common.widget.sticky.listener;

import android.view.View;

/**
 * 悬浮分组标题: 每个位置所属的分组名与标题 View
 */
public interface PowerGroupListener {

    String getGroupName(int position);

    View getGroupView(int position);
}
