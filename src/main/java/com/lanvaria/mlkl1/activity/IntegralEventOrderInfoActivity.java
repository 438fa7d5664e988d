/*
 * Shows the detail of one points-event order named by the "orderNo" intent extra and lets the user
 * pay, cancel or copy its codes. onCreate binds views and puts the scroll view into a loading
 * state, onResume fetches the order through reloadData, and fillData shows or hides sections by
 * the order status and the secret-key status. The last successful response is kept in orderBean,
 * which the cancel and pay buttons read, so both do nothing until a load has succeeded. Cancelling
 * goes through a confirm dialog to requestCancelOrder, which reloads the order when the server
 * reports success.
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
import com.lanvaria.mlkl1.bean.ServerOrderInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lanvaria.mlkl1.widget.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 积分活动订单详情
 */

public class IntegralEventOrderInfoActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.iv_icon)
    RoundImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_useCode)
    TextView tvUseCode;
    @BindView(R.id.tv_copy_code)
    TextView tvCopyCode;
    @BindView(R.id.tv_canUseTime)
    TextView tvCanUseTime;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_copy_orderNo)
    TextView tvCopyOrderNo;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_payPrice)
    TextView tvPayPrice;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_UsedTime)
    TextView tvUsedTime;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.ll_codeInfo)
    LinearLayout llCodeInfo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_useTime)
    LinearLayout llUseTime;
    @BindView(R.id.ll_payType)
    LinearLayout llPayType;
    @BindView(R.id.tv_pay_integral)
    TextView tvPayIntegral;
    @BindView(R.id.tv_AlliIntegral)
    TextView tvAlliIntegral;
    /**
     * Order number taken from the intent and sent as "order_no" on every detail request.
     */
    private String orerNo;
    /**
     * Order from the latest successful load; stays null until then, which the click handlers check
     * for.
     */
    private ServerOrderInfo.DataBean.OrderBean orderBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_event_order_info);
        ButterKnife.bind(this);
        orerNo = getIntent().getStringExtra("orderNo");
        // A missing or empty extra only shows a toast and skips initView, so no loading state is
        // set up here.
        if (TextUtils.isEmpty(orerNo)) {
            showToast("数据异常!");
            return;
        }
        initView();
    }

    private void initView() {
        titleCenter.setText("订单详情");
        // The scroll view is handed to the load manager before showLoading, and reloadData later
        // switches this same area to content or retry.
        initloadManager(scrollView);
        showLoading();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the order each time the screen returns,
        // e.g. after coming back from PayOnlineActivity or after a cancel.
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        OkGo.<ServerOrderInfo>post(" https://app.server.example/v1/order/serviceOrderDetail")
                .params("order_no", orerNo)
                .tag(this).execute(new DataCallback<ServerOrderInfo>() {
            @Override
            protected void success(ServerOrderInfo bean) {
                // Code 0 is success: content is shown and orderBean is stored before fillData, so
                // the buttons work from then on; any other code shows retry and the server
                // message.
                if (bean.getCode() == 0) {
                    showContent();
                    orderBean = bean.getData().getOrder();
                    fillData(bean.getData());
                } else {
                    showRetry();
                    showToast(bean.getMessage());
                }
            }

            @Override
            protected void error(Response<BaseBean> response) {
                super.error(response);
                // Failures also switch to the retry state, so the user can start another
                // reloadData.
                showRetry();
            }
        });
    }

    private void fillData(ServerOrderInfo.DataBean bean) {

        tvStatus.setText(bean.getOrder().getStatus_name());
        // The success icon needs both order status "1" and secret-key status "0"; order "1" with
        // key "1", or any other order status, shows the error icon.
        ivStatus.setImageResource(TextUtils.equals("1",bean.getOrder().getStatus()) &&
                TextUtils.equals("0",bean.getSecret_key().getStatus())?R.mipmap.icon_orderinfo_true:R.mipmap.icon_orderinfo_error);
        tvAlliIntegral.setText(bean.getOrder().getTotal_integral());
        tvOrderNo.setText(bean.getOrder().getOrder_no());
        tvCreateTime.setText(bean.getOrder().getCreate_time());
        tvAllPrice.setText("￥" + bean.getOrder().getTotal_price());
        // Both the total and the paid amount show total_price, each with a "￥" prefix.
        tvPayPrice.setText("￥" + bean.getOrder().getTotal_price());
        tvIntegral.setText(bean.getOrder().getGive_integral());
        tvPayType.setText(bean.getOrder().getPayment_name());
        // Only the first goods item is shown; a null or empty list leaves the title, price, points
        // and cover as they were.
        if (bean.getOrder().getGoods() != null && bean.getOrder().getGoods().size() > 0) {
            ServerOrderInfo.DataBean.OrderBean.GoodsBean goodsBean = bean.getOrder().getGoods().get(0);
            tvTitle.setText(goodsBean.getName());
            tvPrice.setText("￥" + goodsBean.getPrice());
            tvPayIntegral.setText(goodsBean.getIntegral());
            GlideUtils.with(context).load(goodsBean.getCover()).into(ivIcon);
        }

        // A non-empty secret-key status name replaces the order status name set at the top of this
        // method.
        if (bean.getSecret_key() != null && !TextUtils.isEmpty(bean.getSecret_key().getStatus_name())) {
            tvStatus.setText(bean.getSecret_key().getStatus_name());
        }
        //表示已支付,显示密钥
        if (TextUtils.equals("1", bean.getOrder().getStatus())) {
            llCodeInfo.setVisibility(View.VISIBLE);
            tvUseCode.setText(bean.getSecret_key().getCodeX());
            tvCanUseTime.setText(bean.getSecret_key().getPeriod_time());
            llPayType.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            // Key status "0" hides the use-time row; any other value shows it as "使用时间: " followed
            // by use_time.
            if (TextUtils.equals("0", bean.getSecret_key().getStatus())){
                llUseTime.setVisibility(View.GONE);
            }else {
                llUseTime.setVisibility(View.VISIBLE);
                tvUsedTime.setText("使用时间: "+bean.getSecret_key().getUse_time());
            }
        } else {
            //表示待支付或者已取消
            if (TextUtils.equals("0", bean.getOrder().getStatus()) || TextUtils.equals("2", bean.getOrder().getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.GONE);
            }else {
                llBottom.setVisibility(View.GONE);
                llPayType.setVisibility(View.VISIBLE);
            }
            llCodeInfo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_left, R.id.tv_cancel, R.id.tv_copy_code, R.id.tv_pay, R.id.tv_copy_orderNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_cancel:
                // Without a loaded order there is no number to cancel, so the click is ignored.
                if (orderBean != null) {
                    showCancelDialog(orderBean.getOrder_no());
                }
                break;
            case R.id.tv_copy_code:
                copyCode();
                break;
            case R.id.tv_pay:
                if (orderBean != null) {
                    Intent intent = new Intent(context, PayOnlineActivity.class);
                    // The payment screen receives the order total as "price" and its number as
                    // "order_no".
                    intent.putExtra("price", orderBean.getTotal_price());
                    intent.putExtra("order_no", orderBean.getOrder_no());
                    startActivity(intent);
                }
                break;
            case R.id.tv_copy_orderNo:
                // Copies the order number as currently shown, trimmed, so it only holds a real
                // value after fillData has run.
                SystemUtil.copyText(context,tvOrderNo.getText().toString().trim());
                showToast("复制成功！");
                break;
        }
    }

    /**
     * The left button ("确定") confirms and sends the cancel request; the right button ("取消") has no
     * listener and only closes the dialog.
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
        // The blocking dialog opened here is closed in onFinish, which OkGo calls after success or
        // error alike.
        showLoadingDialog();
        OkGo.<BaseBean>post(" https://app.server.example/v1/order/cancelOrder")
                .params("order_no", orderNo)
                .tag(this).execute(new DataCallback<BaseBean>() {
            @Override
            protected void success(BaseBean bean) {
                // The server message is shown whatever the code, but only code 0 triggers a reload
                // to show the new status.
                showToast(bean.getMessage());
                if (bean.getCode() == 0) {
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

    /**
     * Copies the secret key from tvUseCode, which is filled only for paid orders; otherwise
     * whatever text the view holds is copied.
     */
    private void copyCode() {
        SystemUtil.copyText(context,tvUseCode.getText().toString().trim());
        showToast("复制成功！");
    }
}
