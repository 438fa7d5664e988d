// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.api.RefreshLayout: the
// layout as the header/footer creators and the listeners see it (the members the app calls on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setDragRate(float rate);

    RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable);

    RefreshLayout setEnableScrollContentWhenLoaded(boolean enable);

    RefreshLayout setEnableAutoLoadmore(boolean enable);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadmore(int delayed);
}
