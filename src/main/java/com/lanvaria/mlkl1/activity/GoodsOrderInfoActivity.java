/*
 * Shows one goods order and the actions allowed for it. onCreate takes the order number from the
 * intent and builds the status-code lists. Each onResume posts the number to the order-detail
 * endpoint, stores the reply in orderBean, and lets fillData choose the visible rows, labels and
 * buttons from the status string. The click handler reads orderBean's status again, so each button
 * does what fillData labelled it for: view logistics, cancel, pay, confirm receipt or request a
 * refund. Cancel and confirm requests reload the order on success, and so does a refund screen
 * started for a result.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.OrderInfoAdapter;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.GoodsOrderInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.MathUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderInfoActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView tvAddressTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy_orderNo)
    TextView tvCopyOrderNo;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.tv_pushPrice)
    TextView tvPushPrice;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.ll_payTime)
    LinearLayout llPayTime;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.ll_payType)
    LinearLayout llPayType;
    @BindView(R.id.tv_sendType)
    TextView tvSendType;
    @BindView(R.id.tv_fastNo)
    TextView tvFastNo;
    @BindView(R.id.tv_copy_fastNo)
    TextView tvCopyFastNo;
    @BindView(R.id.ll_fast)
    LinearLayout llFast;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_replyBack)
    TextView tvReplyBack;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * The order number from the intent. Every request sends it except cancel, which uses the
     * number held in orderBean.
     */
    private String orerNo;
    private OrderInfoAdapter adapter;
    /**
     * Null until the first successful load, so the click handler ignores the action buttons before
     * then.
     */
    private GoodsOrderInfo.DataBean orderBean;
    /**
     * Status codes that fillData tests with contains. showBottomList is the union of the other
     * three lists.
     */
    private List<String> showfastList;
    private List<String> showBackList;
    private List<String> unpayList;
    private List<String> showBottomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_info);
        ButterKnife.bind(this);
        orerNo = getIntent().getStringExtra("orderNo");
        // With an empty order number, a toast is shown and initView is skipped.
        if (TextUtils.isEmpty(orerNo)) {
            showToast("数据异常!");
            return;
        }
        initView();
    }


    private void initView() {
        unpayList = new ArrayList<>();
        unpayList.add("0");
        unpayList.add("2");
        showfastList = new ArrayList<>();
        showfastList.add("10");
        showfastList.add("20");
        showBackList = new ArrayList<>();
        showBackList.add("1");
        showBackList.add("10");
        showBackList.add("30");
        showBottomList = new ArrayList<>();
        // The union holds "0", "2", "10", "20", "1", "10", "30". The duplicate "10" does not
        // change the result of contains.
        showBottomList.addAll(unpayList);
        showBottomList.addAll(showfastList);
        showBottomList.addAll(showBackList);

        titleCenter.setText("订单详情");
        initloadManager(scrollView);
        adapter = new OrderInfoAdapter(context);
        listView.setAdapter(adapter);
        // Passes the tapped goods item and this order number to ApplyBackReplaceActivity.
        adapter.setApplyClickListener(new OrderInfoAdapter.ApplyClickListener() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(context, ApplyBackReplaceActivity.class);
                intent.putExtra("data", adapter.getItem(position));
                intent.putExtra("orderNo", orerNo);
                startActivity(intent);
            }
        });
        // Only the loading state is shown here; the first request is made by onResume.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this reloads on every resume, the order is refreshed whenever the user comes
        // back from the payment, logistics or apply screens.
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // tag(this) groups the request under this activity, so OkGo can cancel it by tag.
        OkGo.<GoodsOrderInfo>post(" http://app.shop.example/v1/order/entityOrderDetail")
                .params("order_no", orerNo)
                .tag(this)
                .execute(new DataCallback<GoodsOrderInfo>() {
                    @Override
                    protected void success(GoodsOrderInfo data) {
                        // Code 0 means success. Any other code shows the retry state together with
                        // the server's message.
                        if (data.getCode() == 0) {
                            showContent();
                            // Kept for the click handlers, which read the status, prices and
                            // shipping data from it.
                            orderBean = data.getData();
                            fillData(data.getData());

                        } else {
                            showRetry();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        // On error, the base callback runs first and then the retry state is
                        // shown.
                        super.error(response);
                        showRetry();
                    }
                });
    }

    private void fillData(GoodsOrderInfo.DataBean data) {
        tvStatus.setText(data.getStatus_name());
        // Only status "20" gets the icon_orderinfo_true image; every other status gets the error
        // icon.
        ivStatus.setImageResource(TextUtils.equals("20", data.getStatus()) ? R.mipmap.icon_orderinfo_true : R.mipmap.icon_orderinfo_error);
        tvAddressName.setText(data.getConsignee());
        tvAddressTel.setText(data.getMobile());
        tvAddress.setText(data.getPosition());

        tvOrderNo.setText(data.getOrder_no());
        tvCreateTime.setText(data.getCreate_time());

        // tvPayPrice shows total_price as received, while tvAllPrice below shows the total minus
        // the freight.
        tvPayPrice.setText("￥" + data.getTotal_price());
        tvPushPrice.setText("￥" + data.getFreight());
        // Both strings must be numeric, or parseDouble throws. For example, a total of "105.5" and
        // a freight of "5.5" give 100.0 from MathUtil.sub, and the string "100.0" is passed to
        // formatPrice.
        Double totalPrice = Double.parseDouble(data.getTotal_price());
        Double pushPrice = Double.parseDouble(data.getFreight());
        String allPrice = "" + MathUtil.sub(totalPrice, pushPrice);
        tvAllPrice.setText("￥" + SystemUtil.formatPrice(allPrice));
        // 积分
        tvIntegral.setText(data.getGive_integral());
        // The adapter's show flag is true only for status "20".
        adapter.setShow(TextUtils.equals("20", data.getStatus()));
        adapter.setDataList(data.getGoods());
        // Runs after setDataList so the height uses the new item count.
        measureList();
        // Statuses "0" and "2" hide the pay time and pay type rows; every other status shows and
        // fills them.
        if (unpayList.contains(data.getStatus())) {
            llPayTime.setVisibility(View.GONE);
            llPayType.setVisibility(View.GONE);
        } else {
            llPayTime.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.VISIBLE);
            tvPayTime.setText(data.getPay_time());
            tvPayType.setText(data.getPayment());
        }

        // The shipping row appears only for statuses "10" and "20".
        if (showfastList.contains(data.getStatus())) {
            llFast.setVisibility(View.VISIBLE);
            tvSendType.setText(data.getExpress_name());
            tvFastNo.setText(data.getShipping_sn());
        } else {
            llFast.setVisibility(View.GONE);
        }
        // For any status outside showBottomList, the whole action bar is hidden.
        if (showBottomList.contains(data.getStatus())) {
            llBottom.setVisibility(View.VISIBLE);
            // This branch covers "1", "10" and "30". A refund flag of "0" hides the reply button
            // when the status is "10" and hides the whole bar otherwise, while any other flag
            // shows the button. Status "30" then overrides both cases: it shows the button and the
            // bar with the gold success text. Statuses "1" and "10" get the grey apply text
            // instead.
            if (showBackList.contains(data.getStatus())) {
                if (TextUtils.equals("0", data.getIs_refund())) {
                    if (TextUtils.equals("10", data.getStatus())) {
                        tvReplyBack.setVisibility(View.GONE);

                    } else {
                        llBottom.setVisibility(View.GONE);
                    }

                } else {
                    if (TextUtils.equals("10", data.getStatus())) {
                        tvReplyBack.setVisibility(View.VISIBLE);

                    } else {
                        tvReplyBack.setVisibility(View.VISIBLE);

                    }
                }
                if (TextUtils.equals("30", data.getStatus())) {
                    tvReplyBack.setText("退款成功");
                    tvReplyBack.setTextColor(Color.parseColor("#C09D5C"));
                    tvReplyBack.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    tvReplyBack.setText("申请退款");
                    tvReplyBack.setTextColor(Color.parseColor("#888888"));
                }

            } else {
                tvReplyBack.setVisibility(View.GONE);
            }

            // The substring test on "0,2" matches statuses "0" and "2". Tracing the cases: "10"
            // and "20" get the logistics label, "0" and "2" get the cancel label, and "1" and "30"
            // hide the button.
            if (showfastList.contains(data.getStatus()) || "0,2".contains(data.getStatus())) {
                tvCancel.setVisibility(View.VISIBLE);
                if (TextUtils.equals("20", data.getStatus()) || TextUtils.equals("10", data.getStatus())) {
                    tvCancel.setText("查看物流");
                } else {
                    tvCancel.setText("取消订单");

                }

            } else {
                tvCancel.setVisibility(View.GONE);
            }
            // Status "10" gets the confirm-receipt label and "0" and "2" get the pay label.
            // Statuses "1", "20" and "30" hide the button.
            if ("0,2".contains(data.getStatus()) || TextUtils.equals("10", data.getStatus())) {
                tvPay.setVisibility(View.VISIBLE);
                if (TextUtils.equals("10", data.getStatus())) {
                    tvPay.setText("确认收货");
                } else {
                    tvPay.setText("去付款");
                }

            } else {
                tvPay.setVisibility(View.GONE);
            }
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    private void measureList() {
        ViewGroup.LayoutParams pmss = listView.getLayoutParams();
        // The height is item count × 93dp − 1dp in pixels, which gives the list a fixed height
        // inside the ScrollView. For example, 3 items with dip2px at density 2 give 3 × 186 − 2 =
        // 556 px.
        int measuredHeight = adapter.getCount() * DensityUtil.dip2px(context, 93) - DensityUtil.dip2px(context, 1);
        pmss.height = measuredHeight;
        listView.setLayoutParams(pmss);
    }


    @OnClick({R.id.title_left, R.id.tv_copy_orderNo, R.id.tv_cancel, R.id.tv_pay, R.id.tv_replyBack,R.id.tv_copy_fastNo})
    public void onViewClicked(View view) {
        // Both copy cases copy the trimmed text shown in the view, which is whatever fillData set
        // last.
        switch (view.getId()) {
            case R.id.tv_copy_fastNo:
                SystemUtil.copyText(context,tvFastNo.getText().toString().trim());
                showToast("复制成功！");
                break;
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_copy_orderNo:
                SystemUtil.copyText(context,tvOrderNo.getText().toString().trim());
                showToast("复制成功！");
                break;
            case R.id.tv_cancel:
                if (orderBean != null) {
                    // Uses the same status test as the label set in fillData. Statuses "10" and
                    // "20" open logistics, and other statuses ask for confirmation to cancel.
                    if (TextUtils.equals("10", orderBean.getStatus()) || TextUtils.equals("20", orderBean.getStatus())) {
                        openFast();
                    } else {
                        showCancelDialog(orderBean.getOrder_no());
                    }
                }
                break;
            case R.id.tv_pay:

                if (orderBean != null) {
                    // Status "10" asks the user to confirm receipt. Other statuses, which fillData
                    // shows this button for only when they are "0" or "2", open PayOnlineActivity
                    // with the total price and order number.
                    if (TextUtils.equals("10", orderBean.getStatus())) {
                        showReceiverDialog();
                    } else {
                        Intent intent = new Intent(context, PayOnlineActivity.class);
                        intent.putExtra("price", orderBean.getTotal_price());
                        intent.putExtra("order_no", orderBean.getOrder_no());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_replyBack:
                if (orderBean != null) {
                    // Status "10" only shows an informational dialog and "30" does nothing. Any
                    // other status opens ReplyActivity with request code 11.
                    if (TextUtils.equals("10", orderBean.getStatus())) {
                        showConfirmDialog();
                    } else if (!TextUtils.equals("30", orderBean.getStatus())) {
                        Intent intent = new Intent(context, ReplyActivity.class);
                        intent.putExtra("orderNo", orerNo);
                        intent.putExtra("price", orderBean.getTotal_price());
                        startActivityForResult(intent, 11);
                    }
                }
                break;
        }
    }

    private void openFast() {
        // These extra keys match what FastActivity reads. deliver_time is passed as "time", which
        // FastActivity treats as seconds.
        Intent intent = new Intent(context, FastActivity.class);
        intent.putExtra("fastName", orderBean.getExpress_name());
        intent.putExtra("code", orderBean.getExpress_code());
        intent.putExtra("fastNo", orderBean.getShipping_sn());
        intent.putExtra("time", orderBean.getDeliver_time());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 11 when a result intent came back; resultCode is not checked.
        if (requestCode == 11 && data != null) {
            reloadData();
        }
    }

    private void showConfirmDialog() {
        SelectDialog dialog = new SelectDialog(context);
        // A single-button dialog: the left button is hidden and the right one only closes it.
        dialog.hideLeft(true);
        dialog.setDesc(getResources().getString(R.string.replyDesc));
        dialog.setRightButton("知道了", null);
        dialog.show();
    }

    private void showReceiverDialog() {
        SelectDialog dialog = new SelectDialog(context);
        dialog.setDesc("确定对此订单进行确认收货吗？");
        // The left button confirms the action; the right button has no listener.
        dialog.setLeftButton("确定", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {
                requestReceiver();
            }
        });
        dialog.setRightButton("取消", null);
        dialog.show();
    }

    private void requestReceiver() {
        // The loading dialog is dismissed in onFinish, which OkGo calls after success or error, so
        // it also closes on failure. A reply with code 0 reloads the order; any other code toasts
        // the server's message.
        showLoadingDialog();
        OkGo.<BaseBean>post(" http://app.shop.example/v1/order/confirmReceipt")
                .params("order_no", orerNo)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean data) {
                        if (data.getCode() == 0) {
                            reloadData();
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();

                    }
                });
    }

    /**
     * orderNo is final so the anonymous listener can capture it.
     */
    private void showCancelDialog(final String orderNo) {
        SelectDialog dialog = new SelectDialog(context);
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
        showLoadingDialog();
        OkGo.<BaseBean>post(" http://app.shop.example/v1/order/cancelOrder")
                .params("order_no", orderNo)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean data) {
                        // The server's message is toasted whatever the code, and only code 0
                        // reloads the order.
                        showToast(data.getMessage());
                        if (data.getCode() == 0) {
                            reloadData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }
}
