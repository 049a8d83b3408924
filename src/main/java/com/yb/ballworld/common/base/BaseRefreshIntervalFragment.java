package com.yb.ballworld.common.base;

/**
 * Base of the data-bank pages that refresh by pull and reload their data as they are shown again:
 * the refresh wiring of BaseRefreshFragment, set up by the page through initRefreshView.
 */
public abstract class BaseRefreshIntervalFragment extends BaseRefreshFragment {
}
