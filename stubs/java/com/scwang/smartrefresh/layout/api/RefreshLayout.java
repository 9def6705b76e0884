/** Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (com.scwang.smartrefresh.layout.api): the type the listeners receive. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
