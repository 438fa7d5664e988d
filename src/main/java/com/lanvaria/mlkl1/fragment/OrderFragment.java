/*
 * Lists one status's service orders in a paged, pull-to-refresh list where each row can be
 * cancelled, paid for or opened. newInstance puts the status into the arguments, onViewCreated
 * copies it into type, and requestData sends it as the status filter. requestData is the one
 * loader behind first display, onResume, refresh, load-more, retry and the reload after a cancel.
 * It picks page 1 or the next page by whether smartLayout is in a load-more gesture, and its
 * callback repeats that check to either append or replace the adapter's rows. The host must be a
 * ServerOrderActivity, because its progress dialog wraps the cancel request.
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
import com.lanvaria.mlkl1.activity.IntegralEventOrderInfoActivity;
import com.lanvaria.mlkl1.activity.ServerOrderActivity;
import com.lanvaria.mlkl1.activity.ServerOrderInfoActivity;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.adapter.ServerOrderAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.ServerOrder;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.OnItemClickListener;
import com.lanvaria.mlkl1.widget.CustomDecoration;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class OrderFragment extends LazyLoadFragment {

    /**
     * Status value taken from the arguments and sent as the "status" parameter; it stays null
     * until onViewCreated runs.
     */
    private String type;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private ServerOrderAdapter adapter;
    /**
     * Page last asked for, starting at 1; it is raised before a load-more request and lowered
     * again when that request fails.
     */
    private int pageNum = 1;
    private static final String TYPE = "type";
    Unbinder unbinder;
    /**
     * Host activity, cast in initView; the cancel request shows and hides its dialog.
     */
    private ServerOrderActivity activity;

    public OrderFragment() {
        // Required empty public constructor
    }

    /**
     * The status goes into the arguments Bundle rather than a constructor, because arguments are
     * restored when the system recreates the fragment.
     */
    public static OrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(context).inflate(R.layout.fragment_order, container, false);
        // Fills recyclerView and smartLayout through OrderFragment_ViewBinding, which must happen
        // before initView touches them.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1 (smartLayout is idle, so pageNum resets),
        // so the list shows changes made in the pay or detail screens.
        if (isAdded()) {
            requestData();
        }
    }

    private void initView() {
        // The cast throws ClassCastException if another activity hosts this fragment.
        activity = (ServerOrderActivity) getActivity();
        initloadManager(smartLayout);
        adapter = new ServerOrderAdapter(context);


        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new CustomDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_10_draw, 0));

        adapter.setBtnClickListener(new ServerOrderAdapter.BtnClickListener() {
            @Override
            public void cancel(int position) {
                // position indexes the adapter's current data list, and only the order number is
                // handed to the confirm dialog.
                showCancelDialog(adapter.getDataList().get(position).getOrder_no());
            }

            @Override
            public void pay(int position) {
                Intent intent = new Intent(context, PayOnlineActivity.class);
                // The pay screen gets the existing order's number and total price instead of a new
                // order.
                intent.putExtra("commit", false);
                intent.putExtra("order_no", adapter.getDataList().get(position).getOrder_no());
                intent.putExtra("price", adapter.getDataList().get(position).getTotal_price());
                startActivity(intent);
            }
        });

        // Both gestures call the same method, which tells them apart by smartLayout.isLoading()
        // and not by which callback fired.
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
                // A positive integral total, for example "50", opens the integral event detail,
                // while "0" opens the service order detail; a null or non-numeric value makes
                // Double.valueOf throw.
                if (Double.valueOf(adapter.getDataList().get(position).getTotal_integral()) > 0) {
                    Intent intent = new Intent(context, IntegralEventOrderInfoActivity.class);
                    intent.putExtra("orderNo", adapter.getDataList().get(position).getOrder_no());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ServerOrderInfoActivity.class);
                    intent.putExtra("orderNo", adapter.getDataList().get(position).getOrder_no());
                    startActivity(intent);
                }
            }
        });

        // The loading state stays until the first response calls showContent, showEmpty or
        // showRetry.
        showLoading();
    }

    private void showCancelDialog(String orderNo) {
        // Only the left button has an action, which sends the cancel request; the right button
        // gets a null listener.
        final SelectDialog dialog = new SelectDialog(context);
        dialog.setDesc("确定取消此订单吗？");
        dialog.setLeftButton("确定", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {
                requestCancelOrder(orderNo);
            }
        });
        dialog.setRightButton("取消", null);
        dialog.show();
    }

    private void requestCancelOrder(String orderNo) {
        // The dialog shown here is dismissed in onFinish, which OkGo calls after either success or
        // error.
        activity.showDialog();
        OkGo.<BaseBean>post(" http://app.shop.example/v1/order/cancelOrder")
                .params("order_no", orderNo)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean bean) {
                        showToast(bean.getMessage());
                        // The server message is shown either way, but the list is reloaded only on
                        // code 0 and only while the fragment is alive.
                        if (bean.getCode() == 0 && !isDestroy()) {
                            requestData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dismissDialog();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By the time onResume calls requestData, this has already run, so the first request
        // carries the status.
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
        // Example: a refresh sets page 1, a load-more after it asks for page 2, and if that fails
        // pageNum drops back to 1, so the next load-more asks for page 2 again.
        if (smartLayout.isLoading()) pageNum++;
        else pageNum = 1;
        OkGo.<ServerOrder>post(" http://app.shop.example/v1/order/serviceOrderList")
                .params("status", type)
                .params("page", pageNum)
                .tag(this)
                .execute(new DataCallback<ServerOrder>() {
                    @Override
                    protected void success(ServerOrder bean) {
                        if (bean.getCode() == 0) {
                            showContent();
                            if (isDestroy()) return;
                            // The same check as at the start of the request sends the response to
                            // the gesture that started it.
                            if (smartLayout.isLoading()) {
                                // Ends the load-more animation after a 300 ms delay.
                                smartLayout.finishLoadmore(300);
                                if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                    adapter.addAll(bean.getData().getList());
                                } else {
                                    // An empty page means there is no more data, so further
                                    // load-more is blocked until a refresh clears the flag below.
                                    smartLayout.setLoadmoreFinished(true);
                                }
                            } else {
                                // A refresh replaces the list; clearing first means a null list
                                // leaves it empty, which then shows the empty state.
                                adapter.clear();
                                smartLayout.setLoadmoreFinished(false);
                                smartLayout.finishRefresh(300);
                                if (bean.getData().getList() != null) {
                                    adapter.setDataList(bean.getData().getList());
                                }
                                if (adapter.getItemCount() == 0) {
                                    showEmpty();
                                }
                            }
                        } else {
                            // A failure ends the gesture too, and a failed load-more gives its
                            // page back.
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
                            pageNum--;
                        } else {
                            smartLayout.finishRefresh();
                        }
                        showRetry();
                    }
                });
    }
}
