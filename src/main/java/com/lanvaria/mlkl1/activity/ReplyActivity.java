/*
 * Lets the user submit a refund request with a typed reason for one order, identified by the
 * orderNo extra. initView shows the optional price extra and keeps a live character count of the
 * reason. The commit button checks that a reason was entered, then posts it with the order number
 * and closes the screen when the server returns code 0.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

public class ReplyActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_conent)
    EditText etConent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Order number sent with the refund request; it is null if the caller left out the extra.
     */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra("orderNo");
        initView();
    }

    private void initView() {
        titleCenter.setText("申请退款");
        String amount = getIntent().getStringExtra("price");
        // The price line keeps its layout text when no price is passed.
        if (!TextUtils.isEmpty(amount)) {
            tvPrice.setText("￥" + amount);
        }
        etConent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on each edit; for example, 12 characters show as 12/100.
                // This code only displays the 100 and does not enforce it.
                if (s != null) {
                    tvNumber.setText(s.length() + "/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.title_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_commit:
                commitApply();
                break;
        }
    }

    /**
     * 提交退款申请
     */
    private void commitApply() {

        String reason = etConent.getText().toString().trim();
        // A reason made only of spaces counts as empty after trim, so no request is sent.
        if (TextUtils.isEmpty(reason)) {
            showToast("请输入退款原因");
            return;
        }
        PostRequest<BaseBean> request = OkGo.<BaseBean>post(" https://app.shop.example/v1/order/orderRefund")
                .params("order_no", orderNo)
                .params("reason", reason).tag(this);
        // The dialog is shown before execute, and onFinish closes it after success or failure.
        showLoadingDialog();
        request.execute(new DataCallback<BaseBean>() {
            @Override
            protected void success(BaseBean bean) {
                showToast(bean.getMessage());
                if (bean.getCode() == 0) {
                    // On success the caller receives RESULT_CANCELED with an empty intent.
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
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
