/*
 * Shows the course passed in the "data" extra with its price. On commit it submits a one-piece
 * order and hands the returned total and order number to PayOnlineActivity. onCreate reads
 * infoBean before initView, which uses it without a null check. commitOrder runs only for a
 * logged-in user with a non-null infoBean; a logged-out user is sent to login instead.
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
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.lzy.okgo.OkGo;

/**
 * 确认订单 of one online course: a course is bought once, so the order is for one piece.
 */
public class CourseCommitActivity extends BaseActivity {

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
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Read once from the "data" extra in onCreate. It supplies the name, prices, cover and goods
     * id.
     */
    private ProductInfo.DataBean.InfoBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_commit);
        ButterKnife.bind(this);
        infoBean = (ProductInfo.DataBean.InfoBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        titleCenter.setText("确认订单");
        tvTitle.setText(infoBean.getName());
        // A promotion ("p") or flash sale ("s") sells at the activity price.
        String price = TextUtils.equals("p", infoBean.getActivity()) || TextUtils.equals("s", infoBean.getActivity())
                ? infoBean.getActivity_price() : infoBean.getPrice();
        // Both labels show the same amount, because the quantity is fixed at one.
        tvPriceFirst.setText(SystemUtil.formatPrice(price));
        tvAllPrice.setText(SystemUtil.formatPrice(price));
        // The cover is loaded into the RoundImageView through the Glide wrapper and bound to this
        // context.
        GlideUtils.with(context).load(infoBean.getCover()).into(ivIcon);
    }

    @OnClick({R.id.title_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.tv_commit:
                // When the global login flag is false, UserHelper.loginUser takes over and no
                // order is sent.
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
        // The dialog stays up until onFinish, which runs after success or error.
        showLoadingDialog();
        // num is fixed at "1", matching the single-piece total shown in initView.
        OkGo.<CommitResult>post(" https://app.example/v1/order/submitOrderByService")
                .params("goods_id", infoBean.getId())
                .params("num", "1")
                .tag(this)
                .execute(new DataCallback<CommitResult>() {
                    @Override
                    protected void success(CommitResult result) {
                        if (result.getCode() == 0) {
                            // PayOnlineActivity closes this screen after a successful "CommitCourse"
                            // payment.
                            Intent intent = new Intent(context, PayOnlineActivity.class);
                            // The amount comes from the server's order result, not from the label
                            // computed in initView.
                            intent.putExtra("price", result.getData().getTotal_price());
                            intent.putExtra("order_no", result.getData().getOrder_no());
                            intent.putExtra("commit", "CommitCourse");
                            startActivity(intent);
                        } else {
                            // A non-zero code keeps the user on this screen and shows the server's
                            // message.
                            showToast(result.getMessage());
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
