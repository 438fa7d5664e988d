/*
 * Recharge screen: the user enters an amount, picks a payment method in the list and taps pay.
 * rechage rejects an empty amount, then sends adapter index 0 to aliPay and index 1 to wxPay; any
 * other index does nothing. Each path posts the amount and a payment type to the recharge endpoint
 * and, on code 0, passes the returned data to the matching payment SDK. The Alipay result comes
 * back through handler on the main thread. The WeChat outcome arrives through the callback given
 * to WXPayHelper. A reported success finishes the activity.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.PayAdapter;
import com.lanvaria.mlkl1.bean.AlipayBean;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.PayResult;
import com.lanvaria.mlkl1.bean.WxBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.listener.EditTextChangeListener;
import com.lanvaria.mlkl1.manager.WXPayHelper;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 充值
 */
public class RechageActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    private PayAdapter adapter;
    /**
     * Created and registered in initView; wxPay sends nothing while it is null.
     */
    private IWXAPI wxapi;

    /**
     * Message what-value that marks Alipay results for handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("充值");

        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("YOUR_WX_APP_ID");

        // The listener is bound to the amount field itself, so it can act on that field's text as
        // it changes.
        etContent.addTextChangedListener(new EditTextChangeListener(etContent));


        adapter = new PayAdapter(context, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is stored in the adapter and read back by rechage. The list
                // has no header, so the position equals the adapter index.
                adapter.setSelectIndex(i);
            }
        });
    }

    @OnClick({R.id.title_left, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_pay:
                rechage();
                break;
        }
    }

    private void rechage() {
        // The amount is trimmed, so input made only of spaces counts as empty and is rejected.
        String money = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入充值金额");
            return;
        }
        int selectIndex = adapter.getSelectIndex();
        // Only indices 0 and 1 start a payment; any other selection leaves the tap without effect.
        switch (selectIndex) {
            case 0:
                aliPay();
                break;
            case 1:
                wxPay();
                break;
        }
    }

    private void aliPay() {
        // The amount is read from the field again, trimmed the same way rechage checked it.
        String money = etContent.getText().toString().trim();
        OkGo.<BaseBean>post(" https://api.example/v1/pay/recharge")
                .params("money", money)
                .params("payment", "ali_app")
                .execute(new DataCallback<AlipayBean>() {
                    @Override
                    protected void success(AlipayBean model) {
                        if (model.getCode() == 0) {
                            // The returned text is the order string for PayTask; coupon_link
                            // travels along into the result message.
                            aliPay(model.getData().getText(), model.getData().getCoupon_link());
                        } else {
                            showToast(model.getMessage());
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
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. Its result map is
     * then handed to handler as a message.
     */
    private void aliPay(final String info, final String url) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(info, true);
                LogUtil.i(result.toString());
                Bundle data = new Bundle();
                data.putString("url", url);
                // The result map goes in obj, keyed for handleMessage by SDK_PAY_FLAG, and the url
                // goes in the message's data bundle.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                msg.setData(data);
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor while the activity is being created, so it uses the
     * main looper; the toasts and finish() in handleMessage run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Bundle data = msg.getData();
                    String url = data.getString("url");
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.d("当前返回编号:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // A success status toasts and then closes the screen through
                        // openResultActivity.
                        openResultActivity();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “6001”是中途取消支付代码
                        if (TextUtils.equals(resultStatus, "6001")) {
                            showToast("取消支付");
                        } else {
                            showToast("支付失败");
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Used by both payment paths on success; it only finishes this activity.
     */
    private void openResultActivity() {
        finish();
    }

    /**
     * Same request as aliPay with payment "wx_app"; here the returned text is a structured object,
     * not a string.
     */
    private void wxPay() {
        String money = etContent.getText().toString().trim();
        OkGo.<BaseBean>post(" https://api.example/v1/pay/recharge")
                .params("money", money)
                .params("payment", "wx_app")
                .execute(new DataCallback<WxBean>() {
                    @Override
                    protected void success(WxBean model) {
                        if (model.getCode() == 0) {
                            wxPay(model.getData().getText(), model.getData().getCoupon_link());
                        } else {
                            showToast(model.getMessage());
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
     * Copies the server's prepay fields one-to-one into a PayReq, leaves extData empty and sends
     * it through wxapi.
     */
    private void wxPay(WxBean.DataBean.TextBean data, String url) {
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.packageValue = data.getPackageX();
        request.sign = data.getSign();
        request.extData = "";
        if (null != wxapi) {
            wxapi.sendReq(request);
            // The outcome is reported through these callbacks: success finishes the screen as in
            // the Alipay path, and failure shows the SDK's error message.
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
                public void falure(String errMsg) {
                    showToast("支付失败:" + errMsg);
                }
            });
        }
    }
}
