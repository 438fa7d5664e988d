/*
 * Lists the user's purchased online courses a page at a time; tapping a row opens
 * OnLineCourseActivity with that course's goods_id. initView sets up the loading manager, the
 * list, a 1dp divider and the refresh listeners, then loads page 1. reloadData serves the first
 * load, refresh, load-more and retry, and tells load-more apart by smartLayout.isLoading(). On a
 * nonzero code or a network error, finishFailedLoad ends the running animation and rolls back a
 * load-more's page before the retry view appears.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.lanvaria.mlkl1.adapter.BuyedCourseAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.BuyedCourse;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 已购线上课程
 */
public class BuyedCourseActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private BuyedCourseAdapter adapter;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyed_course);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleCenter.setText("已购线上课程");
        initloadManager(smartLayout);
        adapter = new BuyedCourseAdapter(context);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(Color.parseColor("#e6e6e6")));
        // Converts 1dp to pixels for the current screen density, so the divider looks the same on
        // every screen.
        listView.setDividerHeight(DensityUtil.dip2px(context, 1.0F));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, OnLineCourseActivity.class);
                // Row position i maps straight to the adapter item, whose goods_id is passed under
                // "id".
                intent.putExtra("id", adapter.getItem(i).getGoods_id());
                startActivity(intent);
            }
        });
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                reloadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });

        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();

        // Only an active load-more advances the page; after pages 1 and 2, a load-more asks for 3,
        // while a refresh, the first load or a retry asks for 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        OkGo.<BuyedCourse>post(" http://api.example/v1/user/purchasedCourse")
                .params("page", pageNum)
                .execute(new DataCallback<BuyedCourse>() {
                    @Override
                    protected void success(BuyedCourse buyedCourse) {
                        // Code 0 is the only value treated as success.
                        if (buyedCourse.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                if (buyedCourse.getData().getList() != null
                                        && buyedCourse.getData().getList().size() > 0) {
                                    adapter.addAll(buyedCourse.getData().getList());
                                } else {
                                    // A null or empty page marks the end, so the layout stops
                                    // offering load-more.
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // Clears before refilling, so a refresh whose list is null leaves
                                // the adapter empty and the empty view appears below.
                                adapter.clear();
                                smartLayout.finishRefresh(300);
                                // A refresh clears the end flag set by an earlier empty page, so
                                // load-more works again.
                                smartLayout.setLoadmoreFinished(false);
                                if (buyedCourse.getData().getList() != null) {
                                    adapter.setDataList(buyedCourse.getData().getList());
                                }
                                if (adapter.getCount() == 0) {
                                    showEmpty();
                                }
                            }

                        } else {
                            showToast(buyedCourse.getMessage());
                            // Runs before showRetry while isLoading() still tells which action
                            // failed.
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
        // A failed load-more of page 3 puts pageNum back to 2, so the next load-more asks for page
        // 3 again.
        if (smartLayout.isLoading()) {
            smartLayout.finishLoadmore();
            pageNum--;
        } else {
            // A failed refresh or first load keeps pageNum at 1, so only the animation needs
            // ending.
            smartLayout.finishRefresh();
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        this.onBackPressed();
    }
}
