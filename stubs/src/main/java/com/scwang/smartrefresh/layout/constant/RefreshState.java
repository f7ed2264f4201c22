/* Stand-in for SmartRefreshLayout 1.x's RefreshState: the states that the stand-in layout can be in. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Only three states exist here, while the library also has drag and finish states such as
     * PullDownToRefresh, which getState never reports.
     */
    None, Refreshing, Loading
}
