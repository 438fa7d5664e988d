/*
 * Lets the user pay one order by account balance, Alipay or WeChat Pay, then moves on to the
 * matching order list. onCreate reads the price, order number and a commit tag from the intent.
 * initView formats the price, builds the list of payment methods and asks the server for the
 * balance, which decides whether the balance row can be picked. The confirm button sends the
 * selected index to one of three payment paths: balance is settled by one request, while Alipay
 * and WeChat first ask the server for signed payment data and then hand it to their SDKs. Each
 * success ends in openResultActivity, and the commit tag decides which screen it opens and which
 * submit screens it closes.
 */
package com.lanvaria.mlkl1.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.BaseActivity;
import com.lanvaria.mlkl1.activity.CommitOrderActivity;
import com.lanvaria.mlkl1.activity.CourseCommitActivity;
import com.lanvaria.mlkl1.activity.GoodsOrdersActivity;
import com.lanvaria.mlkl1.activity.IntegralInventActivity;
import com.lanvaria.mlkl1.activity.IntegralRealActivity;
import com.lanvaria.mlkl1.activity.ProjectCommitActivity;
import com.lanvaria.mlkl1.activity.ServerOrderActivity;
import com.lanvaria.mlkl1.bean.AlipayBean;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.PayResult;
import com.lanvaria.mlkl1.bean.UserBalance;
import com.lanvaria.mlkl1.bean.WxBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.ActivityManager;
import com.lanvaria.mlkl1.manager.WXPayHelper;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 描述：在线支付界面
 */
public class PayOnlineActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.tv_price_last)
    TextView tvPriceLast;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Total to pay, from the "price" extra. formatPrice splits it for display and requestUserInfo
     * parses it as a number, so it must be numeric by then.
     */
    private String allPrice;
    /**
     * Order number sent with every payment request.
     */
    private String orderNo;
    private PayAdapter adapter;
    /**
     * Tag for the flow that opened this screen. "CommitReal", "CommitServer" and "CommitCourse"
     * each pick different screens in openResultActivity and onBackPressed. onCreate overwrites
     * this default, and a missing extra becomes an empty string.
     */
    private String commit = "CommitReal";
    /**
     * WeChat API handle, created and registered in initView; wxPay sends a request only when it is
     * set.
     */
    private IWXAPI wxapi;
    /**
     * Message code the Alipay worker thread posts to handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the thread that builds the activity, so Alipay results posted from the worker
     * thread are handled there, where toasts are shown and activities started.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // SDK_PAY_FLAG is the only message aliPay(info, url) sends.
            if (msg.what == SDK_PAY_FLAG) {
                final Bundle dataBundle = msg.getData();
                String url = dataBundle.getString("url");
                // msg.obj carries the raw result map returned by PayTask.payV2.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */

                String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                String resultStatus = payResult.getResultStatus();
                LogUtil.d("当前返回编号:" + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    showToast("支付成功");
                    openResultActivity();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // resultStatus 为"6001"代表用户取消
                    showToast("取消支付");
                } else {
                    // 其他值视为支付失败
                    showToast("支付失败");
                }
            }
        }

    };

    /**
     * Shared end of every successful payment. "CommitReal" opens GoodsOrdersActivity and
     * "CommitServer" opens ServerOrderActivity, both with item 2 (back navigation passes 1), and
     * each closes its flow's submit screens if they are still alive. "CommitCourse" only closes
     * CourseCommitActivity. This screen is finished in every case, an empty tag included.
     */
    private void openResultActivity() {
        switch (commit) {
            case "CommitReal":
                Intent intent3 = new Intent(context, GoodsOrdersActivity.class);
                intent3.putExtra("item", 2);
                startActivity(intent3);
                if (ActivityManager.isAlive(CommitOrderActivity.class))
                    ActivityManager.finishActivity(CommitOrderActivity.class);
                if (ActivityManager.isAlive(IntegralRealActivity.class))
                    ActivityManager.finishActivity(IntegralRealActivity.class);

                break;
            case "CommitServer":
                Intent intent4 = new Intent(context, ServerOrderActivity.class);
                intent4.putExtra("item", 2);
                startActivity(intent4);
                if (ActivityManager.isAlive(ProjectCommitActivity.class))
                    ActivityManager.finishActivity(ProjectCommitActivity.class);
                if (ActivityManager.isAlive(IntegralInventActivity.class))
                    ActivityManager.finishActivity(IntegralInventActivity.class);
                break;
            case "CommitCourse":
                if (ActivityManager.isAlive(CourseCommitActivity.class))
                    ActivityManager.finishActivity(CourseCommitActivity.class);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payonline);
        allPrice = getIntent().getStringExtra("price");
        orderNo = getIntent().getStringExtra("order_no");
        commit = getIntent().getStringExtra("commit");
        // The empty string keeps the string switches in onBackPressed and openResultActivity from
        // receiving null, which would throw.
        if (TextUtils.isEmpty(commit)) {
            commit = "";
        }
        // Binding must come after setContentView, because it looks up views by id in that layout.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Leaving without paying. The real-goods and service flows open their order list with item 1,
     * close their submit screens and finish. Any other tag falls straight through to the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        switch (commit) {
            case "CommitReal":
                Intent intent1 = new Intent(context, GoodsOrdersActivity.class);
                intent1.putExtra("item", 1);
                startActivity(intent1);
                if (ActivityManager.isAlive(CommitOrderActivity.class))
                    ActivityManager.finishActivity(CommitOrderActivity.class);
                if (ActivityManager.isAlive(IntegralRealActivity.class))
                    ActivityManager.finishActivity(IntegralRealActivity.class);
                finish();
                break;
            case "CommitServer":
                Intent intent2 = new Intent(context, ServerOrderActivity.class);
                intent2.putExtra("item", 1);
                startActivity(intent2);
                if (ActivityManager.isAlive(ProjectCommitActivity.class))
                    ActivityManager.finishActivity(ProjectCommitActivity.class);
                if (ActivityManager.isAlive(IntegralInventActivity.class))
                    ActivityManager.finishActivity(IntegralInventActivity.class);
                finish();
                break;
            default:
                break;
        }
        // Also reached after finish() in the two handled cases.
        super.onBackPressed();
    }

    private void initView() {
        // The API must be created and registered before wxPay can send a PayReq.
        wxapi = WXAPIFactory.createWXAPI(PayOnlineActivity.this, null);
        wxapi.registerApp("YOUR_WX_APP_ID");
        titleCenter.setText("在线支付");
        initloadManager(llParent);
        formatPrice();
        tvConfirm.setText("确认支付 ￥" + allPrice);
        adapter = new PayAdapter(context);
        listView.setAdapter(adapter);
        // Rows map to payment methods by index, as payOrders reads them: 0 balance, 1 Alipay, 2
        // WeChat.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the balance row are ignored unless requestUserInfo found the balance
                // large enough.
                if (position == 0 && !adapter.isFullPay()) return;
                adapter.setSelectIndex(position);
            }
        });

        // The loading state stays until requestUserInfo's callback shows the content or the retry
        // view.
        showLoading();
        requestUserInfo();
    }

    /**
     * Splits the price into an integer part and a fraction with at least two digits. Example:
     * "12.5" shows 12 and .50, "12.34" shows 12 and .34, and "12" shows 12 and .00. A longer
     * fraction is shown as given. An empty price leaves both views untouched.
     */
    private void formatPrice() {
        if (TextUtils.isEmpty(allPrice)) return;
        if (allPrice.contains(".")) {
            if (allPrice.split("\\.")[1].length() > 1) {
                tvPriceLast.setText("." + allPrice.split("\\.")[1]);
                tvPriceFirst.setText(allPrice.split("\\.")[0]);
            } else {
                tvPriceLast.setText("." + allPrice.split("\\.")[1] + "0");
                tvPriceFirst.setText(allPrice.split("\\.")[0]);
            }
        } else {
            tvPriceFirst.setText(allPrice);
            tvPriceLast.setText(".00");
        }
    }

    /**
     * Fetches the user's balance and decides whether balance payment is allowed. Full pay needs
     * the price to be strictly below the balance: price 50 with balance 50 disables it, while
     * price 49.99 with balance 50 enables it. A non-zero code or a failed request shows the retry
     * view.
     */
    private void requestUserInfo() {
        OkGo.post(" https://api.shop.example/v1/user/asset").execute(new DataCallback<UserBalance>() {
            @Override
            protected void success(UserBalance userBalance) {
                if (userBalance.getCode() == 0) {
                    showContent();
                    Double balance = Double.parseDouble(userBalance.getData().getBalance());
                    if (Double.parseDouble(allPrice) < balance) {
                        adapter.setFullPay(true);
                    } else adapter.setFullPay(false);
                } else showRetry();
            }

            @Override
            protected void error(Response<BaseBean> response) {
                super.error(response);
                showRetry();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Clicks from both bound views arrive here through the generated binding.
     */
    @OnClick({R.id.title_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                payOrders();
                break;
        }
    }

    /**
     * Runs the payment path for the selected row; an index outside 0 to 2 does nothing.
     */
    private void payOrders() {
        switch (adapter.getSelectIndex()) {
            case 2://微信
                wxPay();
                break;
            case 1://支付宝
                aliPay();
                break;
            case 0://平台
                payByBalance();
                break;
        }

    }

    /**
     * 支付宝支付
     */

    private void aliPay() {
        // Asks the server for a signed Alipay order string for orderNo with payment "ali_app". On
        // code 0 the string goes to the SDK overload below; otherwise the server message is shown.
        final String url = " https://api.shop.example/v1/pay/payOrderWithApp";
        OkGo.post(url).params("order_no", orderNo).params("payment", "ali_app")
                .execute(new DataCallback<AlipayBean>() {
                    @Override
                    protected void success(AlipayBean alipayBean) {
                        if (alipayBean.getCode() == 0) {
                            aliPay(alipayBean.getData().getText(), alipayBean.getData().getCoupon_link());
                        } else {
                            showToast(alipayBean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog whether the request succeeded or failed.
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * and url return to handler as an SDK_PAY_FLAG message.
     */
    private void aliPay(final String info, final String url) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);

                // true asks the SDK to show its own loading indicator while it works.
                final Map<String, String> result = alipay.payV2(info, true);
                LogUtil.i(result.toString());
                Bundle dataBundle = new Bundle();
                dataBundle.putString("url", url);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                msg.setData(dataBundle);
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // Same server call as the Alipay path but with payment "wx_app"; the reply carries the
        // fields WeChat needs to launch the payment.
        final String url = " https://api.shop.example/v1/pay/payOrderWithApp";
        OkGo.post(url).params("order_no", orderNo).params("payment", "wx_app")
                .execute(new DataCallback<WxBean>() {
                    @Override
                    protected void success(WxBean wxBean) {
                        if (wxBean.getCode() == 0) {
                            wxPay(wxBean.getData().getText(), wxBean.getData().getCoupon_link());
                        } else {
                            showToast(wxBean.getMessage());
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
     * Copies the server-signed fields into a PayReq unchanged, since they are signed together.
     */
    private void wxPay(WxBean.DataBean.TextBean text, String url) {
        PayReq req = new PayReq();
        req.appId = text.getAppid();
        req.partnerId = text.getPartnerid();
        req.prepayId = text.getPrepayid();
        req.nonceStr = text.getNoncestr();
        req.timeStamp = text.getTimestamp();
        req.packageValue = text.getPackageX();
        req.sign = text.getSign();
        req.extData = "";

        if (wxapi != null) {
            // Hands the request to WeChat. The outcome arrives later through the WXPayHelper
            // callback registered below, and only success leads to openResultActivity.
            wxapi.sendReq(req);

            WXPayHelper.getInstance(context, new WXPayHelper.WXPayCallBack() {
                @Override
                public void success() {
                    showToast("支付成功");
                    openResultActivity();
                }

                @Override
                public void cancel() {
                    showToast("取消支付");
                }

                @Override
                public void falure(String errorMsg) {
                    showToast("支付失败:" + errorMsg);
                }
            });
        }

    }

    /**
     * 余额支付
     */
    private void payByBalance() {
        // Shown here and dismissed in onFinish whatever the result.
        showLoadingDialog();
        final String url = " https://api.shop.example/v1/pay/payOrderWithBalance";
        OkGo.post(url).params("order_no", orderNo).execute(new DataCallback<BaseBean>() {
            @Override
            protected void success(BaseBean baseBean) {
                // The server message is shown for success and failure alike; only code 0 moves on
                // to the result screens.
                showToast(baseBean.getMessage());
                if (baseBean.getCode() == 0) {
                    openResultActivity();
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
