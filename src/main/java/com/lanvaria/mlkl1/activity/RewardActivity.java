/*
 * Takes a reward amount and one of three payment methods from a list, then posts the amount and
 * the goods id from the launching intent to one pay endpoint, changing only the payment field.
 * List index 0 pays from balance, and the server reply alone settles it. Index 1 gets an Alipay
 * order string from the server and runs the Alipay SDK on a worker thread, whose result comes back
 * through the handler to the main thread. Index 2 gets signed WeChat fields and hands a PayReq to
 * the WeChat API registered in initView; each successful path ends by closing the screen.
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
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 打赏
 * */
public class RewardActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_content)
    EditText etContent;
    private PayAdapter adapter;
    private IWXAPI wxapi;
    private String id;


    /**
     * Message code for an Alipay result: aliPay(String, String) sets it and handleMessage switches
     * on it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is constructed, so its messages are handled on the main thread,
     * where the toasts and finish() can run; the Alipay worker thread posts its result here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Bundle data = msg.getData();
                    String mUrl = data.getString("url");
                    // msg.obj holds the raw result map that payV2 returned, wrapped here so its
                    // status and result fields can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.d("当前返回编号:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        openResultActivity();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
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
     * Common exit after a successful payment by any method; it only closes this screen.
     */
    private void openResultActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        // Goods id sent as goods_id with every payment request.
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        // The API object is made without an app id and registered right after; wxPay(bean, link)
        // relies on this having run and sends nothing while wxapi is null.
        wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        titleCenter.setText("在线支付");
        etContent.addTextChangedListener(new EditTextChangeListener(etContent));
        adapter = new PayAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //余额不够 不能选择余额支付
                if (i == 0 && !adapter.isFullPay()) {
                    return;
                }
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
                payOrders();
                break;
        }
    }

    /**
     * 支付
     */
    private void payOrders() {
        // An empty or all-blank amount stops every method; otherwise the trimmed text is sent
        // unchanged as money.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast("请输入打赏金额");
            return;
        }
        int selectIndex = adapter.getSelectIndex();
        // The adapter's selected row picks the method; an index outside 0 to 2 sends nothing.
        switch (selectIndex) {
            case 0:
                payByBalance();
                break;
            case 1:
                aliPay();
                break;
            case 2:
                wxPay();
        }
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        String money = etContent.getText().toString().trim();
        PostRequest<AlipayBean> request = OkGo.<AlipayBean>post(" https://app.shop.example/v1/pay/spare").params("money", money)
                .params("goods_id", id)
                .params("payment", "ali_app");
        request.execute(new DataCallback<AlipayBean>() {
            @Override
            protected void success(AlipayBean alipayBean) {
                // Code 0 means data carries the order string (getText) that is handed to the
                // Alipay SDK; any other code shows the server message.
                if (alipayBean.getCode() == 0) {
                    aliPay(alipayBean.getData().getText(), alipayBean.getData().getCoupon_link());
                } else {
                    showToast(alipayBean.getMessage());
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
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map, with
     * url in the bundle, is posted to the handler rather than touching views from that thread.
     */
    private void aliPay(final String info, final String url) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(info, true);
                LogUtil.i(result.toString());
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        String money = etContent.getText().toString().trim();
        PostRequest<WxBean> request = OkGo.<WxBean>post(" https://app.shop.example/v1/pay/spare")
                .params("goods_id", id)
                .params("money", money)
                .params("payment", "wx_app");
        request.execute(new DataCallback<WxBean>() {
            @Override
            protected void success(WxBean wxBean) {
                // On code 0 the reply's text object carries the fields a WeChat PayReq needs.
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
     * Copies the already signed fields from the server into a PayReq and sends it through wxapi;
     * the callback given to WXPayHelper after sending reports success, cancel or failure, and only
     * success closes the screen.
     */
    private void wxPay(WxBean.DataBean.TextBean bean, String couponLink) {
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.packageValue = bean.getPackageX();
        request.sign = bean.getSign();
        request.extData = "";
        if (wxapi != null) {
            wxapi.sendReq(request);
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
                public void falure(String error) {
                    showToast("支付失败:" + error);
                }
            });
        }
    }

    /**
     * 余额支付
     */
    private void payByBalance() {
        // Shown here and hidden in onFinish after the request completes.
        showLoadingDialog();
        String money = etContent.getText().toString().trim();
        PostRequest<BaseBean> request = OkGo.<BaseBean>post(" https://app.shop.example/v1/pay/spare")
                .params("goods_id", id)
                .params("money", money)
                .params("payment", "balance");
        request.execute(new DataCallback<BaseBean>() {
            @Override
            protected void success(BaseBean baseBean) {
                // The server message is shown whatever the code; only code 0 closes the screen.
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
