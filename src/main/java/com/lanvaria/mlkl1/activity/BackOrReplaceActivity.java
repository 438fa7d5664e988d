/*
 * Shows the user's return and exchange orders in a paged list and opens BackReplaceInfoActivity
 * with the tapped order's refund number. Refresh and load-more both call reloadData, which uses
 * smartLayout.isLoading() to pick page 1 or the next page, and to replace or append the result. A
 * rejected or failed request finishes the active gesture. For load-more it also steps pageNum
 * back, so the same page is requested again.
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
import com.lanvaria.mlkl1.adapter.BackReplaceAdapter;
import com.lanvaria.mlkl1.bean.BackReplace;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class BackOrReplaceActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.listView)
    ListView listView;


    private BackReplaceAdapter adapter;
    /**
     * Page number of the latest request. It returns to 1 on refresh and first load, and is lowered
     * again after a failed load-more.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_replace);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("退换货单");
        initloadManager(smartLayout);
        adapter = new BackReplaceAdapter(context);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(Color.parseColor("#F4F4F4")));
        // The divider works as a 10 dp gap between order rows.
        listView.setDividerHeight(DensityUtil.dip2px(context, 10));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,BackReplaceInfoActivity.class);
                // Only the refund number is passed, so the detail screen works from that key.
                intent.putExtra("refundNo",adapter.getItem(position).getRefund_no());
                startActivity(intent);
            }
        });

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
        // After a refresh at page 1, a load-more requests page 2.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }

        // Tagged with this activity so OkGo can match the request by tag.
        OkGo.<BackReplace>post(" http://app.shop.example/v1/order/refundLists")
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<BackReplace>() {
                    @Override
                    protected void success(BackReplace bean) {
                        if (bean.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore(300);
                                // A non-empty page is appended; an empty or null one switches
                                // load-more off.
                                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    adapter.addAll(bean.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // The list is emptied before the page is added, so addAll on the
                                // cleared adapter replaces the old rows.
                                adapter.clear();
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(300);
                                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    adapter.addAll(bean.getData().getList());
                                }
                                // showContent has already run, so an empty first page switches to
                                // the empty state here.
                                if (adapter.getCount() == 0) {
                                    showEmpty();
                                }
                            }

                        } else {
                            // A failure ends the gesture too, and a failed load-more gives its
                            // page back.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore();
                                // With pageNum at 3, a failed load-more sets it to 2, so the next
                                // load-more requests page 3 again.
                                pageNum--;
                            } else {
                                smartLayout.finishRefresh();
                            }
                            showToast(bean.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        if (smartLayout.isLoading()) {
                            smartLayout.finishLoadmore();
                            pageNum--;
                        } else {
                            smartLayout.finishRefresh();
                        }
                        showRetry();
                    }
                });
    }

    /**
     * Bound to title_left by the view binding and acts as the back button.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
