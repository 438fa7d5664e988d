/*
 * Shows the detail of one after-sales request, identified by the "refundNo" intent extra. onCreate
 * binds the views, then initView sizes the image grid, opens BigImgActivity on image taps, shows
 * the loading state and calls reloadData. reloadData posts the refund number and, when the
 * response code is 0, switches to content and hands the data to fillData. fillData sets the texts
 * and picks which sections are visible from the request's type and status. Any other code, or a
 * network error, leaves the retry state showing.
 */
package com.lanvaria.mlkl1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.ImgAdapter;
import com.lanvaria.mlkl1.bean.BackInfo;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class BackReplaceInfoActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_backMoney)
    TextView tvBackMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_contact_orderNo)
    TextView tvContactOrderNo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_back_price)
    TextView tvBackPrice;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_checkErrorDesc)
    TextView tvCheckErrorDesc;
    @BindView(R.id.ll_checkErrorReason)
    LinearLayout llCheckErrorReason;
    @BindView(R.id.tv_problemDesc)
    TextView tvProblemDesc;
    @BindView(R.id.ll_problemDesc)
    LinearLayout llProblemDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.gridView)
    MyGridview gridView;
    @BindView(R.id.tv_closeDesc)
    TextView tvCloseDesc;
    @BindView(R.id.ll_closeReason)
    LinearLayout llCloseReason;
    /**
     * Set once in onCreate from the intent, and sent as refund_no on every reload.
     */
    private String refundNo;
    private ImgAdapter adapter;
    private int size;
    private int dp10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_replace_info);
        ButterKnife.bind(this);
        refundNo = getIntent().getStringExtra("refundNo");
        initView();
    }

    private void initView() {
        titleCenter.setText("售后详情");
        // Hands the scroll view to the base class before showLoading below switches the screen
        // into its loading state.
        initloadManager(scrollView);
        int windowWidth = SystemUtil.getWindowWidth();
        // Five thumbnails per row share the width left after 60dp of margins. For example, on a
        // 1080-px window where 60dp is 180 px, each is (1080 - 180) / 5 = 180 px; integer division
        // drops any remainder.
        size = (windowWidth - DensityUtil.dip2px(context, 60)) / 5;
        dp10 = DensityUtil.dip2px(context, 10);
        adapter = new ImgAdapter(context);
        adapter.setImgSize(size);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, BigImgActivity.class);
                // The adapter's list goes along as a Serializable extra, so the cast needs it to
                // be an ArrayList at runtime; position is the tapped image's index in that same
                // list.
                intent.putExtra("list", (ArrayList) adapter.getDataList());
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
        showLoading();
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        OkGo.<BackInfo>post(" http://api.shop.example/v1/order/refundDetail")
                .params("refund_no", refundNo)
                .execute(new DataCallback<BackInfo>() {
                    @Override
                    protected void success(BackInfo backInfo) {
                        // A parsed response can still carry a non-zero code, and only 0 counts as
                        // success.
                        if (backInfo.getCode() == 0) {
                            showContent();
                            fillData(backInfo.getData());
                        } else {
                            showToast(backInfo.getMessage());
                            showRetry();
                        }
                    }

                    @Override
                    protected void error(Response<BaseBean> response) {
                        // The base callback's error handling runs first, then the retry state
                        // replaces the loading view.
                        super.error(response);
                        showRetry();
                    }
                });

    }

    /**
     * data.getType() must not be null, since a switch on a null String throws.
     */
    private void fillData(BackInfo.DataBean data) {
        // The optional sections start hidden and only the matching branches below turn them back
        // on; the problem description is the one section always made visible.
        tvBackMoney.setVisibility(View.GONE);
        llCheckErrorReason.setVisibility(View.GONE);
        llBack.setVisibility(View.GONE);
        llDesc.setVisibility(View.GONE);
        tvOrderNo.setText(data.getRefund_no());//售后编号
        tvStatus.setText(data.getStatus_name());//售后状态
        tvTime.setText(data.getAt_time());//售后时间
        tvContactOrderNo.setText(data.getOrder_no());//关联订单
        tvType.setText(data.getType_name());//售后类型
        llProblemDesc.setVisibility(View.VISIBLE);
        tvProblemDesc.setText(data.getReason());//问题描述
        // Images are optional: a null or empty list leaves the grid untouched, otherwise each
        // entry's src string is appended to the adapter.
        if (data.getImages() != null && data.getImages().size() > 0) {
            List<String> list = new ArrayList<>();
            for (BackInfo.DataBean.SrcBean src : data.getImages()) {
                list.add(src.getSrc());
            }
            adapter.addAll(list);
        }
        //售后关闭
        if (TextUtils.equals("9", data.getStatus())) {
            // TextUtils.equals treats a null status as unequal, so a missing status hides the
            // close reason.
            llCloseReason.setVisibility(View.VISIBLE);
            tvCloseDesc.setText(data.getMessageX());
        } else {
            llCloseReason.setVisibility(View.GONE);
        }

        // The same getMessageX text fills the close reason, the rejection reason or the completion
        // note, depending on status. For example, type "2" with status "8" shows getRefund_money
        // and that message in llBack, while status "2" shows it as the rejection reason. A type
        // other than "1", "2" or "3" matches no case and leaves only the sections set above.
        String type = data.getType();
        switch (type) {
            //1:退款（仅退款）2:退款（退货退款）3:换货
            case "1":
                // Only the refund-only type shows this amount line, built from getMoney.
                tvBackMoney.setVisibility(View.VISIBLE);
                tvBackMoney.setText("退款金额 ￥ " + data.getMoney());
                //审核不通过
                if (TextUtils.equals("2", data.getStatus())) {
                    llCheckErrorReason.setVisibility(View.VISIBLE);
                    tvCheckErrorDesc.setText(data.getMessageX());
                } else {
                    llCheckErrorReason.setVisibility(View.GONE);
                }
                break;
            case "2":
                llDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(data.getNotice());
                //审核不通过
                if (TextUtils.equals("2", data.getStatus())) {
                    llCheckErrorReason.setVisibility(View.VISIBLE);
                    tvCheckErrorDesc.setText(data.getMessageX());
                }
                //已完成
                if (TextUtils.equals("8", data.getStatus())) {
                    llBack.setVisibility(View.VISIBLE);
                    tvBackPrice.setText("￥" + data.getRefund_money());
                    tvReason.setText(data.getMessageX());
                }
                break;
            case "3":
                llDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(data.getNotice());
                //审核不通过
                if (TextUtils.equals("2", data.getStatus())) {
                    llCheckErrorReason.setVisibility(View.VISIBLE);
                    tvCheckErrorDesc.setText(data.getMessageX());
                } else {
                    llCheckErrorReason.setVisibility(View.GONE);
                }
                break;
        }
    }

    @OnClick({R.id.title_left})
    public void onViewClicked() {
        onBackPressed();
    }
}
