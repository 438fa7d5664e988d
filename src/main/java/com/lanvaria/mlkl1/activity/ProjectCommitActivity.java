/*
 * Shows an order-confirmation screen for one product, lets the user change a quantity and submits
 * the order. The product bean comes from the launching intent's "data" extra. initView fixes the
 * unit price in price, and add and minus read the current quantity back from tvNumber's text, so
 * that text is the only place the quantity is kept. Submitting needs a logged-in user: it posts
 * the goods id and quantity and, when the server returns code 0, opens PayOnlineActivity with the
 * returned total and order number.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.MyApplication;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.CommitResult;
import com.lanvaria.mlkl1.bean.ProductInfo;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.manager.UserHelper;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.MathUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

public class ProjectCommitActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.iv_icon)
    RoundImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_allNum)
    TextView tvAllNum;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Set once in onCreate from the intent extra; initView reads it without a null check, so
     * callers must supply "data".
     */
    private ProductInfo.DataBean.InfoBean infoBean;
    /**
     * Unit price that getAllPrice multiplies by the quantity; Double.parseDouble throws
     * NumberFormatException if the chosen price string is not numeric.
     */
    private Double price = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_commit);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this);
        infoBean = (ProductInfo.DataBean.InfoBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        titleCenter.setText("确认订单");
        tvTitle.setText(infoBean.getName());
        // An activity value of "p" or "s" uses activity_price for both the unit price and the
        // initial total; any other value, including null, uses the regular price.
        if (TextUtils.equals("p", infoBean.getActivity()) || TextUtils.equals("s", infoBean.getActivity())) {
            tvPriceFirst.setText(SystemUtil.formatPrice(infoBean.getActivity_price()));
            tvAllPrice.setText(SystemUtil.formatPrice(infoBean.getActivity_price()));
            price = Double.parseDouble(infoBean.getActivity_price());
        } else {
            tvPriceFirst.setText(SystemUtil.formatPrice(infoBean.getPrice()));
            price = Double.parseDouble(infoBean.getPrice());
            // The initial total is one unit's price, formatted from the parsed double rather than
            // from the raw string.
            tvAllPrice.setText(SystemUtil.formatPrice(String.valueOf(price)));
        }
        GlideUtils.with(context).load(infoBean.getCover()).into(ivIcon);
    }

    @OnClick({R.id.title_left, R.id.iv_add, R.id.iv_minus, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.iv_add:
                add();
                break;
            case R.id.iv_minus:
                minus();
                break;
            case R.id.tv_commit:
                // A logged-out user is sent to login and no order is submitted.
                if (MyApplication.loginStatus) {
                    if (infoBean != null) {
                        commitOrder();
                    }
                } else {
                    UserHelper.loginUser(context);
                }
                break;
        }
    }

    private void commitOrder() {
        showLoadingDialog();
        // tag(this) lets OkGo cancel this request by the activity tag; the quantity is sent as
        // tvNumber's trimmed text.
        PostRequest<CommitResult> postRequest = OkGo.<CommitResult>post(" https://app.example/v1/order/submitOrderByService")
                .params("goods_id", infoBean.getId())
                .params("num", tvNumber.getText().toString().trim())
                .tag(this);
        postRequest.execute(new DataCallback<CommitResult>() {
            @Override
            protected void success(CommitResult result) {
                // Only code 0 leads to payment; any other code shows the server's message.
                if (result.getCode() == 0) {
                    Intent intent = new Intent(context, PayOnlineActivity.class);
                    intent.putExtra("price", result.getData().getTotal_price());
                    intent.putExtra("order_no", result.getData().getOrder_no());
                    intent.putExtra("commit", "CommitServer");
                    startActivity(intent);
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the loading dialog shown in commitOrder is
                // always closed.
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    private void add() {
        // Quantity comes from the displayed text, for example "2" becomes 3, the minus icon turns
        // active, the count reads "(3)" and the total is recomputed for 3.
        int num = Integer.parseInt(tvNumber.getText().toString().trim()) + 1;
        ivMinus.setImageResource(num > 1 ? R.mipmap.minus_product : R.mipmap.minus_gray);
        tvNumber.setText(String.valueOf(num));
        tvAllNum.setText("(" + num + ")");
        tvAllPrice.setText(getAllPrice(num));
    }

    private String getAllPrice(int num) {
        // Passes the quantity and unit price to MathUtil.mult and formats that result with
        // SystemUtil.formatPrice.
        return SystemUtil.formatPrice(String.valueOf(MathUtil.mult(Double.valueOf(num), price)));
    }

    private void minus() {
        int num = Integer.parseInt(tvNumber.getText().toString().trim());
        // At a quantity of 1 nothing changes, which keeps 1 as the floor; for example 2 goes to 1,
        // the minus icon turns grey and the count reads "(1)".
        if (num > 1) {
            if (--num <= 1) {
                tvNumber.setText("1");
            }
            ivMinus.setImageResource(num > 1 ? R.mipmap.minus_product : R.mipmap.minus_gray);
            tvNumber.setText(String.valueOf(num));
            tvAllNum.setText("(" + num + ")");
            tvAllPrice.setText(getAllPrice(num));
        }
    }


}
