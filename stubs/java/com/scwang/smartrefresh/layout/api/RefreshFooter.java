// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.api.RefreshFooter: a view
// the layout shows at the bottom of its content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
