/*
 * Shows the details of one service order, whose number comes from the "orderNo" intent extra, and
 * fetches them with a POST request each time the screen resumes. onCreate binds the views and
 * checks the number, then onResume calls reloadData. A successful reply stores the order in
 * orderBean and passes it to fillData, which sets the texts and shows or hides the code, pay-type
 * and bottom-action sections according to the status strings. Clicks copy text, open payment with
 * orderBean's price and number, or confirm a cancel request that reloads the details when the
 * server accepts it.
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

public class ServerOrderInfoActivity extends BaseActivity {
    /**
     * The number for every request made here; when it is empty, onResume never fetches.
     */
    private String orerNo;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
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
    @BindView(R.id.ll_useTime)
    LinearLayout llUseTime;
    @BindView(R.id.ll_payType)
    LinearLayout llPayType;

    /**
     * Holds the last order that loaded successfully and is null before that, so cancel and pay
     * clicks do nothing until the first load succeeds.
     */
    private ServerOrderInfo.DataBean.OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order_info);
        ButterKnife.bind(this);
        orerNo = getIntent().getStringExtra("orderNo");
        // With a missing or empty extra the screen stays open after the toast, but initView is
        // skipped and no fetch is ever made.
        if (TextUtils.isEmpty(orerNo)) {
            showToast("数据异常!");
            return;
        }
        initView();
    }


    private void initView() {
        titleCenter.setText("订单详情");
        // Attaches loading-state handling to scrollView; reloadData later calls showContent or
        // showRetry to swap what is shown.
        initloadManager(scrollView);
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first fetch happens here, and returning
        // from payment fetches the order again.
        if (!TextUtils.isEmpty(orerNo)) {
            reloadData();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // tag(this) marks the request with this activity so that requests can be cancelled by tag.
        PostRequest<ServerOrderInfo> request = OkGo.<ServerOrderInfo>post(" https://app.shop.example/v1/order/serviceOrderDetail")
                .tag(this)
                .params("order_no", orerNo);
        request.execute(new DataCallback<ServerOrderInfo>() {
            @Override
            protected void success(ServerOrderInfo response) {
                // Only code 0 counts as success; any other code shows the retry state plus the
                // server's message.
                if (response.getCode() == 0) {
                    showContent();
                    orderBean = response.getData().getOrder();
                    fillData(response.getData());
                } else {
                    showRetry();
                    showToast(response.getMessage());
                }
            }

            // Network and parse failures run the base callback's handling first and then show the
            // retry state.
            @Override
            protected void error(Response<BaseBean> response) {
                super.error(response);
                showRetry();
            }
        });
    }

    private void fillData(ServerOrderInfo.DataBean response) {
        tvStatus.setText(response.getOrder().getStatus_name());
        // The success icon needs both order status "1" and key status "0"; for example, order "1"
        // with key "1" gets the error icon.
        ivStatus.setImageResource(TextUtils.equals("1", response.getOrder().getStatus()) && TextUtils.equals("0", response.getSecret_key().getStatus()) ? R.mipmap.icon_orderinfo_true : R.mipmap.icon_orderinfo_error);
        tvOrderNo.setText(response.getOrder().getOrder_no());
        tvCreateTime.setText(response.getOrder().getCreate_time());
        tvAllPrice.setText("￥" + response.getOrder().getTotal_price());
        // Both price lines show total_price, so the total and paid amounts always read the same.
        tvPayPrice.setText("￥" + response.getOrder().getTotal_price());
        tvIntegral.setText(response.getOrder().getGive_integral());
        tvPayType.setText(response.getOrder().getPayment_name());
        // Only the first goods item is shown; with a null or empty list, the title, price and
        // image keep their earlier content.
        if (response.getOrder().getGoods() != null && response.getOrder().getGoods().size() > 0) {
            ServerOrderInfo.DataBean.OrderBean.GoodsBean item = response.getOrder().getGoods().get(0);
            tvTitle.setText(item.getName());
            tvPrice.setText("￥" + item.getPrice());
            GlideUtils.with(context).load(item.getCover()).into(ivIcon);
        }
        // When the key has a non-empty status name, it replaces the order's status name set at the
        // top.
        if (response.getSecret_key() != null && !TextUtils.isEmpty(response.getSecret_key().getStatus_name())) {
            tvStatus.setText(response.getSecret_key().getStatus_name());
        }

        if (TextUtils.equals("1", response.getOrder().getStatus())) {
            // Order status "1" carries a redemption code
            llCodeInfo.setVisibility(View.VISIBLE);
            llPayType.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            tvUseCode.setText(response.getSecret_key().getCodeX());
            tvCanUseTime.setText(response.getSecret_key().getPeriod_time());
            // Key status "0" hides the use-time row; any other key status shows it only when
            // use_time is non-empty, e.g. "2" with an empty use_time stays hidden.
            if(TextUtils.equals("0", response.getSecret_key().getStatus())){
                llUseTime.setVisibility(View.GONE);
            }else{
                llUseTime.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(response.getSecret_key().getUse_time())){
                    llUseTime.setVisibility(View.GONE);
                }else{
                    tvUsedTime.setText("使用时间: " + response.getSecret_key().getUse_time());
                }
            }
        } else {
            // Statuses "0" and "2" show the cancel/pay bar and hide the pay type, "99" hides both,
            // and any other value such as "3" shows only the pay type; the code section is hidden
            // in every non-"1" case.
            if (TextUtils.equals("0", response.getOrder().getStatus()) || TextUtils.equals("2", response.getOrder().getStatus())) {
                llBottom.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.GONE);
            } else if(TextUtils.equals("99", response.getOrder().getStatus())){
                llBottom.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
            }else{
                llBottom.setVisibility(View.GONE);
                llPayType.setVisibility(View.VISIBLE);
            }
            llCodeInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class sends every bound click here with the clicked view, and the switch picks
     * the action by id.
     */
    @OnClick({R.id.title_left, R.id.tv_copy_code, R.id.tv_copy_orderNo, R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_copy_code:
                copyCode();
                break;
            case R.id.tv_copy_orderNo:
                // Copies the order number currently shown, which fillData set, rather than reading
                // orderBean.
                SystemUtil.copyText(context, tvOrderNo.getText().toString().trim());
                showToast("复制成功！");
                break;
            case R.id.tv_cancel:
                if (orderBean != null) {
                    showCancelDialog(orderBean.getOrder_no());
                }
                break;
            case R.id.tv_pay:
                if (orderBean != null) {
                    // Passes the amount and number under the extras "price" and "order_no"; coming
                    // back triggers onResume, which fetches the order again.
                    Intent intent = new Intent(context, PayOnlineActivity.class);
                    intent.putExtra("price", orderBean.getTotal_price());
                    intent.putExtra("order_no", orderBean.getOrder_no());
                    startActivity(intent);
                }
                break;
        }
    }

    private void showCancelDialog(final String orderNo) {
        SelectDialog dialog = new SelectDialog(context);
        dialog.setDesc("确定取消此订单吗？");
        // The left button confirms and sends the cancel request; the right button has no listener
        // of its own.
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
        // The loading dialog opened here is closed in onFinish, which OkGo calls after either
        // success or error.
        showLoadingDialog();
        PostRequest<BaseBean> request = OkGo.<BaseBean>post(" https://app.shop.example/v1/order/cancelOrder")
                .tag(this)
                .params("order_no", orderNo);
        request.execute(new DataCallback<BaseBean>() {
            @Override
            protected void success(BaseBean response) {
                // The server message is shown whatever the code, but only code 0 reloads, so the
                // screen then lays out the new status.
                showToast(response.getMessage());
                if (response.getCode() == 0) {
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

    private void copyCode() {
        // Copies the redemption code text that fillData last set.
        SystemUtil.copyText(context, tvUseCode.getText().toString().trim());
        showToast("复制成功！");
    }
}
