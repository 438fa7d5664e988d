/*
 * Lists bonus records a page at a time. initView wraps the refresh layout in the loading manager,
 * attaches the adapter and pull-to-refresh/load-more listeners, then shows loading and fetches
 * page 1. reloadData serves the first load, refresh, load-more and the retry button, and tells
 * load-more apart by smartLayout.isLoading(). A successful load-more appends rows or, on an empty
 * page, stops further load-more, while any other success replaces the list and shows the empty
 * view when no rows remain. A nonzero code or a network error shows the retry view.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.BonusHisAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.BonusHis;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 奖金明细
 */
public class BonusHisActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private BonusHisAdapter adapter;
    /**
     * The page number last requested, starting at 1.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_his);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleCenter.setText("奖金明细");
        // The manager wraps smartLayout, so the loading, empty and retry views take its place on
        // screen.
        initloadManager(smartLayout);

        adapter = new BonusHisAdapter(context);
        listView.setAdapter(adapter);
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

        // Shows loading before the first request so the empty list is covered until a response
        // arrives.
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();

        // Only an active load-more advances the page; after pages 1 and 2, a load-more asks for 3,
        // while a refresh, the first load or a retry asks for 1 again.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        OkGo.<BonusHis>post(" http://api.example/v1/user/incomeRecord")
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<BonusHis>() {
                    @Override
                    protected void success(BonusHis bonusHis) {
                        // Code 0 is the only value treated as success; any other code goes to the
                        // toast and retry view below.
                        if (bonusHis.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                // Ends the load-more animation after a 300 ms delay.
                                smartLayout.finishLoadmore(300);
                                if (bonusHis.getData().getList() != null
                                        && bonusHis.getData().getList().size() > 0) {
                                    adapter.addAll(bonusHis.getData().getList());
                                } else {
                                    // A null or empty page marks the end, so the layout stops
                                    // offering load-more.
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                smartLayout.finishRefresh(300);
                                // A refresh clears the end flag set by an earlier empty page, so
                                // load-more works again.
                                smartLayout.setLoadmoreFinished(false);
                                if (bonusHis.getData().getList() != null) {
                                    adapter.setDataList(bonusHis.getData().getList());
                                }
                                // The empty view appears only when the adapter holds no rows after
                                // the refresh.
                                if (adapter.getCount() == 0) {
                                    showEmpty();
                                }
                            }

                        } else {
                            showToast(bonusHis.getMessage());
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

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        this.onBackPressed();
    }
}
