// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener:
// one listener for both pull-to-refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
