/*
 * Confirms the exchange of one points-store item. It shows the GoodsBean passed as "data" and,
 * when the exchange button is tapped, submits an order for it and opens the payment screen with
 * the returned order number and total. Quantity is fixed at one, so the unit and total lines show
 * the same price and the same points.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.PayOnlineActivity;
import com.lanvaria.mlkl1.bean.CommitResult;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lzy.okgo.OkGo;

public class IntegralInventActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.iv_icon)
    RoundImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_first)
    TextView tvPriceFirst;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_AlliIntegral)
    TextView tvAlliIntegral;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    /**
     * Item id from the intent extra "id".
     */
    private String gid;
    /**
     * Goods passed in by the detail screen; its id is the store activity id, which is sent as
     * integral_store_id.
     */
    private GoodsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_invent);
        ButterKnife.bind(this);
        gid = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        titleCenter.setText("确认兑换");
        bean = (GoodsBean) getIntent().getSerializableExtra("data");
        // A missing extra leaves the layout's default texts in place.
        if (bean != null) {
            tvTitle.setText(bean.getName());
            tvPriceFirst.setText(bean.getPrice());
            tvIntegral.setText(bean.getGet_integral());
            tvAlliIntegral.setText(bean.getGet_integral());
            tvAllPrice.setText(bean.getPrice());
            GlideUtils.with(context).load(bean.getCover()).into(ivIcon);
        }
    }


    @OnClick({R.id.title_left, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_exchange:
                requestExchange();
                break;
        }
    }

    /**
     * Shows a loading dialog and posts the store id with goods_num "1". On code 0 it opens
     * PayOnlineActivity with the order number, total price and the "CommitServer" marker; other
     * codes only toast the server message.
     */
    private void requestExchange() {
        showLoadingDialog();
        OkGo.<CommitResult>post(" https://api.shop.example/v1/order/submitOrderByIntegralStore")
                .params("integral_store_id", bean.getId())
                .params("goods_num", "1")
                .execute(new DataCallback<CommitResult>() {
                    @Override
                    protected void success(CommitResult data) {
                        if (data.getCode() == 0) {
                            Intent intent = new Intent(context, PayOnlineActivity.class);
                            intent.putExtra("order_no", data.getData().getOrder_no());
                            intent.putExtra("price", data.getData().getTotal_price());
                            intent.putExtra("commit", "CommitServer");
                            startActivity(intent);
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


}
