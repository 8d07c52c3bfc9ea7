// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshFooter): the
// view SmartRefreshLayout shows while it loads more, or once there is no more data.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {

    /** Switches the footer between its loading and its no-more-data look. */
    boolean setNoMoreData(boolean noMoreData);
}
