/*
 * Shows a paged list of partner companies in a ListView inside a SmartRefreshLayout. onCreateView
 * inflates the layout once, binds the views and calls initView, which sends pull-to-refresh and
 * load-more to the same reloadData. reloadData picks page 1 or the next page by asking the layout
 * whether a load-more is running. The request callback then appends to or replaces the adapter
 * data and switches the BaseFragment loading, content, empty and retry states. pageNum is the only
 * paging state and is shared by the request and both gestures.
 */
package com.lanvaria.mlkl1.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.AllCompanyAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.Company;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class AllCompanyFragment extends BaseFragment {


    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can clear the bound view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;


    /**
     * One-based page index sent as "page": it is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int pageNum = 1;
    private AllCompanyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView outlives onDestroyView, so a re-created view reuses the inflated layout instead of
        // inflating it again.
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.fragment_all_company, container, false);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        // Must run before showLoading, because BaseFragment's show methods do nothing while the
        // load manager is null.
        initloadManager(smartLayout);
        adapter = new AllCompanyAdapter(context);
        listView.setAdapter(adapter);
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                reloadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();

        // isLoading is true only during a load-more gesture. With page 3 loaded and the user
        // scrolling on, pageNum becomes 4; a pull-down, the first load or a retry resets it to 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        OkGo.<Company>post(" http://api.example/v1/goods/partnerLists")
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<Company>() {
                    @Override
                    protected void success(Company bean) {
                        if (bean.getCode() == 0) {
                            // Skips all view updates once the fragment has no context, since the
                            // views may already be unbound.
                            if (isDestroy())
                                return;
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                if (bean.getData().getList()!=null&&bean.getData().getList().size() > 0) {
                                    adapter.addAll(bean.getData().getList());

                                } else {
                                    // An empty or null page marks the end, so the layout stops
                                    // offering load-more.
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                adapter.clear();
                                smartLayout.finishRefresh(300);
                                // A refresh restarts paging, so an end reached earlier must be
                                // cleared.
                                smartLayout.setLoadmoreFinished(false);

                                if (bean.getData().getList()!=null)
                                    adapter.setDataList(bean.getData().getList());
                                // Checked after the list is set, so a null or empty first page
                                // shows the empty state instead of a blank list.
                                if (adapter.getCount()==0){
                                    showEmpty();
                                }
                            }

                        } else {
                            showToast(bean.getMessage());
                            // The retry view's reload button calls showLoading and then reloadData
                            // again, which requests page 1.
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        showRetry();
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
