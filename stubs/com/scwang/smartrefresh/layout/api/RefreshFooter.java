// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): a pull-up footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** @return true when the footer shows the "no more data" state */
    boolean setNoMoreData(boolean noMoreData);
}
