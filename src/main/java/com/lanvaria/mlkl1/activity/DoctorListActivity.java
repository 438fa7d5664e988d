/*
 * Shows a paged list of doctors fetched by HTTP POST, with pull-to-refresh and load-more both
 * driving the same reloadData method. Whether a load-more gesture is in progress, read back from
 * the refresh layout, decides the page number: the next page for load-more, page 1 otherwise. On
 * success a load-more appends to the adapter, while a refresh replaces its contents and shows an
 * empty state when nothing remains. A failed request ends whichever gesture is running and shows a
 * retry view. Tapping a row opens that doctor's URL in WebActivity.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.DoctorAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.Doctor;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class DoctorListActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private DoctorAdapter adapter;
    /**
     * Page number of the latest request: it starts at 1, rises by one per load-more, returns to 1
     * on refresh and drops back by one when a load-more fails.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id bound below, because the bindings throw when a
        // required view is missing.
        setContentView(R.layout.fragment_news);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("医师列表");
        initloadManager(smartLayout);
        adapter = new DoctorAdapter(context);
        listView.setAdapter(adapter);
        // Both gestures share one loader; reloadData tells them apart by asking smartLayout
        // whether a load-more is running.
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "医师详情");
                // The tapped row's position indexes the adapter directly, so the opened page is
                // that doctor's URL.
                intent.putExtra("url", adapter.getItem(position).getUrl());
                startActivity(intent);
            }
        });
        // The first request runs with no gesture active, so it asks for page 1 and follows the
        // refresh branch.
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // For example, with page 3 shown, a load-more requests page 4, while a pull-to-refresh
        // requests page 1 again.
        if (smartLayout.isLoading()) pageNum++;
        else pageNum = 1;
        OkGo.<Doctor>post(" http://app.service.example/v1/app/teacher")
                .params("cate", 2)
                .params("page", pageNum)
                .execute(new DataCallback<Doctor>() {
                    @Override
                    protected void success(Doctor bean) {
                        if (bean.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                // A null or empty page marks load-more as finished, so no further
                                // pages are requested until a refresh.
                                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    adapter.addAll(bean.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // A refresh re-enables load-more that an earlier empty page had
                                // switched off.
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(300);
                                // A null list leaves the current rows in place; the empty view
                                // appears only when the adapter ends up with no rows.
                                if (bean.getData().getList() != null) {
                                    adapter.setDataList(bean.getData().getList());
                                }
                                if (adapter.getCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            // A non-zero code is handled like a network error, after its message
                            // has been shown.
                            showToast(bean.getMessage());
                            finishFailedLoad();
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        finishFailedLoad();
                        showRetry();
                    }
                });
    }

    /**
     * Ends the refresh or load-more a failed request leaves running, so the next request is told
     * apart right; a failed load-more's page is asked for again.
     */
    private void finishFailedLoad() {
        if (smartLayout.isLoading()) {
            smartLayout.finishLoadmore();
            // Example: a load-more for page 4 fails, so pageNum returns to 3, and the next
            // load-more asks for page 4 again.
            pageNum--;
        } else {
            smartLayout.finishRefresh();
        }
    }

    /**
     * Handles the title bar's back arrow; the binding class attaches this handler to the view.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
