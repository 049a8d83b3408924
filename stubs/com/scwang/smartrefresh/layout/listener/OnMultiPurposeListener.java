// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): refresh, load-more and state changes in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener, OnStateChangedListener {
}
