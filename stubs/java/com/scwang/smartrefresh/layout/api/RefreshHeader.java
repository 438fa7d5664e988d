// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.api.RefreshHeader: a view
// the layout shows above its content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
