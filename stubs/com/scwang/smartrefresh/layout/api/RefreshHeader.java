// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshHeader): marks
// the child view that SmartRefreshLayout shows while it refreshes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
