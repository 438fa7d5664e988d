/*
 * Shows one points-paid physical-goods order, fetched by the order number passed in the intent.
 * onCreate reads that number and initView builds the status-code lists, then every onResume calls
 * reloadData, which posts to the detail endpoint and hands the result to fillData. fillData uses
 * the order's status string to decide which payment, shipping and bottom-bar rows appear and what
 * the two reusable buttons say. The loaded order is kept in orderBean, which the click handlers
 * read to choose between cancelling, tracking, replying, confirming receipt or paying. Cancel and
 * confirm-receipt requests reload the order on success so the screen shows the new status.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.GoodsOrderInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.MathUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class IntegalRealOrderInfoActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_icon)
    RoundImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_integral)
    TextView tvPayIntegral;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_payTime)
    LinearLayout llPayTime;
    @BindView(R.id.ll_payType)
    LinearLayout llPayType;
    @BindView(R.id.ll_fast)
    LinearLayout llFast;
    @BindView(R.id.tv_replyBack)
    TextView tvReplyBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView tvAddressTel;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_fastNo)
    TextView tvFastNo;
    @BindView(R.id.tv_sendType)
    TextView tvSendType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_copy_orderNo)
    TextView tvCopyOrderNo;
    @BindView(R.id.tv_copy_fastNo)
    TextView tvCopyFastNo;
    @BindView(R.id.tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.tv_pushPrice)
    TextView tvPushPrice;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_AlliIntegral)
    TextView tvAlliIntegral;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;

    /**
     * Status codes are compared as strings with List.contains. The lists are filled once in
     * initView and read by fillData.
     */
    private List<String> unpayList;
    private List<String> showfastList;
    private List<String> showBottomList;

    /**
     * Order number from the intent extra "orderNo". When it is empty, initView never runs and
     * onResume skips loading, so the lists below stay null.
     */
    private String orerNo;
    /**
     * Last successfully loaded order. It is null until the first code-0 response, and every click
     * handler that needs it checks for null first.
     */
    private GoodsOrderInfo.DataBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_real_order_info);
        ButterKnife.bind(this);
        orerNo = getIntent().getStringExtra("orderNo");
        // On a missing number the activity stays open with only a toast. Returning here also skips
        // initView, which the onResume guard relies on.
        if (TextUtils.isEmpty(orerNo)) {
            showToast("数据异常!");
            return;
        }
        initView();
    }

    private void initView() {
        //待付款 0、2
        unpayList = new ArrayList<>();
        unpayList.add("0");
        unpayList.add("2");

        //显示快递信息 10、20
        showfastList = new ArrayList<>();
        showfastList.add("10");
        showfastList.add("20");

        //显示底部栏
        showBottomList = new ArrayList<>();
        // showBottomList ends up as "0", "2", "10", "20", "1": every status that shows the bottom
        // bar.
        showBottomList.addAll(unpayList);
        showBottomList.addAll(showfastList);
        showBottomList.add("1");

        titleCenter.setText("订单详情");

        // The scroll view is put into the loading state until the first response arrives and
        // switches it to content or retry.
        initloadManager(scrollView);
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here rather than in onCreate, so the first load and every return to the
        // screen fetch fresh data.
        if (!TextUtils.isEmpty(orerNo)) {
            reloadData();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // The only parameter is order_no, and the request is tagged with this activity.
        OkGo.<GoodsOrderInfo>post(" http://api.example/v1/order/entityOrderDetail")
                .params("order_no", orerNo)
                .tag(this)
                .execute(new DataCallback<GoodsOrderInfo>() {
                    @Override
                    protected void success(GoodsOrderInfo data) {
                        // Code 0 is success. orderBean is set before fillData so the buttons act
                        // on the same order being displayed.
                        if (data.getCode() == 0) {
                            showContent();
                            orderBean = data.getData();
                            fillData(data.getData());
                        } else {
                            // Any non-zero code switches to the retry view and shows the server's
                            // message.
                            showRetry();
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        super.error(response);
                        showRetry();
                    }
                });
    }

    private void fillData(GoodsOrderInfo.DataBean order) {
        //头部
        tvStatus.setText(order.getStatus_name());
        // Only status "20" gets the success icon; every other status gets the error icon.
        ivStatus.setImageResource(TextUtils.equals("20", order.getStatus()) ? R.mipmap.icon_orderinfo_true : R.mipmap.icon_orderinfo_error);
        //地址
        tvAddressName.setText(order.getConsignee());
        tvAddressTel.setText(order.getMobile());
        tvAddress.setText(order.getPosition());
        //订单信息
        tvOrderNo.setText(order.getOrder_no());
        tvCreateTime.setText(order.getCreate_time());

        tvPayPrice.setText("￥" + order.getTotal_price());
        tvPushPrice.setText("￥" + order.getFreight());

        // Both fields must be numeric strings, because Double.parseDouble throws on null or
        // non-numeric text.
        Double totalPrice = Double.parseDouble(order.getTotal_price());
        Double pushPrice = Double.parseDouble(order.getFreight());

        // Goods total is the paid total minus freight. For example, total "105.00" and freight
        // "5.00" gives MathUtil.sub(105.0, 5.0), which is then formatted for display.
        tvAllPrice.setText("￥" + SystemUtil.formatPrice("" + MathUtil.sub(totalPrice, pushPrice)));

        tvAlliIntegral.setText(order.getPay_integral());

        //商品信息
        if (order.getGoods() != null && order.getGoods().size() > 0) {
            GoodsOrderInfo.DataBean.GoodsBean goods = order.getGoods().get(0);
            tvTitle.setText(goods.getName());
            if (!TextUtils.isEmpty(goods.getAttr())) {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText(goods.getAttr_name() + ": " + goods.getAttr());
            } else {
                tvType.setVisibility(View.GONE);
            }
            tvPrice.setText(goods.getPrice());
            tvPayIntegral.setText(goods.getIntegral());
            tvNumber.setText("x " + goods.getNum());
            GlideUtils.with(context).load(goods.getCover()).into(ivIcon);
        }
        //////底部
        //1.付款情况
        if (unpayList.contains(order.getStatus())) {
            llPayTime.setVisibility(View.GONE);
            llPayType.setVisibility(View.GONE);
        } else {
            llPayTime.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.VISIBLE);
            tvPayTime.setText(order.getPay_time());
            tvPayType.setText(order.getPayment());
        }
        //2.显示快递
        if (showfastList.contains(order.getStatus())) {
            llFast.setVisibility(View.VISIBLE);
            tvSendType.setText(order.getExpress_name());
            tvFastNo.setText(order.getShipping_sn());
        } else {
            llFast.setVisibility(View.GONE);
        }
        //3. 底部数据
        if (showBottomList.contains(order.getStatus())) {
            llBottom.setVisibility(View.VISIBLE);
            //回复回退按钮  1 10的状态才能有    is_refund 为0时不显示
            if (TextUtils.equals("1", order.getStatus()) || TextUtils.equals("10", order.getStatus())) {
                if (TextUtils.equals("0", order.getIs_refund())) {
                    tvReplyBack.setVisibility(View.GONE);
                } else {
                    tvReplyBack.setVisibility(View.VISIBLE);
                }
            } else {
                tvReplyBack.setVisibility(View.GONE);
            }
            //取消订单/查物流
            if (showfastList.contains(order.getStatus()) || "0,2".contains(order.getStatus())) {
                tvCancel.setVisibility(View.VISIBLE);
                if (TextUtils.equals("20", order.getStatus()) || TextUtils.equals("10", order.getStatus())){
                    tvCancel.setText("查物流");
                }else {
                    tvCancel.setText("取消订单");
                }
            } else {
                tvCancel.setVisibility(View.GONE);
            }
            //付款按钮
            if ("0,2".contains(order.getStatus()) || TextUtils.equals("10", order.getStatus())){
                tvPay.setVisibility(View.VISIBLE);
                if (TextUtils.equals("10",order.getStatus())){
                    tvPay.setText("确认收货");
                }else {
                    tvPay.setText("去付款");
                }
            } else {
                tvPay.setVisibility(View.GONE);
            }
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }


    /**
     * Single handler for all six clickable views, dispatched by view id.
     */
    @OnClick({R.id.title_left, R.id.tv_cancel, R.id.tv_replyBack, R.id.tv_copy_orderNo, R.id.tv_pay, R.id.tv_copy_fastNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_cancel:
                // tv_cancel serves as both cancel and track-shipment. This branch repeats
                // fillData's status test so the action matches the label.
                if (orderBean != null) {
                    //取消订单框
                    if (TextUtils.equals("10", orderBean.getStatus()) || TextUtils.equals("20", orderBean.getStatus())) {
                        //跳转物流快递
                        openFast();
                    } else {
                        showCancelDialog(orderBean.getOrder_no());
                    }
                }
                break;
            case R.id.tv_replyBack:
                if (orderBean != null) {
                    // In status "10" replying only shows an information dialog. Otherwise
                    // ReplyActivity opens with the order number and total price.
                    if (TextUtils.equals("10", orderBean.getStatus())) {
                        showConfirmDialog();
                    } else {
                        Intent intent = new Intent(context, ReplyActivity.class);
                        intent.putExtra("orderNo", orerNo);
                        intent.putExtra("price", orderBean.getTotal_price());
                        // Request code 11 is the one onActivityResult checks before reloading.
                        startActivityForResult(intent, 11);
                    }
                }
                break;
            case R.id.tv_copy_orderNo:
                // Copies the displayed text, so it reflects the last fillData.
                SystemUtil.copyText(context, tvOrderNo.getText().toString().trim());
                showToast("复制成功！");
                break;

            case R.id.tv_copy_fastNo:
                SystemUtil.copyText(context, tvFastNo.getText().toString().trim());
                showToast("复制成功！");
                break;

            case R.id.tv_pay:
                if (orderBean != null) {
                    // In status "10" this button means confirm receipt; for any other status it
                    // opens payment with the total price and order number.
                    if (TextUtils.equals("10", orderBean.getStatus())){
                        showReceiverDialog();
                    }else {
                        //去支付
                        Intent intent = new Intent(context, PayOnlineActivity.class);
                        intent.putExtra("price", orderBean.getTotal_price());
                        intent.putExtra("order_no", orderBean.getOrder_no());
                        startActivity(intent);
                    }

                }
                break;
        }
    }


    /**
     * Reads orderBean without a null check, so it relies on the caller's check in the tv_cancel
     * case.
     */
    private void openFast() {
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
        // Reloads only when the result carries an Intent; resultCode is not examined. onResume
        // runs after this callback and reloads as well.
        if (requestCode == 11) {
            if (data == null) {
                return;
            }
            reloadData();
        }
    }

    /**
     * 显示对话框
     */
    private void showConfirmDialog() {
        // One-button notice: the left button is hidden and the right one closes the dialog with no
        // listener.
        SelectDialog dialog = new SelectDialog(context);
        dialog.hideLeft(true);
        dialog.setDesc(getResources().getString(R.string.replyDesc));
        dialog.setRightButton("知道了", null);
        dialog.show();
    }


    /**
     * 显示对话框
     */
    private void showReceiverDialog() {
        // The left "确定" button confirms and the right "取消" button just closes.
        SelectDialog dialog = new SelectDialog(context);
        dialog.setDesc("确定对此订单进行确认收货吗？");
        dialog.setLeftButton("确定", new SelectDialog.OnClickListener() {
            @Override
            public void onClick() {
                requestReceiver();
            }
        });
        dialog.setRightButton("取消", null);
        dialog.show();
    }


    /**
     * Confirms receipt for the order number from the intent and reloads on code 0 so the status
     * updates.
     */
    private void requestReceiver() {
        showLoadingDialog();
        OkGo.<BaseBean>post(" http://api.example/v1/order/confirmReceipt")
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
     * 显示对话框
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


    /**
     * 取消订单
     */
    private void requestCancelOrder(String orderNo) {
        showLoadingDialog();
        OkGo.<BaseBean>post(" http://api.example/v1/order/cancelOrder")
                .params("order_no", orderNo)
                .tag(this)
                .execute(new DataCallback<BaseBean>() {
                    @Override
                    protected void success(BaseBean data) {
                        // The server message is shown whether the cancel succeeded or failed; only
                        // code 0 triggers a reload.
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
