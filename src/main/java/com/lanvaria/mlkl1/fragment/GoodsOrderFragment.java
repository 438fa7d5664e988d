/*
 * Shows one status tab of a paged order list and lets the user cancel an order, pay for it or open
 * its details. The status comes from the fragment arguments, and requestData posts it to the
 * server with a page number. Whether the refresh layout is in a load-more gesture decides whether
 * the page advances and results are appended, or the page resets to 1 and the list is replaced.
 * Resume, pull-to-refresh, load-more, retry and a successful cancel all lead to requestData.
 * Cancelling uses a confirmation dialog and the host's progress dialog, so the host must be
 * GoodsOrdersActivity.
 */
package com.lanvaria.mlkl1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.GoodsOrderInfoActivity;
import com.lanvaria.mlkl1.activity.GoodsOrdersActivity;
import com.lanvaria.mlkl1.activity.IntegalRealOrderInfoActivity;
import com.lanvaria.mlkl1.adapter.GoodsOrderAdapter;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.GoodsOrder;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.widget.CustomDecoration;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * The context, mView, showToast, isDestroy and the showLoading/showContent/showEmpty/showRetry
 * states used below are not declared here and come from the LazyLoadFragment hierarchy.
 */
public class GoodsOrderFragment extends LazyLoadFragment {

    /**
     * Argument key under which newInstance stores the order status.
     */
    private static final String TYPE = "type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Order status sent as the "status" parameter; it is read from the arguments in onViewCreated,
     * so it is null before that.
     */
    private String type;
    /**
     * The 1-based page of the last request; only a load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int pageNum = 1;
    private GoodsOrderAdapter adapter;
    /**
     * The host, cast in initView; its progress dialog wraps the cancel request.
     */
    private GoodsOrdersActivity activity;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The status travels in the arguments bundle, so it is still there when the framework
     * re-creates the fragment.
     */
    public static GoodsOrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        GoodsOrderFragment fragment = new GoodsOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // This has to follow bind, because initView uses recyclerView and smartLayout.
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while attached requests again; unless a load-more is running, that means
        // page 1 and a full replace of the list.
        if (isAdded()) {
            requestData();
        }
    }

    private void initView() {
        // Throws ClassCastException if the fragment sits in any other activity.
        activity = (GoodsOrdersActivity) getActivity();
        initloadManager(smartLayout);
        adapter = new GoodsOrderAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new CustomDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_10_draw, 0));
        adapter.setBtnClickListener(new GoodsOrderAdapter.BtnClickListener() {
            @Override
            public void cancel(int position) {
                // The position indexes the adapter's current list, so it must match the rows on
                // screen.
                showCancelDialog(adapter.getDataList().get(position).getOrder_no());
            }

            @Override
            public void pay(int position) {
                Intent intent = new Intent(context, PayOnlineActivity.class);
                intent.putExtra("commit", false);
                // The payment screen gets the order number and total price of the tapped row.
                intent.putExtra("order_no", adapter.getDataList().get(position).getOrder_no());
                intent.putExtra("price", adapter.getDataList().get(position).getTotal_price());
                startActivity(intent);
            }
        });
        smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // The integral total must be a numeric string. A positive value such as "5.00"
                // opens the integral order details, while "0" opens the regular order details.
                if (Double.parseDouble(adapter.getDataList().get(position).getTotal_integral()) > 0) {
                    Intent intent = new Intent(context, IntegalRealOrderInfoActivity.class);
                    intent.putExtra("orderNo", adapter.getDataList().get(position).getOrder_no());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, GoodsOrderInfoActivity.class);
                    intent.putExtra("orderNo", adapter.getDataList().get(position).getOrder_no());
                    startActivity(intent);
                }

            }
        });
        // The loading state lasts until the first response switches to content, empty or retry.
        showLoading();
    }

    /**
     * 取消订单
     */
    private void showCancelDialog(final String orderNo) {
        SelectDialog selectDialog = new SelectDialog(context);
        selectDialog.setDesc("确定取消此订单吗？");
        // Only the left button sends the cancel request; the right button has no listener.
        selectDialog.setLeftButton("确定", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {
                requestCancelOrder(orderNo);
            }
        });
        selectDialog.setRightButton("取消", null);
        selectDialog.show();
    }

    /**
     * 取消订单
     */
    private void requestCancelOrder(String orderNo) {
        // The progress dialog stays up until onFinish.
        activity.showDialog();
        OkGo.<BaseBean>post(" http://app.example/v1/order/cancelOrder")
                .params("order_no", orderNo)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean bean) {
                        showToast(bean.getMessage());
                        // The server message is shown either way. Only code 0 reloads the list
                        // from page 1, and only while the fragment is still there.
                        if (bean.getCode() == 0 && !isDestroy()) {
                            requestData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so the dialog closes either
                        // way.
                        super.onFinish();
                        activity.dismissDialog();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onResume, so the status is set before the first request.
        type = getArguments().getString(TYPE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestData();
    }

    @Override
    protected void requestData() {
        // For example, a load-more while pageNum is 2 asks for page 3. A refresh, resume or retry
        // asks for page 1.
        if (smartLayout.isLoading()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        OkGo.<GoodsOrder>post(" http://app.example/v1/order/entityOrderList")
                .params("status", type)
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<GoodsOrder>() {
                    @Override
                    protected void success(GoodsOrder order) {
                        // Drops responses that arrive after the fragment is gone.
                        if (isDestroy()) return;
                        if (order.getCode() == 0) {
                            showContent();
                            if (smartLayout.isLoading()) {
                                // A non-empty page is appended. An empty or missing page marks the
                                // data as finished, so no further load-more starts.
                                smartLayout.finishLoadmore(300);
                                if (order.getData().getList() != null && order.getData().getList().size() > 0) {
                                    adapter.addAll(order.getData().getList());
                                } else {
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // On refresh the list is cleared and load-more is enabled again,
                                // in case an earlier empty page had stopped it. A null list leaves
                                // the adapter empty, which then shows the empty state.
                                adapter.clear();
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(300);
                                if (order.getData().getList() != null) {
                                    adapter.setDataList(order.getData().getList());
                                }
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            // A non-zero code is handled like a network error: it ends the
                            // gesture, gives a failed load-more's page back and offers retry.
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadmore();
                                pageNum--;
                            } else {
                                smartLayout.finishRefresh();
                            }
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        if (smartLayout.isLoading()) {
                            smartLayout.finishLoadmore();
                            // This undoes the increment, so the next load-more asks for the same
                            // page again; for example, a failed page 3 drops back to 2.
                            pageNum--;
                        } else {
                            smartLayout.finishRefresh();
                        }
                        showRetry();
                    }
                });
    }

}
