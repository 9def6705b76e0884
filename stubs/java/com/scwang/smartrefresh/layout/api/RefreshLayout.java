/** Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (com.scwang.smartrefresh.layout.api), only the members the app calls. */
package com.scwang.smartrefresh.layout.api;

/** The layout handed to the refresh and load-more listeners. */
public interface RefreshLayout {

    /** Ends a refresh (hides the spinner). */
    RefreshLayout finishRefresh();

    /** Ends a load-more, so the next pull past the end loads again. */
    RefreshLayout finishLoadmore();
}
